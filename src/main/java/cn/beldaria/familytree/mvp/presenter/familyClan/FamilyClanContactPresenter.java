/*
 * Backs the clan contacts screen with five independent requests. They load a user's home page,
 * reload the current user's info, search relations, load the friends home, and load a clan's
 * detail. Each successful reply goes to its own view method, and every failure goes to
 * onRequestFailed with the failure text. Each callback returns early when isInvalid() is true, so
 * a late reply never touches an invalid view. None of the requests depends on another's result, so
 * they can be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanContactContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;

public class FamilyClanContactPresenter extends BaseMvpPresenter<FamilyClanContactContract.ViewImpl> implements FamilyClanContactContract.PresenterImpl {
    public FamilyClanContactPresenter(Context context, FamilyClanContactContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadContactPage(int userId) {
        // The user id here is an int, passed to getZongqinUserHome with the inherited token. The
        // whole entity is passed to showContactUserHome.
        FriendApi.getZongqinUserHome(token,userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactUserHomeEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(ContactUserHomeEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showContactUserHome(entity);
                    }
                });
    }

    @Override
    public void refreshContacts() {
        //获取用户信息
        NetworkApiHelper.getInstance()
                .bindMobile(token,"","")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only the data part of the wrapper is used, and it may be null if the
                        // reply has none.
                        UserInfoEntity userInfoEntity = entity.getData();
                        // maskUserInfo runs before the view sees the entity. The same object is
                        // then shown, so any changes it makes in place reach the view.
                        WarningTextUtil.maskUserInfo(userInfoEntity);
                        getView().showUserInfo(userInfoEntity);
                    }
                });
    }

    @Override
    public void searchContacts( String keyword, int page,int relationType) {
        // The caller supplies only the keyword, page and relationType. Around them the method
        // fixes 20, an empty string, 0 and 10000.
        FriendApi.getRelationsByClan(token,page,20,"",keyword,0,10000,relationType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showContactList(entity);
                    }
                });
    }

    @Override
    public void loadMoreContacts() {
        // Only the token is sent, so each call fetches the same home data regardless of how often
        // it runs.
        FriendApi.getFriendsHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<ContactHomeEntity>>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ContactHomeEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The NormalEntity wrapper is unwrapped, and only its data, possibly null,
                        // is passed to showContactHome.
                        getView().showContactHome(entity.getData());
                    }
                });
    }

    @Override
    public void loadContactDetail(long clanId) {
        //获取圈子详情
        FamilyClanApi.getFamilyClanDetail(token,clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(FamilyClanDetailEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showClanDetail(entity);
                    }
                });
    }


}
