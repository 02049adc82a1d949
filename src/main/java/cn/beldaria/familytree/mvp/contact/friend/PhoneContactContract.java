/*
 * Pairs a phone-contact view with a presenter that loads contacts, acts on one contact by list
 * position, and sends an invite by phone and message text.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Both view methods take NewContachEntity, so the method called, not the type, separates phone
 * contacts from new ones.
 */
public class PhoneContactContract {

    /**
     * 手机通讯录联系人MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示手机联系人
         */
        void showPhoneContact(NewContachEntity phoneContact);

        /**
         * 显示新联系人
         */
        void showNewContact(NewContachEntity newContact);
    }

    /**
     * 手机通讯录联系人MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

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
}
