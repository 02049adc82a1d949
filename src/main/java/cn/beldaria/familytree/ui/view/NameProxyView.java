/*
 * Callbacks for a payment flow: Alipay and Wx pay data, balance and VIP price data, errors as
 * message strings, and a done signal.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;

public interface NameProxyView extends BaseView {
    void showAlipayPay(ZfbEntity data);

    void showWxPay(WxPayEntity data);

    /**
     * Pay errors and balance errors arrive through separate methods, each with its own message
     * string.
     */
    void showPayError(String msg);

    void showBalance(UserBalanceEntity data);

    void showBalanceError(String msg);

    void showVipPrice(VipPriceEntity data);

    void onNameProxyDone();
}
