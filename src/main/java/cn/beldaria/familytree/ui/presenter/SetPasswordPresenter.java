/*
 * Runs password flows as network calls whose results go to a view cast to SetPassView. The user id
 * always comes from SpConstant for the current context, never from a caller argument.
 * verifyOldPassword submits the password first and, only on success with mode 1, continues into
 * changePassword, so both paths end with onPassSet. sendVerifyCode is separate and ends with
 * onPassCleared. Every request is bound to ActivityEvent.DESTROY, and any failure shows the
 * server's reason.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.SetPassView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SetPasswordPresenter extends BasePresenter<BaseView> {

    private final BaseView view = getView();

    public SetPasswordPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }


    /**
     * The mode decides the second step. With mode 1, success calls changePassword(newPassword,
     * confirmPassword), and the view hears onPassSet only after that second request succeeds. With
     * any other mode, for example 0, onPassSet is called at once and both new-password arguments
     * go unused.
     */
    public void verifyOldPassword(String password, String newPassword, String confirmPassword, int mode) {
        NetworkApiHelper.getInstance().setPayPassword(SpConstant.getInstance(getContext()).getUserId(), password)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(SetPasswordPresenter.this) {


                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (mode == 1) {
                            changePassword(newPassword, confirmPassword);
                        } else {
                            ((SetPassView) view).onPassSet();
                        }
                    }
                });
    }


    /**
     * The code is sent to the confirmPassword API together with the stored user id. Success calls
     * onPassCleared without reading the returned MultiEntity.
     */
    public void sendVerifyCode(String code) {
        NetworkApiHelper.getInstance().confirmPassword(SpConstant.getInstance(getContext()).getUserId(),code)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(SetPasswordPresenter.this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(MultiEntity entity) {
                        ((SetPassView)view).onPassCleared();
                    }
                });
    }

    /**
     * No local check compares newPass with confirmPass; both are sent as given. This method is
     * public and is also reached from verifyOldPassword when mode is 1.
     */
    public void changePassword(String newPass, String confirmPass){

        NetworkApiHelper.getInstance().withdrawMoney(SpConstant.getInstance(getContext()).getUserId(), newPass, confirmPass)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(SetPasswordPresenter.this) {


                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((SetPassView) view).onPassSet();
                    }
                });
    }

}
