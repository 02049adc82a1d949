/*
 * Sends the news-detail screen's requests through ReadApi and NetworkApiHelper, and hands each
 * response to one callback of NewsDetailContract.ViewImpl. Every method follows the same pattern:
 * build the request with the presenter's token field, compose RxSchedulers.applySchedulers(), and
 * subscribe an observer. That observer returns early when isInvalid() is true, before it touches
 * getView(). The methods share no state beyond the token and view held by BaseMvpPresenter, and
 * none needs another to have run first. Failures go to onRequestFailed with the server message in
 * every method except unlikeNews, which reports a failed load through showNewsDetail instead.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.reads.ReadApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.NewsDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;

public class NewsDetailPresenter extends BaseMvpPresenter<NewsDetailContract.ViewImpl> implements NewsDetailContract.PresenterImpl {
    public NewsDetailPresenter(Context context, NewsDetailContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void likeNews(long id) {
        // Sends ReadApi.shareNews for the given id and forwards the raw NormalEntity to
        // showShareResult. No response code is checked here, so the view must inspect it.
        ReadApi.shareNews(token, id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        // The isInvalid() guard comes before every getView() call in this class.
                        // Without it, a late response would reach the view after the presenter is
                        // no longer valid.
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().showShareResult(normalEntity);
                    }
                });
    }

    @Override
    public void unlikeNews(long id) {
        // Loads the news detail page for id through ReadApi.getNewsDetail.
        ReadApi.getNewsDetail(token, id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewsDetailPageEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        // A transport or server failure is reported as an unsuccessful load with
                        // no entity, rather than through onRequestFailed.
                        getView().showNewsDetail(false, null);
                    }

                    @Override
                    protected void onSuccess(NewsDetailPageEntity newsDetailPageEntity) {
                        if (isInvalid()) return;
                        // Success needs both a non-null body and code 0. For example, a body with
                        // code 1 yields showNewsDetail(false, entity), so the view still receives
                        // the body on a failed load.
                        boolean isLoadSuccess = newsDetailPageEntity != null && newsDetailPageEntity.getCode() == 0;
                        getView().showNewsDetail(isLoadSuccess, newsDetailPageEntity);
                    }
                });
    }

    @Override
    public void collectNews(long id) {
        // Passes 0 as the third argument of ReadApi.likeNews and hands the Integer-typed
        // NormalEntity, unchecked, to showCollectResult.
        ReadApi.likeNews(token, id, 0).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<Integer>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<Integer> doCollectEntityNormalEntity) {
                        if (isInvalid()) return;
                        getView().showCollectResult(doCollectEntityNormalEntity);
                    }
                });
    }

    @Override
    public void loadReplies(long targetId, int page) {
        // targetId + "" turns the long id into the String the API takes. The page size is fixed at
        // 10, so callers advance page to load further comments.
        ReadApi.getCommentList(token, targetId + "", "xinwen", "comment", page, 10).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ActReplyListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ActReplyListEntity actReplyListEntity) {
                        if (isInvalid()) return;
                        getView().showReplies(actReplyListEntity);
                    }
                });
    }

    @Override
    public void replyNews(String msg, long targetId) {
        // Posts msg as a comment on targetId. It uses the same two type strings as loadReplies but
        // in the opposite argument order, and passes fixed -1 values for the last two arguments.
        ReadApi.addComment(token, msg, "comment", "xinwen", targetId, -1, -1).compose(RxSchedulers.applySchedulers()).subscribe(
                new BaseObserver<NormalEntity<ActReplyEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> baseResponse) {
                        if (isInvalid()) return;
                        // The whole response, including the created ActReplyEntity, goes to the
                        // view without a code check.
                        getView().showReplyResult(baseResponse);
                    }
                });
    }

    @Override
    public void shareNews(String tranNo) {
        // Looks up a payment result by the transaction number tranNo through NetworkApiHelper
        // rather than ReadApi, and reports it with showRewardResult.
        NetworkApiHelper.getInstance().getPayResult(tranNo).compose(RxSchedulers.applySchedulers()).subscribe(
                new ZuPuObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> baseResponse) {
                        if (isInvalid()) return;
                        getView().showRewardResult(baseResponse);
                    }
                });
    }

    @Override
    public void submitComment(long id, String msg, int type, String comment_id) {
        // Sends ReadApi.reward with id, msg, type and comment_id passed straight through. The
        // response goes unchecked to showLikeResult.
        ReadApi.reward(token, id, msg, type, comment_id).compose(RxSchedulers.applySchedulers()).subscribe(
                new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().showLikeResult(normalEntity);
                    }
                });
    }

    @Override
    public void loadCommentPage(long id, int page) {
        // Calls ReadApi.scoreNews with the news id and the requested page.
        ReadApi.scoreNews(token, id, page).
                compose(RxSchedulers.applySchedulers()).subscribe(
                new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity baseResponse) {
                        if (isInvalid()) return;
                        // page is echoed back with the response so the view knows which requested
                        // page this result belongs to.
                        getView().showCommentResult(baseResponse, page);
                    }
                });
    }

    @Override
    public void loadNewsDetail(long id) {
        // Same endpoint (news/like) as collectNews, with 1 instead of 0 as the last argument.
        ReadApi.likeNews(token, id, 1).compose(RxSchedulers.applySchedulers()).subscribe(
                new BaseObserver<NormalEntity<Integer>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<Integer> doCollectEntityNormalEntity) {
                        if (isInvalid()) return;
                        // This shares showCollectResult with collectNews, so the view can tell the
                        // two apart only by the response content.
                        getView().showCollectResult(doCollectEntityNormalEntity);
                    }
                });
    }
}
