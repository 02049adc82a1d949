/*
 * Presents a user's dynamic posts. It loads pages from two endpoints, sends likes, posts comments
 * and replies, and deletes a post, each as one API call whose result goes back to the view. The
 * view given to the constructor must also implement DynamicView, because every success result is
 * pushed through that cast. Every request is bound to the fragment's DESTROY event, so results
 * that arrive after destruction are dropped. Failures go to showMessage.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.DynamicView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DynamicPresenter extends BasePresenter<BaseView> {

    /**
     * Cached from getView() at construction. Callbacks use it for messages and cast it to
     * DynamicView for results.
     */
    private BaseView baseView;

    public DynamicPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        this.baseView = getView();
    }

    public void loadDynamicList(String userId, int page, int pageSize) {
        // Returns without any callback when there is no lifecycle provider or no user id stored in
        // preferences, so the view gets neither data nor an error.
        if (getLifecycleProvider() == null || TextUtils.isEmpty(SpConstant.getInstance(getContext()).getUserId())) {
            return;
        }
        // bindUntilEvent disposes the stream when the provider emits FragmentEvent.DESTROY, which
        // keeps onNext and onError away from a destroyed view. The provider must emit fragment
        // events for this to fire.
        FamilytreeApi.getInstance().fetchUserPage(page, pageSize, userId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<MultiEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull MultiEntity multiEntity) {
                        ((DynamicView) baseView).showMultiData(multiEntity);
                    }

                    // Any error from the stream lands here, and the view gets a fixed
                    // service-error text rather than a server message.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        baseView.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadUserDynamicList(String userId, int page, int pageSize) {
        // BaseObserver hands results to onSuccess, and failures to onFailure with a message and
        // code, unlike the plain Observer used above.
        FamilytreeApi.getInstance().fetchCommunityPage(userId, page, pageSize)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(DynamicPresenter.this) {
                    @Override
                    protected void onSuccess(MultiEntity multiEntity) {
                        ((DynamicView) baseView).showMultiData(multiEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }

    /**
     * position is captured so the view can update the same row, and like is passed back so the
     * view knows which state was sent.
     */
    public void updateLike(String statusesId, int like, String userId, final int position) {
        FamilytreeApi.getInstance().likeStatus(statusesId, like, userId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(DynamicPresenter.this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((DynamicView) baseView).updateCounts(like, position);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }

    /**
     * 添加评论
     */
    public void addReplyComment(String userId, String statusesId, String pinglunId) {
        // Sends only the ids, with no text. On success, the view gets the comment id from the
        // response data through showCommentSuccess.
        FamilytreeApi.getInstance().postComment(userId, statusesId, pinglunId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<MyDyamicEntity>>(DynamicPresenter.this) {
                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> normalEntity) {
                        ((DynamicView) baseView).showCommentSuccess(normalEntity.getData().getCommentId());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }

    /**
     * 增加回复
     */
    public void addSubComment(String userId, String statusesId, String pinglunId, String content) {
        // Also sends the reply text, and reports the returned comment id through showReplySuccess
        // instead.
        FamilytreeApi.getInstance().replyComment(userId, statusesId, pinglunId, content)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<MyDyamicEntity>>(DynamicPresenter.this) {
                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> normalEntity) {
                        ((DynamicView) baseView).showReplySuccess(normalEntity.getData().getCommentId());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }

    public void deleteDynamic(String statusesId) {
        // The DeleteEntity goes to the view whole, and the view reads the outcome from it.
        FamilytreeApi.getInstance().deleteStatus(statusesId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(DynamicPresenter.this) {
                    @Override
                    protected void onSuccess(DeleteEntity deleteEntity) {
                        ((DynamicView) baseView).showDeleteResult(deleteEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }
}
