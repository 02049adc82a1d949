package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;

/**
 * Sole callback of the search-type contract. It receives an InterestPointListEntity.
 */
public interface FamilyClanSearchTypeContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 展示搜索
     *
     * @param result
     */
    void showInterestPoints(InterestPointListEntity result);
}
