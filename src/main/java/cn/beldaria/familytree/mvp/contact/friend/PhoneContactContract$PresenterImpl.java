package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 手机通讯录联系人MVP Contract
 */
public interface PhoneContactContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载手机联系人
     */
    void loadPhoneContacts();

    /**
     * 邀请联系人
     */
    void inviteContact(int position);

    /**
     * 过滤联系人
     */
    void filterContacts(int position);

    /**
     * 发送邀请
     */
    void sendInvite(String phone, String content);
}
