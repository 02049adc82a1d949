/*
 * Presenter that submits an activity sign-up form in one request and forwards the outcome to the
 * view.
 */
package cn.beldaria.familytree.mvp.presenter.familyActivity;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyActivity.ApplyInfoContract;

public class ApplyInfoPresenter extends BaseMvpPresenter<ApplyInfoContract.ViewImpl> implements ApplyInfoContract.PresenterImpl {

    public ApplyInfoPresenter(Context context, ApplyInfoContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends updateApplyStatus (addEnrollment) with the form fields in the given order. The envelope goes to
     * showApplyResult unchecked, so the view decides success from its code.
     */
    @Override
    public void submitApplyInfo(long id, long familyId, String userName, String phone, String number, String des) {
        // The seven values go to updateApplyStatus in this order: token, id, familyId, userName,
        // phone, number, des. Four of them are Strings, so the compiler would not catch two of
        // those being swapped.
        NetworkApiHelper.getInstance()
                .updateApplyStatus(token, id, familyId, userName, phone, number, des)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            // When isInvalid() is true either outcome is dropped, so the form
                            // receives neither onRequestFailed nor onApplySuccess.
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onApplySuccess(data);
                    }
                });
    }
}
