/*
 * Runs two unrelated requests for the user's own family books: a paged search whose results go to
 * showMyZupuList, and a getPdf call whose result goes to showDownloadResult. Both use the
 * inherited token and a BaseObserver built with null. Each callback returns without touching the
 * view while isInvalid() is true, and failures surface only their message.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.MyZupuContract;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class MyZupuPresenter extends BaseMvpPresenter<MyZupuContract.ViewImpl> implements MyZupuContract.PresenterImpl {

    public MyZupuPresenter(Context context, MyZupuContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The page size is fixed at 20, so callers choose only the page number; with pageNo 2 the
     * request asks for page 2 of 20-entry pages. Name and surname are sent unchanged even when
     * empty.
     */
    @Override
    public void queryMyZupu(String name, String surname, int pageNo) {
        ZupuApi.searchMyBook(token, name, surname, pageNo, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZupuListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ZupuListEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showMyZupuList(response);
                    }
                });
    }

    /**
     * Sends userId to getPdf and forwards the download entity as is; userId is not checked for
     * null or empty here.
     */
    @Override
    public void loadMyZupuList(String userId) {
        ZupuApi.getPdf(token, userId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ZupuDownloadEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuDownloadEntity zupuDownloadEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showDownloadResult(zupuDownloadEntity);
            }
        });
    }
}
