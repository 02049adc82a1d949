package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;

/**
 * 通讯录发送申请MVP Contract
 */
public interface ContactSendRequestContract$PresenterImpl extends BaseMvpPresenterImpl {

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
