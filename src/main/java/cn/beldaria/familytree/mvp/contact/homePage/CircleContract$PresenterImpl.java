package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter side of the circle contract. Results come back through the matching
 * CircleContract$ViewImpl methods.
 */
public interface CircleContract$PresenterImpl extends BaseMvpPresenterImpl {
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
