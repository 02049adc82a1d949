/*
 * Defines the clan topic list screen. For one clan id, the presenter loads clan details, the
 * user's role, join applications, and a topic list that is sorted, filtered by keyword and paged.
 * The view receives each result or a message.
 */
package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanTopicListContact {
    public interface ViewImpl extends BaseMvpViewImpl {
        // 1. 显示宗族话题列表
        void onTopicListLoaded(TopicListEntity entity, String type);

        void showClanDetail(FamilyClanDetailEntity entity);

        void onApplyStateLoaded(ApplyFamilyCiclerEntity entity);

        void showMessage(String message);
        /**
         * Receives the new role as a plain state string rather than an entity.
         */
        void updateRoleState(String newState);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        // 1. 加载宗族话题列表

        
        // 2. 加载宗族详情
        void loadClanDetail(long clanId);
        

        /**
         * Page and size are separate ints, so the caller chooses both the page number and the page
         * length.
         */
        void loadClanTopicList(String sort, long clanId, String keyword, int page, int size);
        void loadClanRole(long clanId);
        void loadApplyFamilyCiclers(long clanId);
    }
}
