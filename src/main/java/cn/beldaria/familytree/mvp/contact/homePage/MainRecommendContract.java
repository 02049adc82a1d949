/*
 * Defines the recommendation tab's contract. The presenter has load calls for ads, topics, home
 * tabs, news channels, square messages, recommended contacts, family sign status and name sources.
 * The view has one onXxxLoaded callback per result, each taking a whole response entity or list.
 */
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
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignStatusEntity;
import cn.beldaria.familytree.mvp.model.other.NameSourceEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class MainRecommendContract {
    public interface ViewImpl extends BaseMvpViewImpl {
        void onTopicTypesLoaded(DictListEntity response);

        void onContactsLoaded(ContactListEntity response);

        void onSignStatusLoaded(FamilySignStatusEntity response);

        void onNameSourceLoaded(NameSourceEntity response);

        void onBannersLoaded(List<AdeEntity> response);

        /**
         * This is the only callback here with a second argument: a tag string that travels next to
         * the square message list.
         */
        void onDynamicLoaded(SysMsgSquareListEntity response, String tag);

        void onTopicsLoaded(TopicListEntity response);

        void onHomeTabsLoaded(List<HomeTabEntity> response);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {






        void loadAds();

        /**
         * Topics are fetched for one content id, one int page at a time.
         */
        void loadTopics(String contentId, int page);
        /**
         * Both a preload and a plain load of recommended contacts exist; the contract leaves how
         * they differ to the implementation.
         */
        void preloadRecommendContacts();
        void loadHomeTabs();
        void loadNewsChannels();
        void loadSquareMessages(String type);
        void loadRecommendContacts();
        void loadFamilySignStatus();
        void loadNameSources();
    }
}
