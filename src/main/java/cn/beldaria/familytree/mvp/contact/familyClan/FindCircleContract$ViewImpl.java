package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;

/**
 * Ranking and circle list results use different entity types.
 */
public interface FindCircleContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 排名
     *
     * @param result
     */
    void showRankList(FamilyCLanRankListEntity result);

    void showCircleList(FamilyClanListEntity result);
}
