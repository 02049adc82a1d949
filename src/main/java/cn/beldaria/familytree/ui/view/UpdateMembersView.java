/*
 * Marker view contract for updating members; it adds nothing to BaseView.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface UpdateMembersView extends BaseView {



}
