/*
 * Drives the circle home page. Each method issues one independent, mostly token-based request
 * through NetworkApiHelper or FamilyClanApi and routes the response to a matching view method. Go
 * by the request each method sends, described at each call below, rather than by the method's
 * name. Every callback that touches the view first returns when isInvalid() is true.
 * loadFamilyClanById ignores both outcomes, while loadTopicById ignores only success. loadRankList
 * reports a failure by passing null to showFamilyClanList instead of calling onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.CircleContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.homePage.HavaTagEntity;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * Presenter：圈子相关操作（调用 Model 层数据操作，通知视图更新和显示相关数据）
 */

public class CirclePresenter extends BaseMvpPresenter<CircleContract.ViewImpl> implements CircleContract.PresenterImpl {
    public CirclePresenter(Context context, CircleContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadFamilyClanById(long topicId) {
        // Sends a publishComment request of type "like" for topicId, with three empty text
        // arguments and -1L in the two remaining id slots. Both callbacks are empty, so the view
        // never hears whether it worked.
        NetworkApiHelper.getInstance().publishComment(token, "", "", "", "like", topicId, -1L, -1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {

                    }

                    @Override
                    protected void onSuccess(CommentOperateEntity response) {

                    }
                });
    }

    @Override
    public void loadInterestPoints() {
        // Calls recommendFamilyClanList with "useTags", four empty strings and the fixed values 0
        // and 9, then hands the result to showFamilyClanPage.
        FamilyClanApi.recommendFamilyClanList(token, "useTags", "", "", "", "", 0, 9)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity response) {
                        if(isInvalid()) return;
                        getView().showFamilyClanPage(response);
                    }
                });
    }

    @Override
    public void loadTopicsPage(String scope, int pageNo) {
        // Fetches topics of the given scope through getTopicListByType; pageNo is forwarded
        // unchanged with a fixed trailing 5, and the list goes to showTopics.
        NetworkApiHelper.getInstance().getTopicListByType(token, scope, pageNo, 5)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity response) {
                        if(isInvalid()) return;
                        getView().showTopics(response);
                    }
                });
    }

    @Override
    public void loadTags(String userTags) {
        // Passes userTags to deleteMessages and reports the NormalEntity reply through
        // showActionResult.
        NetworkApiHelper.getInstance().deleteMessages(token, userTags)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        if(isInvalid()) return;
                        getView().showActionResult(response);
                    }
                });
    }

    @Override
    public void loadRankList() {
        // Calls getMyFamilyClanList with the fixed values 0 and 10, so every call requests the
        // same slice.
        FamilyClanApi.getMyFamilyClanList(token, 0, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failure is shown as showFamilyClanList(null) rather than as an error,
                        // so showFamilyClanList must accept null, and the failure message is
                        // discarded.
                        getView().showFamilyClanList(null);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFamilyClanList(response);
                    }
                });
    }

    @Override
    public void loadTopicById(long familyClanId) {
        // Sends an applyJoinFamilyClan request for the given id. Success is left empty and only a
        // failure reaches the view.
        FamilyClanApi.applyJoinFamilyClan(token, familyClanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity response) {

                    }
                });
    }

    @Override
    public void searchFamilyClan(String familyClanName) {
        // Passes familyClanName to updateFamilyName and sends the NormalEntity reply to
        // showFollowResult.
        NetworkApiHelper.getInstance().updateFamilyName(token, familyClanName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        if(isInvalid()) return;
                        getView().showFollowResult(response);
                    }
                });
    }

    @Override
    public void refreshCircle() {
        // Unlike the other requests here, getInterestPoints is called without the token, with the
        // fixed arguments 0, 100 and "base"; the list goes to showInterestPoints.
        NetworkApiHelper.getInstance().getInterestPoints(0, 100,"base")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InterestPointListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(InterestPointListEntity response) {
                        if(isInvalid()) return;
                        getView().showInterestPoints(response);
                    }
                });
    }

    @Override
    public void likeTopic(Integer lastID, int pageSize) {
        // Calls getFamilyClanRank with an empty string, the caller's lastID and pageSize, and a
        // fixed 3. lastID is an Integer, so a null from the caller is forwarded without being
        // unboxed here.
        NetworkApiHelper.getInstance().getFamilyClanRank(token, "", lastID, pageSize, 3)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyCLanRankListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if(isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(FamilyCLanRankListEntity response) {
                        if(isInvalid()) return;
                        getView().showRankList(response);
                    }
                });
    }

    @Override
    public void loadNextPage() {
        // Takes no input: it fetches the result of getHavaTags and shows it through showTags.
        NetworkApiHelper.getInstance().getHavaTags(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<HavaTagEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(HavaTagEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showTags(response);
                    }
                });
    }
}
