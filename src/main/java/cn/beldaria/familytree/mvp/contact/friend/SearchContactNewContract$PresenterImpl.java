package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 搜索联系人（新）MVP Contract
 */
public interface SearchContactNewContract$PresenterImpl extends BaseMvpPresenterImpl {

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
