/*
 * Pairs a contact-list view with a presenter for loading, refreshing and searching contacts. The
 * presenter methods return void, so nothing comes back from the call itself; the view has three
 * show methods for the list, a contact home and user info.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

/**
 * searchFriends takes five positional arguments, with three ints (page, pageSize, order) between
 * two Strings, so mixing up the ints still compiles.
 */
public class ContactMainContract {

    /**
     * 通讯录主页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示联系人列表
         */
        void showContactList(ContactListEntity contactList);

        /**
         * 显示联系人主页数据
         */
        void showContactHome(ContactHomeEntity homeEntity);

        /**
         * 显示用户信息
         */
        void showUserInfo(UserInfoEntity userInfo);
    }

    /**
     * 通讯录主页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载联系人列表
         */
        void loadContacts();

        /**
         * 刷新联系人列表
         */
        void refreshContacts();

        /**
         * 搜索联系人
         */
        void searchFriends(String searchType, int page, int pageSize, int order, String sort);
    }
}
