/*
 * Callback a screen implements to learn managers were removed.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface FamilyCiclerRemoveManagersView extends BaseView {
    public void onManagersRemoved();
}
