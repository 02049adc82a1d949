/*
 * A single callback that hands an FwsBillDetailEntity to the implementing screen for display.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;

public interface FwsBillView extends BaseView {
    void showBillDetail(FwsBillDetailEntity data);
}
