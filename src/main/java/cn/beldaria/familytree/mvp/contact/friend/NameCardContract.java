/*
 * Pairs a name-card view with a presenter that loads user info and a curriculum vitae, shares a
 * card, and loads card data. Every presenter method takes a single String id and returns void.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * showCurriculumVitae and showEditedCurriculumVitae share CurriculumVitaeEntity, so only the
 * method called tells fresh and edited data apart.
 */
public class NameCardContract {

    /**
     * 名片页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示用户信息
         */
        void showUserInfo(UserInfoEntity userInfo);

        /**
         * 显示履历信息
         */
        void showCurriculumVitae(CurriculumVitaeEntity curriculumVitae);

        /**
         * 显示编辑后的履历信息
         */
        void showEditedCurriculumVitae(CurriculumVitaeEntity curriculumVitae);
    }

    /**
     * 名片页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载用户信息
         */
        void loadUserInfo(String userId);

        /**
         * 加载履历信息
         */
        void loadCurriculumVitae(String userId);

        /**
         * 分享名片
         */
        void shareNameCard(String userId);

        /**
         * 加载名片数据（通讯录）
         */
        void loadNameCard(String targetId);
    }
}
