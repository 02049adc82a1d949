/*
 * A single callback that hands a QfListEntity to the implementing screen.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.QfListEntity;

public interface QfListView extends BaseView {
    void showQfList(QfListEntity data);
}
