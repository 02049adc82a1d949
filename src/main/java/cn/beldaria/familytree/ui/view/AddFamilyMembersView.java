/*
 * A single callback that tells the implementing screen that members were added.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface AddFamilyMembersView extends BaseView {
    void onMembersAdded();
}
