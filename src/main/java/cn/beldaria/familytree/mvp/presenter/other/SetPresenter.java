/*
 * Presenter for the settings screen. loadUserInfo requests the user's info through bindMobile with
 * only the user id filled in. It runs the returned entity through WarningTextUtil.maskUserInfo and
 * then shows it, or sends the failure message to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.SetContract;

/**
 * 设置界面Present
 */
public class SetPresenter extends BaseMvpPresenter<SetContract.ViewImpl>
        implements SetContract.PresenterImpl{

    public SetPresenter(Context context, SetContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadUserInfo(String userId){
        NetworkApiHelper.getInstance().bindMobile(userId, "", "").compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers()).subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {


            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(NormalEntity<UserInfoEntity> userInfoEntityNormalEntity) {
                if (isInvalid()) return;
                // The data is unwrapped from its NormalEntity here, and the wrapper's code field
                // is not read.
                UserInfoEntity userInfoEntity = userInfoEntityNormalEntity.getData();
                // Any return value of maskUserInfo is ignored, so only the changes it makes to
                // userInfoEntity in place reach showUserInfo. It runs before the view sees the
                // data.
                WarningTextUtil.maskUserInfo(userInfoEntity);
                getView().showUserInfo(userInfoEntity);
            }
        });
    }
}
