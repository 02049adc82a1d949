/*
 * Pairs a view for sending a contact request with a presenter for sending, resetting and checking
 * request status. The view gets send results as SendMsgResultEntity from the chat model, errors as
 * plain Strings, and contact-home and common-contact data as their own entities.
 * sendRequestMessage takes a prebuilt ChatMsgEntity plus the target's uid and name.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;

/**
 * Every uid here is a String, not a numeric id, and the presenter methods return void.
 */
public class ContactSendRequestContract {

    /**
     * 通讯录发送申请MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示发送结果
         */
        void showSendResult(SendMsgResultEntity sendMsgResult);

        /**
         * 处理错误信息
         */
        void showErrorMessage(String errorMessage);

        /**
         * 显示联系人主页数据
         */
        void showContactHome(ContactHomeEntity contactHome);

        /**
         * 显示共同联系人
         */
        void showCommonContact(ContactCommonEntity commonContact);
    }

    /**
     * 通讯录发送申请MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 发送好友申请
         */
        void sendFriendRequest(String toUid, String remark);

        /**
         * 发送申请消息
         */
        void sendRequestMessage(ChatMsgEntity message, String targetUid, String targetName);

        /**
         * 重置申请状态
         */
        void resetRequest();

        /**
         * 检查申请状态
         */
        void checkRequestStatus(String targetUid);
    }
}
