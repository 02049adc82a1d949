/*
 * Fetches one family clan's full record and sends a join request for a clan, handing each result
 * to the view given at construction. Each method makes one FamilyClanApi call using the token
 * field inherited from BaseMvpPresenter. It passes the call through RxSchedulers.applySchedulers()
 * and subscribes with a BaseObserver, which forwards either the parsed entity or the failure
 * message to the view. The two calls share nothing but the token and the view, so they may be made
 * in any order.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanDetailContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;

public class FamilyClanDetailPresenter extends BaseMvpPresenter<FamilyClanDetailContract.ViewImpl> implements FamilyClanDetailContract.PresenterImpl {

    public FamilyClanDetailPresenter(Context context, FamilyClanDetailContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void getDetail(long fid) {
        // fid is passed through as given, and a success delivers the whole FamilyClanAllEntity to
        // showClanDetail.
        FamilyClanApi.getFamilyClanAll(token, fid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanAllEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        // The view is only touched when isInvalid() is false, here and in every
                        // callback below.
                        if (isInvalid()) return;
                        // Only the message reaches the view; the status code is dropped.
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyClanAllEntity data) {
                        if (isInvalid()) return;
                        getView().showClanDetail(data);
                    }
                });
    }

    @Override
    public void applyToClan(long id) {
        // The entity returned for this request is handed to onApplyFamilyCiclerResult unchanged,
        // so the view decides what the result means.
        FamilyClanApi.applyJoinFamilyClan(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity data) {
                        if (isInvalid()) return;
                        getView().onApplyFamilyCiclerResult(data);
                    }
                });
    }
}
