package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.TuiGuangRankEntity;

import java.util.List;

/**
 * type is the ranking the request was sent for ("overall" or "weekList").
 */
public interface RankListView extends BaseView {
    void showRankList(String type, List<TuiGuangRankEntity> data);

    /**
     * Takes the same element type as showRankList; only the method called separates the two cases.
     */
    void showRankListMore(String type, List<TuiGuangRankEntity> data);
}
