/*
 * Loads one history-today entry by its numeric id and shows it. loadHistoryTodayDetail sends the
 * inherited token and the id, applies RxSchedulers.applySchedulers() and subscribes a
 * BaseObserver. Both callbacks return early when isInvalid() is true; otherwise a success goes to
 * showDetail and a failure to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.HistoryTodayDetailContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayDetailEntity;

public class HistoryTodayDetailPresenter extends BaseMvpPresenter<HistoryTodayDetailContract.ViewImpl>
    implements HistoryTodayDetailContract.PresenterImpl {

    public HistoryTodayDetailPresenter(Context context, HistoryTodayDetailContract.ViewImpl viewImpl) {
        super(context, viewImpl);
    }

    @Override
    public void loadHistoryTodayDetail(int id) {
        NetworkApiHelper.getInstance()
            .getHistoryTodayDetail(token,id)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<HistoryTodayDetailEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    // The observer's failure text is dropped and null is passed, so the view gets
                    // no message to show and must accept a null argument.
                    getView().onRequestFailed(null);
                }

                @Override
                protected void onSuccess(HistoryTodayDetailEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showDetail(data);
                }
            });
    }
}
