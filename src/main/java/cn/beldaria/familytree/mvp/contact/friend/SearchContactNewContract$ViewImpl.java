package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

/**
 * 搜索联系人（新）MVP Contract
 */
public interface SearchContactNewContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示搜索联系人列表
     */
    void showSearchContactList(ContactListEntity contactList);
}
