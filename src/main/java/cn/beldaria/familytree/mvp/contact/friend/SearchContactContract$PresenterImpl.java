package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 搜索联系人MVP Contract
 */
public interface SearchContactContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 搜索联系人
     */
    void searchContact(String keyword, int page);

    /**
     * 通过手机号邀请
     */
    void inviteByPhone(String phone, String name);
}
