/*
 * Drives the clan search screen through three separate requests: applying to join one clan,
 * listing clans by keyword, location and tab filters, and loading the family-name list. Each goes
 * through FamilyClanApi with the inherited token and runs on RxSchedulers.applySchedulers(). Each
 * reports to its own view method, or to onRequestFailed with the server message. Both callbacks
 * return early when isInvalid() is true, and no state is kept between calls.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanSearchContract;

public class FamilyClanSearchPresenter extends BaseMvpPresenter<FamilyClanSearchContract.ViewImpl> implements FamilyClanSearchContract.PresenterImpl {

    public FamilyClanSearchPresenter(Context context, FamilyClanSearchContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadApplyInfo(long clanId) {
        // Sends a join application for clanId and hands the whole response entity to
        // showSearchJoinApply, leaving the reading of the outcome to the view.
        FamilyClanApi.applyJoinFamilyClan(token, clanId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity response) {
                        if (isInvalid())
                            return;
                        getView().showSearchJoinApply(response);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void searchClans(String keyword, String province, String city, String district, String tab, int page, int count) {
        // Every filter and paging argument is passed through unchanged and in the same order. An
        // empty keyword or location is forwarded as given, because this method adds no defaults or
        // checks.
        FamilyClanApi.recommendFamilyClanList(token, keyword, province, city, district, tab, page, count)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyClanListEntity>(null) {
            @Override
            protected void onSuccess(FamilyClanListEntity familyClanListEntity) {
                if (isInvalid())
                    return;
                getView().showSearchClans(familyClanListEntity);
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }

    @Override
    public void loadFamilyNames() {
        // Needs nothing but the token, and the result goes to onFamilyNameListLoaded instead of a
        // show method.
        FamilyClanApi.getFamilyNameList(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FamilyNameListEntity>(null) {
            @Override
            protected void onSuccess(FamilyNameListEntity familyNameListEntity) {
                if (isInvalid())
                    return;
                getView().onFamilyNameListLoaded(familyNameListEntity);
            }

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid())
                    return;
                getView().onRequestFailed(msg);
            }
        });
    }
}
