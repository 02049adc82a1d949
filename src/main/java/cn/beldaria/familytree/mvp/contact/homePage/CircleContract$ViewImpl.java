package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.homePage.HavaTagEntity;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * View callbacks for the circle screen. Each show method takes its response entity as a single
 * argument.
 */
public interface CircleContract$ViewImpl extends BaseMvpViewImpl {
    void showInterestPoints(InterestPointListEntity entity);

    void showTopics(TopicListEntity entity);


    void showRankList(FamilyCLanRankListEntity entity);
    void showFamilyClanList(FamilyClanListEntity entity);
    void showTags(HavaTagEntity entity);
    void showActionResult(NormalEntity entity);
    /**
     * This takes the same FamilyClanListEntity type as showFamilyClanList, so the compiler will
     * not catch a call made to the wrong one.
     */
    void showFamilyClanPage(FamilyClanListEntity entity);
    void showFollowResult(NormalEntity entity);
}
