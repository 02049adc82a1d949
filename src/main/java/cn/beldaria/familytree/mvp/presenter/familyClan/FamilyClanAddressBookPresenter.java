/*
 * Loads a clan's member list page by page and sends a friend request to a chosen user. Each reply
 * reaches the view only after isInvalid() returns false.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanAddressBookContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanMembersEntity;

public class FamilyClanAddressBookPresenter extends BaseMvpPresenter<FamilyClanAddressBookContract.ViewImpl> implements FamilyClanAddressBookContract.PresenterImpl {
    public FamilyClanAddressBookPresenter(Context context, FamilyClanAddressBookContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadMembers(long clanId, String keyword,String startWword, int page, int pageSize) {
        // Every argument, including startWword, goes to getFamilyClanMembers unchanged along with
        // the inherited token. The whole entity is passed to onMembersLoaded.
        FamilyClanApi.getFamilyClanMembers(token,clanId,keyword,startWword,page,pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanMembersEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(FamilyClanMembersEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onMembersLoaded(entity);
                    }
                });
    }

    /**
     * Calls applyFriend on the general API, not a clan endpoint. The result is reduced to a
     * success flag and a message for onAddFriendResult.
     */
    @Override
    public void sendClanRequest(String userId, String message) {
        //申请添加好友
        NetworkApiHelper.getInstance().applyFriend(token,userId,message)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed request always reports false together with the failure text.
                        getView().onAddFriendResult(false,s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only code 0 counts as success. The server's message is passed through
                        // either way.
                        getView().onAddFriendResult(entity.getCode() == 0, entity.getMessage());
                    }
                });
    }
}
