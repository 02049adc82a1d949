/*
 * Callbacks for a VIP screen: Alipay and Wx pay data, VIP prices, user info and balance, a pay
 * result, and separate message and error strings.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;

public interface VipView extends BaseView {

    void showAlipayVip(ZfbEntity data);

    void showVipMessage(String msg);

    void showWxPayVip(WxPayEntity data);

    void showVipError(String msg);

    /**
     * The VIP balance arrives as a plain double, while showUserBalance takes a full
     * UserBalanceEntity.
     */
    void showVipBalance(double data);

    void showUserInfo(UserInfoEntity data);

    void showUserBalance(UserBalanceEntity data);

    void showBalanceMessage(String msg);

    void showVipPriceList(VipPriceEntity data);

    void showPayVipResult(PayVipEntity data);
}
