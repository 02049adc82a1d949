/*
 * Loads one page of the diary preview feed: loadPreviewPage asks DiaryApi.getStatusesList for page
 * pg with the inherited token, two empty string arguments and a fixed 20. It then passes the list
 * to showPreviewList, or the failure text to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryFastPreviewContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;

public class DiaryFastPreviewPresenter extends BaseMvpPresenter<DiaryFastPreviewContract.ViewImpl>
        implements DiaryFastPreviewContract.PresenterImpl {

    public DiaryFastPreviewPresenter(Context context, DiaryFastPreviewContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadPreviewPage(int pg) {
        // pg is forwarded without bounds checking, and the presenter holds no paging state, so
        // tracking which page comes next is left to the caller.
        DiaryApi.getStatusesList(token, "", "", pg, 20)
                .compose(RxSchedulers.<DiaryListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null){
                    @Override
                    protected void onSuccess(DiaryListEntity diaryListEntity) {
                        // The isInvalid() check drops responses that arrive once the presenter
                        // reports itself invalid.
                        if (isInvalid()){
                            return;
                        }
                        getView().showPreviewList(diaryListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
