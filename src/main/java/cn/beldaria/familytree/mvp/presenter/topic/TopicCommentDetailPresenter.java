/*
 * Backs the comment-detail screen by sending one request per action through the NetworkApiHelper
 * singleton, running it on the schedulers from RxSchedulers.applySchedulers(), and handing the
 * outcome to the view. Loading replies, liking a comment and deleting a comment report through
 * showComments, onLikeResult, onDeleteResult and onRequestFailed, while the view-logging call
 * reports nothing. Every reporting callback first returns early when isInvalid() is true, so a
 * response that arrives while that check holds never touches getView(). Requests carry the
 * inherited token, and no call depends on another, so they can be made in any order.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.TopicCommentDetailContract;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 评论详情页的Presenter实现类
 */
public class TopicCommentDetailPresenter extends BaseMvpPresenter<TopicCommentDetailContract.ViewImpl> implements TopicCommentDetailContract.PresenterImpl {
    /**
     * Passes context and view to the base presenter. getView() and isInvalid() below depend
     * on that base.
     */
    public TopicCommentDetailPresenter(Context context, TopicCommentDetailContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Fetches one page of replies under a root comment with getStateCommentReplies. pageNo and
     * pageSize go to the server unchanged, and the entity reaches showComments exactly as
     * received, with no local paging and no null or code check.
     */
    @Override
    public void loadComments(long topicId, long rootId, int pageNo, int pageSize) {
        NetworkApiHelper.getInstance().getStateCommentReplies(token, topicId, rootId, pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommentListEntity>(null) {
                    @Override
                    protected void onSuccess(CommentListEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showComments(response);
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
     * Sends the like operation for one comment; position is never used in the request and is only
     * echoed back so the view can update the matching row.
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
                        // A non-null response reports success only when its code is 0, always with
                        // an empty message; a null response reports failure with the fixed text
                        // "服务异常".
                        if (response != null) {
                            getView().onLikeResult(response.getCode() == 0, position, "");
                        } else {
                            getView().onLikeResult(false, position, "服务异常");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onLikeResult(false, position, message);
                    }
                });
    }

    /**
     * Records a view of the topic under the label "TopicComment" with an empty third argument;
     * every observer callback is empty, so neither the result nor an error ever reaches the view.
     */
    @Override
    public void logTopicCommentView(String topicId) {
        NetworkApiHelper.getInstance().publishContent(token, topicId, "", "TopicComment")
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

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
                        // Success needs both a non-null response and code 0, so a null response is
                        // reported as a failure for the row at position.
                        getView().onDeleteResult(response != null && response.getCode() == 0, position);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // On a failed request the view gets two calls in this order: the row
                        // result first, then the fixed message "网络异常，删除失败" in place of the message
                        // the failure carried.
                        getView().onDeleteResult(false, position);
                        getView().onRequestFailed("网络异常，删除失败");
                    }
                });
    }
}
