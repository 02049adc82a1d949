package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;

/**
 * 新的好友申请页面MVP Contract
 */
public interface FriendApplyContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载好友申请列表
     */
    void loadApplyList();

    /**
     * 接受好友申请
     */
    void acceptApply(String applyId, int position);

    /**
     * 拒绝好友申请
     */
    void rejectApply(String applyId, int position);

    /**
     * 发送申请消息
     */
    void sendApplyMessage(ChatMsgEntity chatMsg);
}
