/*
 * Drives the topic-detail screen: loading the topic and its comments, liking, reprinting, pinning
 * and deleting the topic, liking and deleting comments, joining the clan and reading permissions.
 * Each method starts one request through the NetworkApiHelper singleton or the static
 * FamilyClanApi, applies RxSchedulers.applySchedulers(), and checks isInvalid() before calling one
 * view callback. Some pairs share a callback: getTopicDetail and fetchTopicDetail end in
 * onTopicDetailLoaded, getTopicComments and loadMoreComments in onCommentListLoaded, likeTopic and
 * unlikeTopic in onLiked. No state beyond the inherited token is kept between calls.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.TopicDetailContract;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 话题详情页的Presenter实现类
 */
public class TopicDetailPresenter extends BaseMvpPresenter<TopicDetailContract.ViewImpl> implements TopicDetailContract.PresenterImpl {
    public TopicDetailPresenter(Context context, TopicDetailContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Loads the topic through getTopicDetail. The flag needs a non-null response with code 0, but
     * the entity is passed on either way, so the view can get a non-zero-code entity with false; a
     * failed request gives false with null, so the view must not read the entity when the flag is
     * false.
     */
    @Override
    public void getTopicDetail(long topicId) {
        NetworkApiHelper.getInstance().getTopicDetail(token, topicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicDetailEntity>(null) {
                    @Override
                    protected void onSuccess(TopicDetailEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onTopicDetailLoaded(response != null && response.getCode() == 0, response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onTopicDetailLoaded(false, null);
                    }
                });
    }

    /**
     * Loads one page of comments under parentId through getCommentList; loadMoreComments sends the
     * same four arguments to getStateCommentList and reports to the same onCommentListLoaded.
     */
    @Override
    public void getTopicComments(long topicId, long parentId, int pageNo, int pageSize) {
        NetworkApiHelper.getInstance().getCommentList(token, topicId, parentId, pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentListEntity>(null) {
                    @Override
                    protected void onSuccess(CommentListEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentListLoaded(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed page only sends the message to onRequestFailed;
                        // onCommentListLoaded is not called, so the list already shown stays as it
                        // was.
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Sends a "like" operation with -1L for both trailing ids. unlikeTopic sends the same
     * arguments to createComment (the news like).
     */
    @Override
    public void likeTopic(long topicId) {
        NetworkApiHelper.getInstance().publishComment(token, "", "", "", "like", topicId, -1L, -1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        // A null response gives false, a null entity and "服务异常"; otherwise success
                        // is code 0, and the server's own message is passed along in both
                        // outcomes.
                        if (response != null) {
                            getView().onLiked(response.getCode() == 0, response, response.getMessage());
                        } else {
                            getView().onLiked(false, null, "服务异常");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onLiked(false, null, message);
                    }
                });
    }

    /**
     * Loads a clan topic (getTopicByState) where getTopicDetail loads news. It reports through the same showTopicDetail
     * with the same success rule, so the view cannot tell the two apart.
     */
    @Override
    public void fetchTopicDetail(long topicId) {
        NetworkApiHelper.getInstance().getTopicByState(token, topicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicDetailEntity>(null) {
                    @Override
                    protected void onSuccess(TopicDetailEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onTopicDetailLoaded(response != null && response.getCode() == 0, response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onTopicDetailLoaded(false, null);
                    }
                });
    }

    /**
     * Mirrors likeTopic argument for argument, including the "like" type, and only the API method
     * differs; both report to onLiked, so the view has to track which of the two it called.
     */
    @Override
    public void unlikeTopic(long topicId) {
        NetworkApiHelper.getInstance().createComment(token, "", "", "", "like", topicId, -1L, -1L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        if (response != null) {
                            getView().onLiked(response.getCode() == 0, response, response.getMessage());
                        } else {
                            getView().onLiked(false, null, "服务异常");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onLiked(false, null, message);
                    }
                });
    }

    /**
     * Asks to join the clan through the static FamilyClanApi rather than the NetworkApiHelper
     * singleton; the entity goes to onApplyResult without a code check, so the view decides
     * success.
     */
    @Override
    public void applyJoinFamily(long clanId) {
        FamilyClanApi.applyJoinFamilyClan(token, clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onApplyResult(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Calls editFamilyPost with 1 in the integer slot and empty strings elsewhere; deleteTopic
     * calls the same method with 0, "talk" and "deleted", so these two requests differ only in
     * those arguments.
     */
    @Override
    public void toggleTop(long clanId, long topicId) {
        NetworkApiHelper.getInstance().editFamilyPost(token, clanId, topicId, "", 1, "", "", "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FcNormalEntity>(null) {
                    @Override
                    protected void onSuccess(FcNormalEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        // Success is code 0 and the server message is forwarded either way; a
                        // failed request goes to onRequestFailed instead, so onTopResult is never
                        // called for a network error.
                        getView().onTopResult(response.getCode() == 0, response.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Loads one page of comments through getStateCommentList; the callbacks match getTopicComments
     * exactly, so a page loaded here replaces or extends the list only as the view handles
     * onCommentListLoaded.
     */
    @Override
    public void loadMoreComments(long topicId, long parentId, int pageNo, int pageSize) {
        NetworkApiHelper.getInstance().getStateCommentList(token, topicId, parentId, pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentListEntity>(null) {
                    @Override
                    protected void onSuccess(CommentListEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentListLoaded(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * The id is narrowed with (int), keeping only its low 32 bits: 5 stays 5, but 2147483648
     * becomes -2147483648. The result entity reaches onReprintResult without a code check.
     */
    @Override
    public void reprintTopic(long topicId) {
        NetworkApiHelper.getInstance().reprintById(token, (int) topicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ReprintResultEntity>(null) {
                    @Override
                    protected void onSuccess(ReprintResultEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onReprintResult(response);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Same like flow as the comment-detail presenter, but reporting to onCommentLikeResult;
     * position is not sent and is only echoed back for the row update.
     */
    @Override
    public void likeComment(long commentId, final int position) {
        NetworkApiHelper.getInstance().getCommentOperate(token, commentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentOperateEntity>(null) {
                    @Override
                    protected void onSuccess(CommentOperateEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        if (response != null) {
                            getView().onCommentLikeResult(response.getCode() == 0, position, "");
                        } else {
                            getView().onCommentLikeResult(false, position, "服务异常");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentLikeResult(false, position, message);
                    }
                });
    }

    /**
     * Makes a single request, getPermissions, and hands the response's string data to
     * setPermission as received; a failed request leaves the permission unset and only reports the
     * message.
     */
    @Override
    public void loadFamilyClanData(long clanId) {
        FamilyClanApi.getPermissions(token, clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<String> response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().setPermission(response.getData());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * Records a view under the label "TopicDetail" with an empty third argument; no callback does
     * anything, so the screen never learns whether the call worked.
     */
    @Override
    public void logTopicView(String topicId) {
        NetworkApiHelper.getInstance().publishContent(token, topicId, "", "TopicDetail")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ignored
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletion goes through editFamilyPost with 0, "talk" and "deleted" as the arguments that set
     * it apart from toggleTop; onTopicDeleted reports code 0 as success along with the server
     * message.
     */
    @Override
    public void deleteTopic(long clanId, long topicId) {
        NetworkApiHelper.getInstance().editFamilyPost(token, clanId, topicId, "", 0, "talk", "deleted", "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FcNormalEntity>(null) {
                    @Override
                    protected void onSuccess(FcNormalEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onTopicDeleted(response.getCode() == 0, response.getMessage());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }
                });
    }

    /**
     * A null response or a non-zero code reports failure for the row at position; a failed request
     * calls onCommentDeleted(false) first and then onRequestFailed with the fixed "网络异常，删除失败"
     * instead of the failure's own message.
     */
    @Override
    public void deleteComment(long topicId, long commentId, final int position) {
        NetworkApiHelper.getInstance().deleteClanComment(token, topicId, commentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentDeleted(response != null && response.getCode() == 0, position);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onCommentDeleted(false, position);
                        getView().onRequestFailed("网络异常，删除失败");
                    }
                });
    }
}
