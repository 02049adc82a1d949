/*
 * Backs the home page family-clan section. Each of its three methods sends one request through the
 * shared scheduler transform. On failure it passes the server message to onRequestFailed; on
 * success it passes the parsed entity to a dedicated view callback. Both paths skip the view when
 * isInvalid is true. No state is kept between calls, so the methods can run in any order.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.HomePageFamilyClanContract;

/**
 * point:
 * 主页家族的数据逻辑处理
 */

public class HomePageFamilyClanPresenter extends BaseMvpPresenter<HomePageFamilyClanContract.ViewImpl>
        implements HomePageFamilyClanContract.PresenterImpl {

    public HomePageFamilyClanPresenter(Context context, HomePageFamilyClanContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void createFamilyClan(String nameFirst, String nameLast, String gender, String bornAt,
                                 String originAddress, String mobile, String alias) {
        // Sends the caller's personal details to the user-detail update endpoint, in the order the
        // API call lists them, and shows the returned UpDataEntity.
        NetworkApiHelper.getInstance()
                .updateUserDetail(token,
                        nameFirst,
                        nameLast,
                        gender,
                        bornAt,
                        originAddress,
                        mobile,
                        alias)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<UpDataEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(UpDataEntity upDataEntity) {
                        if (isInvalid()) return;
                        getView().showUpdateResult(upDataEntity);
                    }
                });
    }


    @Override
    public void loadFamilyClanInfo(String familyClanId) {
        // Sends a join request for the given clan id and passes the reply to showCreateResult, not
        // to an info callback.
        FamilyClanApi.applyJoinFamilyClans(
                token, familyClanId)
        .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity familyClanInfoEntity) {
                        if (isInvalid()) return;
                        getView().showCreateResult(familyClanInfoEntity);
                    }
                });
    }

    @Override
    public void loadHomeFamilyClan() {
        // Every argument after the token is a fixed literal, so the home list never depends on
        // caller input; the view receives the whole list entity.
        FamilyClanApi.recommendFamilyClanList(token, "useTags", "", "", "",
                "", 0, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity familyClanListEntity) {
                        if (isInvalid()) return;
                        getView().showHomeFamilyClans(familyClanListEntity);
                    }
                });
    }
}
