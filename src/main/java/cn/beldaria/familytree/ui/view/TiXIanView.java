/*
 * Callbacks for a withdrawal flow: Alipay and Wx data, submitted, refreshed, done or cancelled
 * signals, an error message, an integer result, and PayVipEntity data.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;

public interface TiXIanView extends BaseView{
    void showAlipayWithdraw(ZfbEntity data);

    void onWithdrawSubmitted();

    void showWithdrawError(String msg);

    /**
     * The result is a NormalEntity typed with Integer, unlike the plain message string that
     * showWithdrawError takes.
     */
    void showWithdrawResult(NormalEntity<Integer> data);

    void showWxWithdraw(WxPayEntity data);

    void showPayVip(PayVipEntity data);

    void onWithdrawRefreshed();

    void onWithdrawDone();

    void onWithdrawCancelled();
}
