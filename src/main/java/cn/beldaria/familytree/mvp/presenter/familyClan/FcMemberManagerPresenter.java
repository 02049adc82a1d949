/*
 * Backs member management for a clan: removing a member, sending a request through applyFriend,
 * and searching members page by page. Each method makes one call with the inherited token,
 * schedules it with RxSchedulers.applySchedulers() and subscribes a ZuPuObserver built with this
 * presenter. Success goes to a view method for that action and failure to onRequestFailed. Both
 * are skipped when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FcMemberManagerContract;

public class FcMemberManagerPresenter extends BaseMvpPresenter<FcMemberManagerContract.ViewImpl> implements FcMemberManagerContract.PresenterImpl {

    public FcMemberManagerPresenter(Context context, FcMemberManagerContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void deleteMember(int id) {
        // Uses the "deleted" action of processApplyJoin with an int id. The whole NormalEntity
        // goes to onMemberRemoved, so the view must read its code.
        // FamilyClanPersonalPresenter.removeMember instead turns code 0 into a boolean.
        OtherApi.processApplyJoin(token, id, "deleted")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid())
                            return;
                        getView().onMemberRemoved(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void updateMember(String typeId, String typeName) {
        // Calls applyFriend with typeId and typeName exactly as given and forwards the whole
        // response to onOperationResult.
        NetworkApiHelper.getInstance().applyFriend(token, typeId, typeName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid())
                            return;
                        getView().onOperationResult(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void searchMembers(long clanId, String keyword, int page, int pageSize) {
        // Paging is left to the caller: page and pageSize are passed straight through.
        // FamilyClanPersonalPresenter.loadPersonalInfo is this same call with keyword "", page 0
        // and size 20.
        FamilyClanApi.queryFamilyClanMembers(token, clanId, keyword, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<FcMembersEntity>(this) {
                    @Override
                    protected void onSuccess(FcMembersEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showMembers(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
