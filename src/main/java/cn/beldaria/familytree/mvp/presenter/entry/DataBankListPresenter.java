/*
 * Loads one page of media for an entry into the data bank list view, asking
 * EntryApi.getMediaListByItemId for 10 items per page with the presenter's token. The result goes
 * to showDataBank and a failure message to onRequestFailed; both callbacks return early while
 * isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.DataBanListContract;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;

public class DataBankListPresenter extends BaseMvpPresenter<DataBanListContract.ViewImpl> implements DataBanListContract.PresenterImpl {

    public DataBankListPresenter(Context context, DataBanListContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadDataBankList(String itemId, Long entryId, Long cursorId, Integer page) {
        EntryApi.getMediaListByItemId(token, itemId, entryId, cursorId,
                page, 10).compose(RxSchedulers.applySchedulers())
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
}
