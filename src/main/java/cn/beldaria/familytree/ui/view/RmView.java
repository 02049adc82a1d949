/*
 * A single callback that hands a MyRelationEntity to the implementing screen for display.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.MyRelationEntity;

public interface RmView extends BaseView {
    void showRelation(MyRelationEntity data);
}
