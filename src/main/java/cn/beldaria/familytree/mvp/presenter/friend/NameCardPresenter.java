/*
 * Loads details about a user and forwards them to the name-card view. User info comes from
 * getUserInfoByMobile, and two variants of getCurriculumVitae are keyed by the strings edu and
 * job. User info goes through WarningTextUtil.maskUserInfo before it is shown. Each callback that
 * touches the view checks isInvalid() first, and a failure reaches onRequestFailed with the server
 * message.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.NameCardContract;

public class NameCardPresenter extends BaseMvpPresenter<NameCardContract.ViewImpl> implements NameCardContract.PresenterImpl {

    public NameCardPresenter(Context context, NameCardContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadNameCard(String userId) {
        // The token comes first, userId second, then two empty strings.
        NetworkApiHelper.getInstance().getUserInfoByMobile(token, userId, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> result) {
                        if (isInvalid()) {
                            return;
                        }
                        UserInfoEntity userInfo = result.getData();
                        LogHelper.getInstance().log(userInfo.toString());
                        // maskUserInfo's return value is unused, so the view receives the same
                        // userInfo object that was passed to it. The two log lines record that
                        // object before and after the call.
                        WarningTextUtil.maskUserInfo(userInfo);
                        LogHelper.getInstance().log("result:" + userInfo.toString());
                        getView().showUserInfo(userInfo);
                    }
                });
    }

    @Override
    public void loadUserInfo(String userId) {
        // Calls addFriend with the token, userId and two empty strings. Only onFailure reports to
        // the view.
        NetworkApiHelper.getInstance().addFriend(token, userId, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {

                    }
                });
    }

    @Override
    public void loadCurriculumVitae(String userId) {
        // The second argument selects the "edu" variant, and the reply goes to
        // showEditedCurriculumVitae.
        FriendApi.getCurriculumVitae(userId, "edu")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CurriculumVitaeEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(CurriculumVitaeEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showEditedCurriculumVitae(result);
                    }
                });
    }

    @Override
    public void shareNameCard(String qrCodePath) {
        // qrCodePath goes where loadCurriculumVitae passes a user id, with "job" as the variant.
        // The reply goes to showCurriculumVitae.
        FriendApi.getCurriculumVitae(qrCodePath, "job")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CurriculumVitaeEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(CurriculumVitaeEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showCurriculumVitae(result);
                    }
                });
    }

}
