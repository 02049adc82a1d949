/*
 * Serves the diary detail screen by issuing one network request per user action and forwarding
 * each result to a view method. Requests go through NetworkApiHelper or DiaryApi, each composed
 * with RxSchedulers.applySchedulers(). Several send the inherited token, while sendComment and
 * getDiaryDetail send no token at all. Callbacks are either a ZuPuObserver built with the
 * presenter or a BaseObserver built with null, and they check isInvalid() before touching
 * getView(). No state is kept between calls, so the methods can be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryDetailContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class DiaryDetailPresenter extends BaseMvpPresenter<DiaryDetailContract.ViewImpl>
        implements DiaryDetailContract.PresenterImpl {
    public DiaryDetailPresenter(Context context, DiaryDetailContract.ViewImpl view) {
        super(context, view);
    }


    @Override
    public void deleteDiary(Long diaryId) {
        // Sends diaryId through deleteComment and reports the outcome through showResult.
        NetworkApiHelper.getInstance().deleteComment(token, diaryId)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The NormalEntity goes to showResult as received; no field of it is
                        // inspected here.
                        getView().showResult(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only msg is forwarded; code is dropped.
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void replyComment(long replyId, long rootId, String zupuId, String sourceId, String content) {
        // sourceId takes the slot that DiaryCommentDetailPresenter fills with commentId; replyId
        // and rootId are longs, and the fixed "reply" and "UserStatuses" bracket the content.
        NetworkApiHelper.getInstance().addActReply(token, zupuId, sourceId, replyId,
                rootId, "reply", content, "UserStatuses")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> normalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Replies land in showReplyResult, kept separate from showCommentResult,
                        // which editDiary feeds from the same addActReply call.
                        getView().showReplyResult(normalEntity);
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
    public void likeDiary(Long diaryId, int type) {
        // diaryId + "" converts the Long to text, so a null id is sent as the string "null"; type
        // stays local and returns with the result in showLikeResult.
        NetworkApiHelper.getInstance().getActReply(token, diaryId + "")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> actReplyNormalEntity) {
                        if (isInvalid()) {
                            return;
                        }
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
    public void editDiary(String diaryId, String content) {
        // Compared with replyComment's call, the positions differ: an empty string where zupuId
        // goes, content in the source slot, zero for both replyId and rootId, the kind "comment",
        // and diaryId where the reply text goes.
        NetworkApiHelper.getInstance().addActReply(token, "", content, 0, 0, "comment", diaryId, "UserStatuses")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> GetActReplyListbyRes) {
                        if (isInvalid()) {
                            return;
                        }
                        // The whole NormalEntity wrapper goes to showCommentResult; the
                        // ActReplyEntity inside is not unwrapped here.
                        getView().showCommentResult(GetActReplyListbyRes);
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
    public void sendComment(String diaryId, int type, String content) {
        // likeItem receives diaryId, type and content with no token; a success leaves the view
        // untouched, and only a failure reaches it, through onRequestFailed.
        NetworkApiHelper.getInstance().likeItem(diaryId, type, content)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity NormalEntity) {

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
    public void removeDiary(String slug) {
        // Looks up the diary by slug through DiaryApi.findBySlug and shows the returned
        // DiaryDetailEntity with showDiaryDetail.
        DiaryApi.findBySlug(token, slug)
                .compose(RxSchedulers.<DiaryDetailEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryDetailEntity>(null) {
                    @Override
                    protected void onSuccess(DiaryDetailEntity diaryDetailEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDiaryDetail(diaryDetailEntity);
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
    public void setDiaryPrivacy(String slug, int privacy) {
        // privacy is passed in the slot just before the fixed 10, after slug and the source kind
        // "UserStatuses"; the resulting reply list goes to showReplyList.
        NetworkApiHelper.getInstance().getActReplyListBySource(token, slug, "UserStatuses", privacy, 10)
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
    public void getDiaryDetail(String diaryId) {
        // deleteStatus is called with diaryId alone, and its DeleteEntity is reduced to one
        // boolean for setLiked.
        NetworkApiHelper.getInstance().deleteStatus(diaryId)
                .compose(RxSchedulers.<DeleteEntity>applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {
                    @Override
                    protected void onSuccess(DeleteEntity deleteEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The flag is true only when the entity is non-null and getCode() is 0: a
                        // code of 0 gives true, a code of 1 gives false, and a null entity gives
                        // false without calling getCode().
                        getView().setLiked(deleteEntity != null && deleteEntity.getCode() == 0);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed request also sets false, leaving the view in the same state as
                        // a nonzero code, and the message is not shown.
                        getView().setLiked(false);
                    }
                });
    }
}
