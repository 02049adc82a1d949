/*
 * Callbacks that deliver a list of ZiLiaoEntity DataBean items and signal a refresh.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.ZiLiaoEntity;

import java.util.List;

public interface ZiLiaoView extends BaseView {
    void showZiLiaoList(List<ZiLiaoEntity.DataBean> list);

    void onZiLiaoRefreshed();
}
