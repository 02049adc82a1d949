/*
 * Fetches one server dictionary, chosen by the fixed key zupu_service_2, and passes it to the
 * view's showContactDict, or passes the error message to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.ZupuContactContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class ZupuContactPresenter extends BaseMvpPresenter<ZupuContactContract.ViewImpl> implements ZupuContactContract.PresenterImpl {

    public ZupuContactPresenter(Context context, ZupuContactContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadContacts() {
        // The presenter itself is handed to ZuPuObserver. Each callback still checks isInvalid
        // before touching the view, so a reply that arrives after the view is gone does nothing.
        NetworkApiHelper.getInstance()
                .getDictList(token, "zupu_service_2")
                .compose(RxSchedulers.<DictListEntity>applySchedulers())
                .subscribe(new ZuPuObserver<DictListEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(DictListEntity dictListEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showContactDict(dictListEntity);
                    }
                });
    }
}
