/*
 * Handles payment for the name-proxy service: creating an order number, opening an Alipay or
 * WeChat payment, polling the payment status, and loading the user's balance and VIP prices.
 * Payment calls go through PayModel, price lookups go through VipModel, and balance and WeChat
 * calls go straight to NetworkApiHelper. Every result is sent to the view cast to NameProxyView,
 * and every failure shows the server message. Only the WeChat order is bound to the activity's
 * DESTROY event; the other requests run until they finish.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.model.PayModel;
import cn.beldaria.familytree.ui.model.VipModel;
import cn.beldaria.familytree.ui.view.NameProxyView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class NameProxyPresenter extends BasePresenter<BaseView> {
    /**
     * Read from getView() once in the constructor; the callbacks cast it to NameProxyView.
     */
    private BaseView view;
    /**
     * Created in the constructor and used by the order-number, Alipay and both status-query
     * methods.
     */
    private PayModel payModel;
    /**
     * Created in the constructor and used only by loadVipPrice.
     */
    private VipModel vipModel;

    public NameProxyPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = getView();
        payModel = new PayModel();
        vipModel = new VipModel();
    }


    /**
     * Same handling as queryPayResult, but asks payModel.getPayResult instead of queryPay.
     */
    public void queryPayStatus(String id) {
        payModel.getPayResult(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> data) {
                        // Only the exact status text complete counts as paid and calls
                        // onNameProxyDone. Any other status, such as a pending one, passes the
                        // same id to showPayError so the screen can retry or report it.
                        if (data.getData().getStatus().equals("complete")) {
                            ((NameProxyView) view).onNameProxyDone();
                        } else {
                            ((NameProxyView) view).showPayError(id);
                        }
                    }

                });
    }

    /**
     * Uses payModel.queryPay, with the same complete-or-error branching as queryPayStatus.
     */
    public void queryPayResult(String id) {
        payModel.queryPay(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> data) {
                        if (data.getData().getStatus().equals("complete")) {
                            ((NameProxyView) view).onNameProxyDone();
                        } else {
                            ((NameProxyView) view).showPayError(id);
                        }
                    }

                });
    }

    /**
     * Besides the saved user id, order number, subject and payWay, the five remaining string
     * arguments are sent empty. The ZfbEntity reply is handed whole to showAlipayPay.
     */
    public void createAlipayOrder(String orderNo, int payWay, String subject) {
        payModel.createPay(SpConstant.getInstance(getContext()).getUserId()
                , orderNo, "", "", "", subject, "", "", payWay)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZfbEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(ZfbEntity data) {
                        ((NameProxyView) view).showAlipayPay(data);
                    }

                });
    }

    /**
     * The generated number from the reply is delivered through showBalanceError, with no other
     * handling here.
     */
    public void fetchOrderNumber(String id, String payMethod) {
        payModel.createOrderNumber(id, payMethod).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<OrderNumberEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<OrderNumberEntity> data) {
                        ((NameProxyView) view).showBalanceError(data.getData().getNumber());

                    }

                });
    }

    /**
     * Queries the balance for the user id saved in SpConstant and passes the whole entity to
     * showBalance.
     */
    public void loadUserBalance() {
        NetworkApiHelper.getInstance().getUserBalance(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UserBalanceEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(UserBalanceEntity data) {
                        ((NameProxyView) view).showBalance(data);
                    }

                });
    }

    /**
     * Only the inner data of the reply reaches showVipPrice, not the wrapper.
     */
    public void loadVipPrice(String zhiZuMp) {
        vipModel.getVipPrices(zhiZuMp)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<VipPriceEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<VipPriceEntity> data) {
                        ((NameProxyView) view).showVipPrice(data.getData());
                    }

                });
    }

    /**
     * Takes the same argument layout as createAlipayOrder, with five empty strings, but goes
     * through NetworkApiHelper.payWxVip and is the only call here bound to DESTROY. Only the inner
     * WxPayEntity reaches showWxPay.
     */
    public void createWxPayOrder(String orderNo, int payWay, String subject) {
        NetworkApiHelper.getInstance().payWxVip(SpConstant.getInstance(getContext()).getUserId()
                , orderNo, "", "", "", subject, "", "", payWay)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<WxPayEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<WxPayEntity> data) {
                        ((NameProxyView) view).showWxPay(data.getData());
                    }

                });
    }

}
