/*
 * Lets the second profile screen learn that address codes were saved.
 */
package cn.beldaria.familytree.ui.activity.information.view;

import cn.beldaria.familytree.base.BaseView;

public interface UpdateInfoSecondView extends BaseView {

    void onUpdateSuccess();
}
