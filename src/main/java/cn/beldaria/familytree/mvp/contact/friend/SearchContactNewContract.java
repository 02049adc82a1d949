/*
 * Pairs a view that shows a ContactListEntity of search results with a presenter that searches by
 * keyword and submits a new contact.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

/**
 * submitNewContact takes six Strings then an int position, so swapped String arguments still
 * compile.
 */
public class SearchContactNewContract {

    /**
     * 搜索联系人（新）MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示搜索联系人列表
         */
        void showSearchContactList(ContactListEntity contactList);
    }

    /**
     * 搜索联系人（新）MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 搜索新联系人
         */
        void searchNewContact(String keyword);

        /**
         * 提交新联系人
         */
        void submitNewContact(String houseId, String relatedUid, String junzuId, 
                             String phone, String content, String sex, int position);
    }
}
