/*
 * Presenter that loads the visitor list for a card number in one request and hands it to the view.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserVisitorContract;

public class UserVisitorPresenter extends BaseMvpPresenter<UserVisitorContract.ViewImpl> implements UserVisitorContract.PresenterImpl {
    public UserVisitorPresenter(Context context, UserVisitorContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends cardNo and timeStamp to getVistorList with a fixed "30" passed as a string, and runs
     * the call through RxSchedulers.applySchedulers(). After the isInvalid() check it delivers
     * either the VistorEntity to showVisitors or the message to onRequestFailed.
     */
    @Override
    public void loadVisitors(String cardNo, String timeStamp) {
        NetworkApiHelper.getInstance().getVistorList(cardNo, timeStamp, "30")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<VistorEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(VistorEntity vistorEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showVisitors(vistorEntity);
                    }
                });
    }
}
