/*
 * Callbacks for a bank card screen: refresh its cards, and receive a BankEntity or a
 * BankStatusEntity to display.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;

public interface BankCardView extends BaseView {
    void refreshCards();
    void showBankInfo(BankEntity bankEntity);
    void showBankStatus(BankStatusEntity bankStatusEntity);
}
