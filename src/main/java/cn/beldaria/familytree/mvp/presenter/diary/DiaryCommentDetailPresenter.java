/*
 * Backs a diary comment detail screen, deleting, replying to, paging and liking comments through
 * NetworkApiHelper and forwarding results to matching view methods. Four methods subscribe a
 * ZuPuObserver built with the presenter itself, guard every callback with isInvalid(), and route
 * failure text to onRequestFailed. loadCommentDetail differs: it subscribes a plain RxJava
 * Observer, so neither the guard nor the success/failure split applies there. Each call reads the
 * inherited token and runs independently of the others.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryCommentDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DiaryCommentDetailPresenter extends BaseMvpPresenter<DiaryCommentDetailContract.ViewImpl>
        implements DiaryCommentDetailContract.PresenterImpl {
    public DiaryCommentDetailPresenter(Context context, DiaryCommentDetailContract.ViewImpl view) {
        super(context, view);
    }


    @Override
    public void deleteComment(Long commentId) {
        // commentId is a boxed Long passed straight to deleteComment; the NormalEntity reply goes
        // unchanged to showResult.
        NetworkApiHelper.getInstance().deleteComment(token, commentId)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showResult(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only msg reaches the view; code is discarded, as in every ZuPuObserver
                        // failure callback in this presenter.
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void replyComment(long replyId, long rootId, String zupuId, String commentId, String content) {
        // The arguments are reordered for addActReply: zupuId, then commentId as the source, then
        // replyId and rootId, followed by the fixed kind "reply", the content and the fixed target
        // "UserStatuses".
        NetworkApiHelper.getInstance().addActReply(token, zupuId, commentId, replyId,
                rootId, "reply", content, "UserStatuses")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> normalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Successful replies go to showSendResult rather than showResult, so a
                        // sent reply and a delete arrive through different view methods.
                        getView().showSendResult(normalEntity);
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

    @Override
    public void loadCommentPage(int rootId, int page) {
        // rootId and page are forwarded with a fixed 10 after page, and the whole
        // ActReplyListEntity goes to showReplyList.
        NetworkApiHelper.getInstance().getCommentReplyList(token, rootId, page, 10)
                .compose(RxSchedulers.<ActReplyListEntity>applySchedulers())
                .subscribe(new ZuPuObserver<ActReplyListEntity>(this) {
                    @Override
                    protected void onSuccess(ActReplyListEntity replyListEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showReplyList(replyListEntity);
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

    @Override
    public void likeComment(Long commentId, int type) {
        // commentId + "" turns the Long into text, so a null commentId becomes the string "null"
        // rather than throwing; the request goes through getActReply.
        NetworkApiHelper.getInstance().getActReply(token, commentId + "")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> actReplyNormalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // type is not sent to the server; the anonymous observer captures it and
                        // hands it back beside the result to showLikeResult.
                        getView().showLikeResult(actReplyNormalEntity, type);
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

    @Override
    public void loadCommentDetail(String commentId) {
        // Calls publishContent with commentId, an empty second argument and the fixed kind
        // "DiaryComment".
        NetworkApiHelper.getInstance().publishContent(token, commentId, "", "DiaryComment")
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity diaryDetailEntityNormalEntity) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
