/*
 * Implements the contacts main screen's presenter contract with three requests: user info, a
 * filtered relation search, and the contacts home data. User info and search results pass through
 * WarningTextUtil masking before the view gets them. The home data is handed over unmasked. Every
 * callback returns early when isInvalid() is true. Failures reach onRequestFailed with the message
 * text only, and the numeric code is dropped.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.ContactMainContract;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

public class ContactMainPresenter extends BaseMvpPresenter<ContactMainContract.ViewImpl>
        implements ContactMainContract.PresenterImpl {

    public ContactMainPresenter(Context context, ContactMainContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Despite its name, this fetches a UserInfoEntity through bindMobile, passing the token and
     * two empty strings.
     */
    @Override
    public void loadContacts() {
        NetworkApiHelper.getInstance().bindMobile(token, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The reference passed to maskUserInfo is the same one showUserInfo
                        // receives, so the view sees whatever maskUserInfo changed on that object.
                        // The data is not null-checked first.
                        UserInfoEntity data = entity.getData();
                        WarningTextUtil.maskUserInfo(data);
                        getView().showUserInfo(data);
                    }
                });
    }

    @Override
    public void searchFriends(String keyword, int relation, int page, int size, String school) {
        // relation is turned into text by string concatenation, so 3 becomes "3". The second
        // argument is always "20". Keyword, school, page and size are passed through unchanged.
        FriendApi.getRelationsByTypeWithParams(token, "20", relation + "", school, keyword, page, size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The whole list entity is masked and then shown; unlike the home data,
                        // nothing is unwrapped with getData().
                        WarningTextUtil.maskContactList(entity);
                        getView().showContactList(entity);
                    }
                });
    }

    /**
     * Hits the same getFriendsHome endpoint as ContactFastCheckPresenter.loadContactHome and
     * delivers only getData() to showContactHome.
     */
    @Override
    public void refreshContacts() {
        FriendApi.getFriendsHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<ContactHomeEntity>>(null) {
                    @Override
                    protected void onFailure(String e, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(e);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ContactHomeEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showContactHome(entity.getData());
                    }
                });
    }
}
