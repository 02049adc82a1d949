/*
 * Pairs a new-friend-application view with a presenter that loads the list, accepts or rejects one
 * application, and sends a chat message. The list arrives as NormalEntity wrapping a List of
 * NewAddFriendEntity, while accept and reject results use a raw NormalEntity.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;

import java.util.List;

/**
 * Each apply action takes a String applyId and an int position; the view's result methods each
 * take an int as their second argument.
 */
public class FriendApplyContract {

    /**
     * 新的好友申请页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示申请列表
         */
        void showApplyList(NormalEntity<List<NewAddFriendEntity>> applyList);

        /**
         * 显示接受申请结果
         */
        void showAcceptResult(NormalEntity normalEntity, int friendID);

        /**
         * 显示拒绝申请结果
         */
        void showRejectResult(NormalEntity normalEntity, int position);
    }

    /**
     * 新的好友申请页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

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
}
