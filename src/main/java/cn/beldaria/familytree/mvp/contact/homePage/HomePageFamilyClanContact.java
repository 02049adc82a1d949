/*
 * Declares the contract between the family clan home page and its presenter. PresenterImpl holds
 * the requests, each taking the user's access token, and ViewImpl holds the callbacks that take
 * the results. The load methods pair by subject with the show callbacks, such as loadTopics with
 * showTopics and loadMyFamilyClanPage with showMyFamilyClans.
 */
package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyCircleHomeStateEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class HomePageFamilyClanContact {
    /**
     * FamilyClanFragment calls loadMyFamilyClanPage with page 0 on first load and on refresh, and
     * with a page one higher on each load more.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl{
        /**
         * 加载我的家族列表
         * @param token
         */
        void loadMyFamilyClanPage(String token, int page);

        /**
         * 加入家族
         *
         * @param token
         * @param familyId
         */
        void joinFamilyClan(String token, long familyId);

        /**
         * 加载推荐家族列表
         */
        void loadRecommendFamilyClans(String token);

        /**
         * 加载家族动态首页
         *
         * @param token
         */
        void loadFamilyCircleHomeState(String token);

        /**
         * 加载话题列表
         *
         * @param token
         */
        void loadTopics(String token);

        /**
         * 加载未读消息数
         *
         * @param token
         */
        void loadUnreadNoticeCount(String token);
    }

    /**
     * FamilyClanFragment implements these callbacks; its showUnreadNotice hides the notice dot for
     * any count of zero or below.
     */
    public interface ViewImpl extends BaseMvpViewImpl{
        /**
         * 显示未读消息数
         */
        void showUnreadNotice(int count);
        /**
         * 显示申请加入家族圈结果
         *
         * @param result
         */
        void showApplyResult(ApplyFamilyCiclerEntity result);

        /**
         * 显示家族动态首页内容
         *
         * @param content
         */
        void showFamilyCircleHomeState(FamilyCircleHomeStateEntity content);

        /**
         * 展示话题列表
         *
         * @param topicList
         */
        void showTopics(TopicListEntity topicList);

        /**
         * 显示我的家族列表
         */
        void showMyFamilyClans(FamilyClanListEntity entities);

        /**
         * 显示推荐家族
         * @param familyClanList
         */
        void showRecommendFamilyClans(FamilyClanListEntity familyClanList);
    }
}
