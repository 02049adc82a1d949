package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;

public interface NewFamilyCircleView extends BaseView {
    /**
     * Dynamic data and like data come in separate calls.
     */
    void showDynamic(FcDynamiEntity data);

    void showDynamicZan(DynamicZanEntity data);
}
