package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.MainRecommendEntity;

import java.util.List;

/**
 * Contract for the home recommendation tab.
 */
public class MainRecommendContract {
    public interface ViewImpl extends BaseMvpViewImpl {
        void showMulti(MultiEntity object);

        void showRelations(MyRelationEntity object);

        void showDailyTask(TaskDailyEntity object);

        /**
         * showRecommendations and showRecommendationDetail both receive a MainRecommendEntity.
         */
        void showRecommendations(MainRecommendEntity recommendEntity);

        void showAds(List<AdeEntity> adeEntities);

        /**
         * The boolean comes first, then the message.
         */
        void showRecommendResult(boolean success, String message);

        void showRecommendationDetail(MainRecommendEntity recommendEntity);

        void showTabs(List<HomeTabEntity> tabs);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {


        /**
         * pageIndex is a String here, not an int as in most other contracts.
         */


        /**
         * pageIndex is again a String. Pass it in the same form as in loadRecommendPage.
         */


        /**
         * loadAds and loadTabs each take only a code String.
         */
        void loadAds();

        void loadTopics(String contentId, int page);
        void preloadRecommendContacts();
        void loadHomeTabs();
        void loadNewsChannels();
        void loadSquareMessages(String type);
        void loadRecommendContacts();
        void loadFamilySignStatus();
        void loadNameSources();
    }
}
