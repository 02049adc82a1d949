/*
 * Supplies wheel-picker labels for city entries by returning the name of the entry at each
 * position.
 */
package cn.beldaria.familytree.mvp.view.adapter.common;

import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.view.zupu.zupuWheelView.WheelViewAdapter;

public class CityAdapter extends WheelViewAdapter<CityEntity> {
    @Override
    public String getItemText(int position) {
        return getItem(position).getName();
    }
}
