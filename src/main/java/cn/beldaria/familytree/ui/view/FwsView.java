/*
 * A single callback that hands an FwsInfoEntity to the implementing screen.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsInfoEntity;

public interface FwsView extends BaseView {
    void showFwsInfo(FwsInfoEntity data);
}
