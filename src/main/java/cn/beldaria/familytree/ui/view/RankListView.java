package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;

import java.util.List;

public interface RankListView extends BaseView {
    void showRankList(List<TuiGuangRankEntity> data);

    /**
     * Takes the same element type as showRankList; only the method called separates the two cases.
     */
    void showRankListMore(List<TuiGuangRankEntity> data);
}
