/*
 * Supports the diary list screen with five independent network requests. Each is composed with
 * RxSchedulers.applySchedulers() and answered by a BaseObserver or ZuPuObserver that checks
 * isInvalid() before calling the view. None of these methods reads the inherited token; personId
 * or diaryId fills the first argument instead. Results map one-to-one onto view methods such as
 * showDiaryList, showCommentResult, showPeopleList and setRefreshing, and failures either show the
 * message or pass false to setRefreshing.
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
import cn.beldaria.familytree.mvp.contact.diary.DiaryListContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class DiaryListPresenter extends BaseMvpPresenter<DiaryListContract.ViewImpl>
        implements DiaryListContract.PresenterImpl {
    public DiaryListPresenter(Context context, DiaryListContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadDiaryList(String personId, String date, int page) {
        // personId fills the first slot and an empty string the second, whereas
        // DiaryClaendarPresenter sends token then personId; date, page and a fixed 20 follow.
        DiaryApi.getPersonDiaryList(personId, "", date, page, 20)
                .compose(RxSchedulers.<DiaryListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onSuccess(DiaryListEntity diaryListEntity) {
                        // isInvalid() is checked first in each callback, so a response that
                        // arrives after the presenter reports itself invalid never reaches
                        // getView().
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDiaryList(diaryListEntity);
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
    public void searchDiaries(String personId, String keyword, String date) {
        // Reuses addActReply with personId in its first slot, an empty string next, keyword in the
        // source position, zeros for both ids, the kind "comment", date in the content position
        // and the target "UserStatuses".
        NetworkApiHelper.getInstance().addActReply(personId, "", keyword, 0, 0, "comment", date, "UserStatuses")
                .compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> GetActReplyListbyRes) {
                        if (isInvalid()) {
                            return;
                        }
                        // The result comes back as a NormalEntity of ActReplyEntity and is shown
                        // through showCommentResult, not showDiaryList.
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
    public void deleteDiary(String personId) {
        // Calls DiaryApi.getNewTips with personId and shows the returned NormalEntity of
        // DiaryDaRenEntity through showPeopleList.
        DiaryApi.getNewTips(personId)
                .compose(RxSchedulers.<NormalEntity<DiaryDaRenEntity>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<DiaryDaRenEntity>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<DiaryDaRenEntity> diaryDaRenEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPeopleList(diaryDaRenEntity);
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
        // Sends diaryId, type and content to likeItem; a success leaves the view unchanged, and
        // only a failure is reported.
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
    public void loadDiaryDetail(String diaryId) {
        // deleteStatus gets diaryId alone, and the DeleteEntity is collapsed to the flag for
        // setRefreshing.
        NetworkApiHelper.getInstance().deleteStatus(diaryId)
                .compose(RxSchedulers.<DeleteEntity>applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {
                    @Override
                    protected void onSuccess(DeleteEntity deleteEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // A non-null entity with getCode() of 0 gives true; a code such as 2 gives
                        // false, and a null entity short-circuits to false before getCode() is
                        // reached.
                        getView().setRefreshing(deleteEntity != null && deleteEntity.getCode() == 0);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // Failure always passes false, matching the nonzero-code case, and the
                        // message is not shown.
                        getView().setRefreshing(false);
                    }
                });
    }
}
