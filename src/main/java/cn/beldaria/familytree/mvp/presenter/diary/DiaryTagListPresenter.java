/*
 * Loads one page of the diary tag list with the inherited token and hands it to its view. The
 * request goes through the shared scheduler transformer and a BaseObserver. Its callbacks check
 * isInvalid() before calling the view, sending errors to onRequestFailed and the list to
 * showTagList.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryTagListContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;

public class DiaryTagListPresenter extends BaseMvpPresenter<DiaryTagListContract.ViewImpl> implements
        DiaryTagListContract.PresenterImpl {

    public DiaryTagListPresenter(Context context, DiaryTagListContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The category string "zt" and the count 20 are fixed, so max is the only value a caller can
     * vary.
     */
    @Override
    public void loadTagList(int max) {
        DiaryApi.getTagsList(token, "zt", max, 20).compose(RxSchedulers.<DiaryTagListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryTagListEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DiaryTagListEntity response) {
                        if (isInvalid()) return;
                        getView().showTagList(response);
                    }
                });
    }
}
