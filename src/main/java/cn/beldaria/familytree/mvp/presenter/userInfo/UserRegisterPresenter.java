/*
 * Presenter for registration that issues two requests through NetworkApiHelper, both using the
 * inherited token and RxSchedulers.applySchedulers(). checkRegistration fetches user info and
 * masks it before the view sees it. register logs the submitted fields and sends them to
 * updateUserBaseInfo. Each callback returns early when isInvalid() is true, and failures from both
 * requests go to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.RegisterContract;

public class UserRegisterPresenter extends BaseMvpPresenter<RegisterContract.ViewImpl> implements RegisterContract.PresenterImpl {
    public UserRegisterPresenter(Context context, RegisterContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Calls bindMobile with the token and two empty strings and expects a NormalEntity wrapping a
     * UserInfoEntity.
     */
    @Override
    public void checkRegistration() {
        NetworkApiHelper.getInstance().bindMobile(token, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }

                        // The data object goes to WarningTextUtil.maskUserInfo first, and then the
                        // same reference goes to showRegisterResult. Keep this order so the view
                        // receives the object only after masking has run.
                        UserInfoEntity userInfoEntity = entity.getData();
                        WarningTextUtil.maskUserInfo(userInfoEntity);

                        getView().showRegisterResult(userInfoEntity);
                    }
                });
    }

    /**
     * Writes five of the eight values to LogHelper before the request, with mob printed under the
     * ziBei label. All eight arguments are then forwarded after the token, in the same order, to
     * updateUserBaseInfo, and the UpDataEntity answer goes to showUploadResult.
     */
    @Override
    public void register(String trueName, String gender, String timestamp, String mob, String addrOrgin, String addrNow, String addrZip, String idcard) {
        LogHelper.getInstance().log(
                "  name:" + trueName +
                "  sex:" + gender +
                "  nowAddress:" + addrNow +
                "  originAddress:" + addrOrgin +
                "  ziBei:" + mob);


        NetworkApiHelper.getInstance().updateUserBaseInfo(token, trueName,
                gender, timestamp, mob, addrOrgin, addrNow, addrZip, idcard)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<UpDataEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(UpDataEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showUploadResult(entity);
                    }
                });
    }
}
