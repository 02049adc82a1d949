/*
 * Fetches the detail of one entry view by item id and view id for the base-info list. The
 * EntryDetailEntity goes to showEntryDetail and a failure message to onRequestFailed, and neither
 * reaches the view while isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.EntryBaseInfoListContract;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryBaseInfoListPresenter extends BaseMvpPresenter<EntryBaseInfoListContract.ViewImpl> implements EntryBaseInfoListContract.PresenterImpl {

    public EntryBaseInfoListPresenter(Context context, EntryBaseInfoListContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadEntryDetail(String itemId, Long viewId) {
        EntryApi.findViewById(token, itemId, viewId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<EntryDetailEntity>(null){

                    @Override
                    protected void onSuccess(EntryDetailEntity entity) {
                        if (isInvalid()) return;
                        getView().showEntryDetail(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
