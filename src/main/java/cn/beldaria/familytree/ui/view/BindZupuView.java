/*
 * A single callback, onZupuBound, that the implementing screen receives after a Zupu bind.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface BindZupuView extends BaseView {

    void onZupuBound();
}
