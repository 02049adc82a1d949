package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.model.homePage.HavaTagEntity;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class CircleContract {

    /**
     * View callbacks for the circle screen. Each show method takes its response entity as a single
     * argument.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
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

    /**
     * Presenter side of the circle contract. Results come back through the matching
     * ViewImpl methods.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadInterestPoints();

        void loadTopicsPage(String topicName, int page);

        void loadTags(String tagName);
        void loadRankList();
        void loadTopicById(long topicId);
        void searchFamilyClan(String clanName);
        void refreshCircle();
        /**
         * topicId is a boxed Integer, unlike the long ids elsewhere here, so implementations can
         * receive a null.
         */
        void likeTopic(Integer topicId, int zan);
        void loadNextPage();
        void loadFamilyClanById(long clanId);
    }
}
