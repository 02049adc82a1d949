/*
 * Requests a book's photo list one entry per page and hands each result to the view together with
 * the page it was requested for.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuGetImagesContract;
import cn.beldaria.familytree.mvp.model.zupu.ZupuReadListEntity;

public class ZupuGetImagesPresenter extends BaseMvpPresenter<ZupuGetImagesContract.ViewImpl> implements ZupuGetImagesContract.PresenterImpl{

    public ZupuGetImagesPresenter(Context context, ZupuGetImagesContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The page size is fixed at 1, and page is captured from the argument, so if requests for
     * pages 4 and 5 overlap, each result reaches showPageImages paired with its own page even when
     * they complete out of order.
     */
    @Override
    public void loadPageImages(int zupuId, int page) {
        ZupuApi.listPhotos(token,zupuId,page,1).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ZupuReadListEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuReadListEntity zupuReadListEntity) {
                if (isInvalid()) return;
                getView().showPageImages(page,zupuReadListEntity);
            }
        });
    }
}
