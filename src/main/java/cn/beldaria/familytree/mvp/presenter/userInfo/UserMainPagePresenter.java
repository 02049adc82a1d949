/*
 * Presenter for a user's page that turns six view requests into network calls. Each call runs
 * through RxSchedulers.applySchedulers() and is answered by an anonymous observer. Every callback
 * first checks isInvalid() and returns early. Otherwise failures go to onRequestFailed, except the
 * status call, which maps a failure to showEmptyState(false), and handled successes go to a view
 * method chosen per request. Nothing is kept between calls apart from the fixed commentType and
 * the inherited token, so requests can be issued in any order and their answers arrive
 * independently.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserMainPageContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class UserMainPagePresenter extends BaseMvpPresenter<UserMainPageContract.ViewImpl> implements UserMainPageContract.PresenterImpl {

    /**
     * Fixed source-type value sent with the reply-list request in loadUserDiaries; no other method
     * here reads it.
     */
    private String commentType = "UserComments";

    public UserMainPagePresenter(Context context, UserMainPageContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Sends statusId to deleteStatus and turns the answer into a boolean for showEmptyState. A
     * response with code 0 gives true, while a null entity, any other code (for example 1) or a
     * failed request gives false.
     */
    @Override
    public void checkUserFollow(String statusId) {
        NetworkApiHelper.getInstance().deleteStatus(statusId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        // Return early when isInvalid() reports true so the view is left
                        // untouched; every callback in these presenters starts with this same
                        // guard.
                        if (isInvalid()) {
                            return;
                        }
                        getView().showEmptyState(false);
                    }

                    @Override
                    protected void onSuccess(DeleteEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showEmptyState(entity != null && entity.getCode() == 0);
                    }
                });
    }

    /**
     * Fetches one page of replies for userCardNo through getActReplyListBySource. The call sends
     * the inherited token, the fixed commentType and a fixed trailing 3, so callers choose only
     * the card number and the page. The whole entity goes to showPageReplies.
     */
    @Override
    public void loadUserDiaries(String userCardNo, int page) {

        NetworkApiHelper.getInstance().getActReplyListBySource(token, userCardNo, commentType, page, 3)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ActReplyListEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(ActReplyListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPageReplies(entity);
                    }
                });
    }

    /**
     * Passes cardNo, commentId and statusId unchanged to likeItem; failures are reported through
     * onRequestFailed.
     */
    @Override
    public void loadUserReplies(String cardNo, int commentId, String statusId) {
        NetworkApiHelper.getInstance().likeItem(cardNo, commentId, statusId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {

                    }
                });
    }

    /**
     * Only replyToStatus and replyText are sent to getActReply. position is not sent; the callback
     * captures it and hands it back unchanged with the result to showDeleteResult, so the view
     * gets back the index it passed in.
     */
    @Override
    public void updateUserProfile(String replyToStatus, String repliedStatus, String statusId, String replyText, int position) {
        NetworkApiHelper.getInstance().getActReply(replyToStatus, replyText)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDeleteResult(entity, position);
                    }
                });
    }

    /**
     * Posts replyValue through addActReply against itemId for userCardNo. The remaining arguments
     * are fixed (an empty string, two 0L values, "comment" and "UserStatuses"), so every call from
     * here sends the same kind and source. The returned NormalEntity goes whole to
     * showPageReplyResult.
     */
    @Override
    public void loadUserProfile(String itemId, String userCardNo, String replyValue) {
        NetworkApiHelper.getInstance().addActReply(itemId, "", userCardNo, 0L, 0L, "comment", replyValue, "UserStatuses")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPageReplyResult(entity);
                    }
                });
    }

    /**
     * Loads the diary list for itemId and userCardNo from DiaryApi rather than NetworkApiHelper,
     * with an empty second argument and a fixed 20 after page. The result goes to showDiaries.
     */
    @Override
    public void loadUserPage(String itemId, String userCardNo, int page) {
        DiaryApi.getPersonDiaryList(itemId, "", userCardNo, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(DiaryListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDiaries(entity);
                    }
                });
    }
}
