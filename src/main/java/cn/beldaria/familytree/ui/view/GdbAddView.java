/*
 * A single callback that tells the implementing screen a Gdb entry was added.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface GdbAddView extends BaseView {
    void onGdbAdded();
}
