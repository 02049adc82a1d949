package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 通讯录主页面MVP Contract
 */
public interface ContactMainContract$PresenterImpl extends BaseMvpPresenterImpl {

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
