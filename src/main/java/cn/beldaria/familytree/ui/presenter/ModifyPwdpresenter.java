/*
 * Backs the password-change screen with three requests: checking the current password, saving a
 * new one, and rating a new password's strength. Each result goes to a ModifyPwdView callback. The
 * methods share only the view field and the user id saved in SpConstant, and none calls another,
 * so any order between them is left to the screen.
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
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.model.other.CheckPasswordEntity;
import cn.beldaria.familytree.ui.view.ModifyPwdView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ModifyPwdpresenter extends BasePresenter<BaseView> {
    /**
     * Taken from getView() in the constructor and cast to ModifyPwdView on success, so the view
     * passed in must implement that interface.
     */
    private BaseView view;

    public ModifyPwdpresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = getView();
    }


    /**
     * Sends the saved user id and the new password through loginUser. Any success, whatever its
     * body, triggers onPasswordReset.
     */
    public void changePassword(String newPwd) {
        NetworkApiHelper.getInstance().loginUser(SpConstant.getInstance(getContext()).getUserId(), newPwd)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> data) {
                        ((ModifyPwdView) view).onPasswordReset();
                    }

                });
    }

    /**
     * Sends oldPwd with the saved user id to verifyPassword. Success calls onPasswordError on the
     * view, and a failure shows the server message instead.
     */
    public void requestPasswordReset(String oldPwd) {
        NetworkApiHelper.getInstance().verifyPassword(SpConstant.getInstance(getContext()).getUserId(), oldPwd)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(MultiEntity data) {
                        ((ModifyPwdView) view).onPasswordError();

                    }

                });
    }

    /**
     * This chain is not bound to the lifecycle, and BaseObserver gets null rather than this
     * presenter. A reply with code 0 reports its own isWeakPassword flag; any other code is
     * reported as weak, so code 1 gives onPasswordModified(true).
     */
    public void checkPasswordStrength(String newPwd) {
        NetworkApiHelper.getInstance().checkPassword(newPwd)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CheckPasswordEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(CheckPasswordEntity data) {
                        if (data.getCode()==0) {
                            ((ModifyPwdView) view).onPasswordModified(data.isWeakPassword());
                        } else {
                            ((ModifyPwdView) view).onPasswordModified(true);
                        }

                    }

                });
    }
}
