/*
 * Callback from both radio views; true means the left option was chosen.
 */
package cn.beldaria.familytree.view.other.radioView;

/**
 * VIP - 会员选择监听
 */

public interface VipRadioListener {
    void onSelectChanged(boolean normalSelected);
}
