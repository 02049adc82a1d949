/*
 * Marker view contract for the create-family screen; it adds nothing to BaseView.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface CreateFamilyView extends BaseView {

}
