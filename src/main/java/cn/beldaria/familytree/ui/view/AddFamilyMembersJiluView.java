/*
 * Callbacks a screen implements to show a tip message and to clear its records.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface AddFamilyMembersJiluView extends BaseView {
    void showTip(String msg);
    void clearRecords();
}
