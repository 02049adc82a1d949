/*
 * Callbacks that deliver two lists to one screen: detail entries as FwsDetailEntity and monthly
 * amounts as MonthMoneyEntity.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;

import java.util.List;

public interface FwsDetailListView extends BaseView {
    void showDetailList(List<FwsDetailEntity> data);

    void showMonthlyMoney(List<MonthMoneyEntity> data);
}
