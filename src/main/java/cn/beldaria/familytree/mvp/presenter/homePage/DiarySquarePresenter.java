/*
 * Feeds the diary square screen with several independent requests, each routed to its own view
 * method. They cover a paged status list, a status list requested with "carousel", a getDarenList
 * page, a "zt" tag list, posting a comment and a likeItem call. Most requests observe through
 * BaseObserver built with null. likeDiary and submitComment use ZuPuObserver built with this
 * presenter. Every callback that touches the view first returns when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.DiarySquareContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

/**
 * Presenter：日记广场（调用 Model 层数据操作，通知视图更新和显示相关数据）
 */

public class DiarySquarePresenter extends BaseMvpPresenter<DiarySquareContract.ViewImpl> implements DiarySquareContract.PresenterImpl {
    public DiarySquarePresenter(Context context, DiarySquareContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadDiaryPage(int pageNo) {
        // pageNo is forwarded with two empty strings and a fixed 20. The list goes to
        // showSearchResults, not showDiaryList, which receives the "carousel" request instead.
        DiaryApi.getStatusesList(token, "", "", pageNo, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(DiaryListEntity response) {
                        if (isInvalid()) return;
                        getView().showSearchResults(response);
                    }
                });
    }

    @Override
    public void likeDiary(int pageNo) {
        // Only pageNo comes from the caller. It is sent to getDarenList with a fixed 20, and the
        // result goes to showDiaryDaRen.
        DiaryApi.getDarenList(token, pageNo, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<DiaryDaRenListEntity>(this) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(DiaryDaRenListEntity response) {
                        if (isInvalid()) return;
                        getView().showDiaryDaRen(response);
                    }
                });
    }

    @Override
    public void loadDiaryTags() {
        // Reuses getStatusesList with "carousel" as the second string and 0 in the pageNo
        // position. Repeated calls therefore request the same slice, and the list goes to
        // showDiaryList.
        DiaryApi.getStatusesList(token, "", "carousel", 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(DiaryListEntity response) {
                        if (isInvalid()) return;
                        getView().showDiaryList(response);
                    }
                });
    }

    @Override
    public void submitComment(String statusId, String text) {
        // Posts text as a "comment" reply on statusId under the "UserStatuses" type, with an empty
        // first string and 0L in both id slots. The typed NormalEntity<ActReplyEntity> reply goes
        // to showReplyResult.
        NetworkApiHelper.getInstance().addActReply(token, "", statusId, 0L, 0L, "comment",text, "UserStatuses")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> response) {
                        if (isInvalid()) return;
                        getView().showReplyResult(response);
                    }
                });
    }

    @Override
    public void loadDiaryDetail(int pageNo) {
        // Requests tags with the "zt" argument for pageNo and a fixed 20, then shows them through
        // showDiaryTags.
        DiaryApi.getTagsList(token, "zt", pageNo, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DiaryTagListEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(DiaryTagListEntity response) {
                        if (isInvalid()) return;
                        getView().showDiaryTags(response);
                    }
                });
    }

    @Override
    public void searchDiaries(String keyword, int pageNumber) {
        // Passes keyword and pageNumber to likeItem, with the token last rather than first as in
        // the other calls in this class.
        NetworkApiHelper.getInstance().likeItem(keyword, pageNumber, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(failureMessage);
                    }

                    // Success is left empty, so the view hears only about failures from this
                    // request.
                    @Override
                    protected void onSuccess(NormalEntity response) {

                    }
                });
    }
}
