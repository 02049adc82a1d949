/*
 * Drives the entry detail screen with three independent requests: the entry's detail, a short
 * preview page of its data bank media, and a page of name-history items. They can be called in any
 * order, and each result goes to its own view method. Every failure goes to the shared
 * onRequestFailed, so the view cannot tell from that callback which request failed. Callbacks are
 * skipped while isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.EntryDetailContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

public class EntryDetailPresenter extends BaseMvpPresenter<EntryDetailContract.ViewImpl> implements EntryDetailContract.PresenterImpl {

    public EntryDetailPresenter(Context context, EntryDetailContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadDataBankList(String itemId, Long entryId, Long cursorId, Integer page) {
        EntryApi.getMediaListByItemId(token, itemId, entryId, cursorId, page, 6)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DataBankListEntity>(null){

                    @Override
                    protected void onSuccess(DataBankListEntity entity) {
                        if (isInvalid()) return;
                        getView().showDataBank(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadNameHistory(Long viewId, Integer page) {
        EntryApi.getRelationNews(token, viewId, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NameHistoryListEntity>(null){

                    @Override
                    protected void onSuccess(NameHistoryListEntity entity) {
                        if (isInvalid()) return;
                        getView().showNameHistory(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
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
