/*
 * Pairs a search-and-recommend view with a presenter offering three void requests: load
 * recommendations, search by keyword, and search recommendations by a phone string.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;

/**
 * showAddResult takes a raw NormalEntity, so its payload type is unchecked.
 */
public class ContactSearchRecommendContract {

    /**
     * 通讯录搜索和推荐MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示搜索额外数据
         */
        void showSearchExtra(ContactSearchExtraEntity searchExtra);

        /**
         * 显示添加结果
         */
        void showAddResult(NormalEntity result);
    }

    /**
     * 通讯录搜索和推荐MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载推荐列表
         */
        void loadRecommendList();

        /**
         * 按关键字搜索
         */
        void searchByKeyword(String keyword);

        /**
         * 搜索推荐
         */
        void searchRecommend(String phone);
    }
}
