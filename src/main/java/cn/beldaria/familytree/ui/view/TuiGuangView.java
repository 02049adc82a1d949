/*
 * A single callback that hands a SpreadEntity to the implementing screen.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.SpreadEntity;

public interface TuiGuangView extends BaseView {

    void showSpread(SpreadEntity data);
}
