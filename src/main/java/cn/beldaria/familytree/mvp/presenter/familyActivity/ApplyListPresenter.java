/*
 * Presenter for an applicant list screen that loads applicants page by page and sends an action on
 * one applicant. Both requests go through NetworkApiHelper.getInstance() with the inherited token,
 * RxSchedulers.applySchedulers() and a ZuPuObserver given this presenter. Each callback returns
 * early when isInvalid() is true, which leaves the view untouched.
 */
package cn.beldaria.familytree.mvp.presenter.familyActivity;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyActivity.ApplyListContract;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;

public class ApplyListPresenter extends BaseMvpPresenter<ApplyListContract.ViewImpl> implements ApplyListContract.PresenterImpl {

    public ApplyListPresenter(Context context, ApplyListContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends applyActivity (remarkEnrollment) with the button value and passes the whole NormalEntity on. The
     * view must check its code itself.
     */
    @Override
    public void getApplyUser(Long id, Long userId, String button) {
        // Same applyActivity request as ActDetailPresenter.getApplyUser, but the envelope is
        // delivered to onApplyResult instead of onRemarkSaved.
        NetworkApiHelper.getInstance().applyActivity(token, id, userId, button)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ApplyUserEntity>>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ApplyUserEntity> data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onApplyResult(data);
                    }
                });
    }

    /**
     * ActDetailPresenter fixes the last two arguments at 0 and 10; this method passes type and
     * pageSize through to getApplyUserList, so the caller controls both. For example, type 2 with
     * pageSize 20 sends 2 and 20 as the last two arguments.
     */
    @Override
    public void loadApplyUserList(long id, String status, int type, int pageSize) {
        NetworkApiHelper.getInstance()
                .getApplyUserList(token, id, status, type, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ApplyUserListEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        // Failures of both requests share onRequestFailed, so the view cannot tell
                        // from this callback which request failed.
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ApplyUserListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onApplyUserListLoaded(data);
                    }
                });

    }
}
