/*
 * Searches the entries of one item by keyword for the search view, asking EntryApi.getItemList for
 * 10 results per request with the presenter's token. The EntryListEntity goes to showEntryList and
 * a failure message to onRequestFailed, each skipped while isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.EntrySearchContract;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;

public class EntrySearchPresenter extends BaseMvpPresenter<EntrySearchContract.ViewImpl> implements EntrySearchContract.PresenterImpl {

    public EntrySearchPresenter(Context context, EntrySearchContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void searchEntries(String itemId, String word, Long cursorId, Integer page) {
        EntryApi.getItemList(token, itemId, word, cursorId, page, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<EntryListEntity>(null){
                    @Override
                    protected void onSuccess(EntryListEntity entity) {
                        if (isInvalid()) return;
                        getView().showEntryList(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
