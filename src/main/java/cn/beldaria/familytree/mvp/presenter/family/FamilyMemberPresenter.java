/*
 * Lists a family's members and changes them one at a time, either removing a member by id or
 * setting a member's remark through FamilyApi.updateMemberRemark. Each call sends the inherited
 * token and returns through its own view callback, skipping the view when isInvalid() is true. All
 * failures go to onRequestFailed with the server's message. Nothing here reloads the member list
 * after a removal or a remark change.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemberContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;

public class FamilyMemberPresenter extends BaseMvpPresenter<FamilyMemberContract.ViewImpl>
        implements FamilyMemberContract.PresenterImpl {
    public FamilyMemberPresenter(Context c,FamilyMemberContract.ViewImpl v){super(c,v);}
    @Override
    public void loadMemberList(int d) {
        // The int becomes text by concatenation because fetchFamilyMemberList takes a string; 42
        // becomes "42".
        FamilyApi.fetchFamilyMemberList(token,""+d)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyMemberListEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilyMemberListEntity data) {
                        if(isInvalid())return;
                        getView().onMemberListResult(data);
                    }
                });

    }

    @Override
    public void removeMember(int familyId, String memberId) {
        // The family id stays an int while the member id is already a string, matching
        // removeFamilyMember's argument types.
        FamilyApi.removeFamilyMember(token,familyId,memberId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().onRemoveMemberResult(data);
                    }
                });

    }

    @Override
    public void setMemberRelation(int familyId, int memberId, String remark) {
        // Both ids are ints, and the remark is passed as given, so an empty string or null reaches
        // the API unchanged.
        FamilyApi.updateMemberRemark(token,familyId,memberId,remark)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().onSetRelationResult(data);
                    }
                });

    }
}
