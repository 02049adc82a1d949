/*
 * Fetches family clan data through the network layer and hands each response to the view contract.
 * Each of the three methods builds an observable, routes it through
 * RxSchedulers.applySchedulers(), and subscribes a BaseObserver whose callbacks check isInvalid()
 * before calling getView(). The inherited token is sent with every request. Failures from any
 * request go to onRequestFailed, while successful list and rank fetches go to showCircleList and
 * showRankList.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FindCircleContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;

public class FindCirclePresenter extends BaseMvpPresenter<FindCircleContract.ViewImpl> implements FindCircleContract.PresenterImpl {
    public FindCirclePresenter(Context mContext, FindCircleContract.ViewImpl view) {
        super(mContext, view);
    }


    @Override
    public void loadCircles() {
        // Every argument except the token is a literal ("useTags", four empty strings, 0 and 9),
        // so repeated calls send the same request.
        FamilyClanApi.recommendFamilyClanList(token, "useTags",
                "", "", "", "", 0, 9)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyClanListEntity>(null) {

            @Override
            protected void onFailure(String message, int code) {
                // The isInvalid() check runs first, so getView() is reached only while the
                // presenter reports itself valid; the same check precedes every view call in this
                // file.
                if (isInvalid())
                    return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(FamilyClanListEntity data) {
                if (isInvalid())
                    return;
                getView().showCircleList(data);
            }
        });
    }

    @Override
    public void loadCircleDetail(long id) {
        // Sends applyJoinFamilyClan with the given id. On success nothing is passed to the view,
        // so only a failure produces a callback.
        FamilyClanApi.applyJoinFamilyClan(token, id)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {

            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ApplyFamilyCiclerEntity data) {
            }
        });
    }

    @Override
    public void searchCircles(Integer anEnum, int sort) {
        // Passes an empty string, the caller's anEnum and sort, and a fixed 10 to
        // getFamilyClanRank.
        NetworkApiHelper.getInstance().getFamilyClanRank(token, "", anEnum, sort, 10)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyCLanRankListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(FamilyCLanRankListEntity data) {
                if (isInvalid())
                    return;
                getView().showRankList(data);
            }
        });
    }


}
