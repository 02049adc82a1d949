/*
 * Pairs a view that shows a user's topics as one TopicListEntity with a presenter that loads them
 * page by page.
 */
package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * 我的话题列表相关MVP接口
 */
public class MyTopicListContact {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示我的话题列表
         *
         * @param entity 话题列表数据
         */
        void showMyTopics(TopicListEntity entity);
    }

    /**
     * Only a page number is passed, so the implementation has to know the user itself.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载我的话题列表
         *
         * @param userId 用户ID
         * @param pageNo 页码
         */
        void loadMyTopics(int page);
    }
}
