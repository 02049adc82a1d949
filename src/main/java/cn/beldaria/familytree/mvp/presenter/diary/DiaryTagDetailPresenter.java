/*
 * Sends four kinds of request for a diary-tag page and reports to its view. It fetches the tag
 * detail by id, posts a reply on an item, sends a like, and loads one page of the statuses list.
 * Every callback checks isInvalid() before touching getView(), and failures reach onRequestFailed
 * with errMsg only. All methods but sendComment use the inherited token, and none relies on
 * another having run first.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryTagDetailContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class DiaryTagDetailPresenter extends BaseMvpPresenter<DiaryTagDetailContract.ViewImpl> implements
        DiaryTagDetailContract.PresenterImpl {

    public DiaryTagDetailPresenter(Context context, DiaryTagDetailContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Looks the tag up by its numeric id and passes the entity unchanged to showTagDetail.
     */
    @Override
    public void loadTagPage(int tagId) {
        DiaryApi.findNewTagById(token, tagId).compose(RxSchedulers.<DiaryTagDetailEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryTagDetailEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DiaryTagDetailEntity response) {
                        if (isInvalid()) return;
                        getView().showTagDetail(response);
                    }
                });
    }

    /**
     * Posts a reply of kind "comment" with the given content on item id under the "UserStatuses"
     * type. The empty string and the two 0L values are fixed. This is the only observer here built
     * as a ZuPuObserver with this presenter; the others use BaseObserver(null).
     */
    @Override
    public void renameTag(String id, String content) {
        NetworkApiHelper.getInstance().addActReply(token, "", id, 0L, 0L, "comment", content, "UserStatuses").compose(RxSchedulers.<NormalEntity<ActReplyEntity>>applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> response) {
                        if (isInvalid()) return;
                        getView().showCommentResult(response);
                    }
                });
    }

    /**
     * Sends a like for iTag with the count and token passed in; the success callback is empty, so
     * the view hears only about failures.
     */
    @Override
    public void sendComment(String token, int likeNum, String iTag) {
        NetworkApiHelper.getInstance().likeItem(token, likeNum, iTag)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                    }
                });
    }

    /**
     * Loads a statuses list from sinceId, with an empty third argument and max and the fixed 20 as
     * the last two; the result goes whole to showDiaryList.
     */
    @Override
    public void setTagPrivacy(String sinceId, int max) {
        DiaryApi.getStatusesList(token, sinceId, "", max, 20).compose(RxSchedulers.<DiaryListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DiaryListEntity response) {
                        if (isInvalid()) return;
                        getView().showDiaryList(response);
                    }
                });
    }
}
