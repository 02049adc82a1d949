/*
 * Backs a payment screen: it loads the book detail, fetches a download price, creates an order and
 * queries an order's pay result. queryPayResult takes the order id as an argument, so the caller
 * supplies it; nothing here keeps the id from createOrder. Detail loading uses a BaseObserver
 * built with null, the other three a ZuPuObserver built with this presenter, and every callback
 * returns without touching the view while isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuPayContract;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;

public class ZupuPayPresenter extends BaseMvpPresenter<ZupuPayContract.ViewImpl> implements ZupuPayContract.PresenterImpl{

    public ZupuPayPresenter(Context context, ZupuPayContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Fetches the book detail by numeric id and shows it with showZupuDetail; no price or payment
     * data is requested here.
     */
    @Override
    public void loadPayOptions(int zupuId) {
        ZupuApi.getDetail(token, zupuId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ZupuDetailEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuDetailEntity zupuDetailEntity) {
                if (isInvalid()) return;
                getView().showZupuDetail(zupuDetailEntity);
            }
        });
    }


    /**
     * All six values go to createVipAndDownload as given, boxed Integers included; the success
     * value is a raw NormalEntity, so the view receives it without a type argument.
     */
    @Override
    public void createOrder(Integer zupuId, Integer surnameId, Integer price, Integer level, Integer year, String category) {
        ZupuApi.createVipAndDownload(token, zupuId, surnameId, price, level, year, category).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity paymentInfoEntity) {
                if (isInvalid()) return;
                getView().showOrderCreated(paymentInfoEntity);
            }
        });
    }

    /**
     * Sends only the order id, without the token, and gives the PayEntity wrapper to
     * showPayResult; each call repeats the lookup, so polling means calling it again.
     */
    @Override
    public void queryPayResult(String orderId) {
        NetworkApiHelper.getInstance().getPayResult(orderId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity<PayEntity>>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity<PayEntity> normalEntity) {
                if (isInvalid()) return;
                getView().showPayResult(normalEntity);
            }
        });
    }

    /**
     * Passes surnameId and price after the book id to getDownloadPrice; failure messages are
     * written to LogHelper before onRequestFailed.
     */
    @Override
    public void getDownloadPrice(int zupuId, Integer surnameId, Integer price) {
        ZupuApi.getDownloadPrice(token, zupuId, surnameId, price).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<ZupuDownloadPriceEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                LogHelper.getInstance().log(message);
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuDownloadPriceEntity zupuDownloadPriceEntity) {
                if (isInvalid()) return;
                getView().showDownloadPrice(zupuDownloadPriceEntity);
            }
        });
    }
}
