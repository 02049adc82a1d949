/*
 * Loads a list of history-today entries for one clan and month and hands it to the view. The
 * request carries the inherited token, the clan id, the month string, the caller's ver and the
 * fixed value 20. It is threaded by RxSchedulers.applySchedulers() and observed by a BaseObserver
 * whose callbacks stop when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.HistoryTodayContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayListEntity;

public class HistoryTodayPresenter extends BaseMvpPresenter<HistoryTodayContract.ViewImpl>
    implements HistoryTodayContract.PresenterImpl {
    public HistoryTodayPresenter(Context context, HistoryTodayContract.ViewImpl viewImpl) {
        super(context, viewImpl);
    }

    @Override
    public void loadHistoryTodayList(String bigFamilyId, String month, int ver) {
        NetworkApiHelper.getInstance()
            .getHistoryTodayList(token, bigFamilyId, month, ver, 20)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<HistoryTodayListEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    // As in the detail presenter, the observer's message is replaced with null
                    // before onRequestFailed is called.
                    getView().onRequestFailed(null);
                }

                @Override
                protected void onSuccess(HistoryTodayListEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showHistoryList(data);
                }
            });
    }
}
