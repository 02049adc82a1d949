package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * 手机通讯录联系人MVP Contract
 */
public interface PhoneContactContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示手机联系人
     */
    void showPhoneContact(NewContachEntity phoneContact);

    /**
     * 显示新联系人
     */
    void showNewContact(NewContachEntity newContact);
}
