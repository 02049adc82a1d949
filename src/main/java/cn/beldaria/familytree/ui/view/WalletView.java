/*
 * Callbacks for a wallet screen: the balance entity, a message string, and the balance detail
 * data.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;

public interface WalletView extends BaseView {
    void showWalletBalance(UserBalanceEntity data);

    void showWalletMessage(String msg);

    void showBalanceDetail(UserBalanceDetailEntity data);
}
