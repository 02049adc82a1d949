/*
 * Pairs a contact-search view, which receives one NewContachEntity, with a presenter that searches
 * by keyword and page or invites by phone and name.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Both invite arguments are Strings, so keep phone before name.
 */
public class SearchContactContract {

    /**
     * 搜索联系人MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示搜索结果
         */
        void showSearchResult(NewContachEntity newContachEntity);
    }

    /**
     * 搜索联系人MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 搜索联系人
         */
        void searchContact(String keyword, int page);

        /**
         * 通过手机号邀请
         */
        void inviteByPhone(String phone, String name);
    }
}
