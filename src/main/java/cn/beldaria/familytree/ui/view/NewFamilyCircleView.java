package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.DynamicZanEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;

public interface NewFamilyCircleView extends BaseView {
    /**
     * Dynamic data and like data come in separate calls.
     */
    void showDynamic(FcDynamiEntity data);

    void showDynamicZan(DynamicZanEntity data);

    /**
     * The clan detail, for the screens that ask for it; the others ignore it.
     */
    default void onFamilyClanLoaded(FamilyClanDetailEntity entity) {
    }
}
