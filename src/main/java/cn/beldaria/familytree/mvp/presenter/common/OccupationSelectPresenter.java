/*
 * Fetches the occupation list for the signed-in session and hands it to the view: loadOccupations
 * sends the inherited token, runs the call through the shared RxSchedulers transformer, and routes
 * success to showOccupations and the failure text to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.common;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.OccupationSelectContract;
import cn.beldaria.familytree.mvp.model.common.OccupationListEntity;

public class OccupationSelectPresenter extends BaseMvpPresenter<OccupationSelectContract.ViewImpl>
        implements OccupationSelectContract.PresenterImpl {
    public OccupationSelectPresenter(Context context, OccupationSelectContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadOccupations() {
        NetworkApiHelper.getInstance().getOccupationList(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OccupationListEntity>(null) {
                    @Override
                    protected void onSuccess(OccupationListEntity occupationListEntity) {
                        // The isInvalid() check runs before any view call, so a response that
                        // arrives once the presenter reports itself invalid is dropped instead of
                        // reaching getView().
                        if (isInvalid()) {
                            return;
                        }
                        getView().showOccupations(occupationListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
