package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyCircleHomeStateEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.HomePageFamilyClanContact;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * Presenter of the home page clan tab (FamilyClanFragment): my clans (paged), recommended clans,
 * join, the circle home state lines, the newest topics and the unread message count. Each result
 * goes to the matching show method; failures go to onRequestFailed.
 */
public class FamilyClanPresenter extends BaseMvpPresenter<HomePageFamilyClanContact.ViewImpl>
        implements HomePageFamilyClanContact.PresenterImpl {

    public FamilyClanPresenter(Context context, HomePageFamilyClanContact.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadMyFamilyClanPage(String token, int page) {
        FamilyClanApi.getMyFamilyClanList(token, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyClanListEntity entity) {
                        if (isInvalid()) return;
                        getView().showMyFamilyClans(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void joinFamilyClan(String token, long familyId) {
        FamilyClanApi.applyJoinFamilyClan(token, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity entity) {
                        if (isInvalid()) return;
                        getView().showApplyResult(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Asks for the first 9 clans recommended by the user's tags.
     */
    @Override
    public void loadRecommendFamilyClans(String token) {
        FamilyClanApi.recommendFamilyClanList(token, "useTags", "", "", "", "", 0, 9)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyClanListEntity entity) {
                        if (isInvalid()) return;
                        getView().showRecommendFamilyClans(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadFamilyCircleHomeState(String token) {
        FamilyClanApi.getFamilyClanHomeState(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyCircleHomeStateEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyCircleHomeStateEntity entity) {
                        if (isInvalid()) return;
                        getView().showFamilyCircleHomeState(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * The first 20 of the newest topics.
     */
    @Override
    public void loadTopics(String token) {
        NetworkApiHelper.getInstance().getTopicListByType(token, "new", 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onSuccess(TopicListEntity entity) {
                        if (isInvalid()) return;
                        getView().showTopics(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Shows the sum of the message, apply and notice counts; a missing payload counts as 0.
     */
    @Override
    public void loadUnreadNoticeCount(String token) {
        NetworkApiHelper.getInstance().getAllMessage(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<AllMessageEntity>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<AllMessageEntity> entity) {
                        if (isInvalid()) return;
                        int count = 0;
                        if (entity != null && entity.getData() != null) {
                            count = entity.getData().getMessageCount() + entity.getData().getApplyCount() + entity.getData().getNoticeCount();
                        }
                        getView().showUnreadNotice(count);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
