/*
 * A single callback that delivers a list of HomeNewsEntity DataBean items to the implementing
 * screen.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.HomeNewsEntity;

import java.util.List;

public interface SxyView extends BaseView {

    void showNewsList(List<HomeNewsEntity.DataBean> data);
}
