/*
 * Pairs a friend-request list view with a presenter that loads pages and accepts or rejects single
 * requests. Accept and reject take a uid plus a list position, and the view's result methods also
 * receive a position, so a caller can match each result to its row.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;

/**
 * The accept and reject callbacks take a raw NormalEntity, so their payload types are not checked
 * at compile time.
 */
public class ContactRequestContract {

    /**
     * 联系人申请列表MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示请求列表
         */
        void showRequestList(ContactRequestListEntity requestList);

        /**
         * 显示接受请求结果
         */
        void showAcceptResult(NormalEntity result, int position);

        /**
         * 显示拒绝请求结果
         */
        void showRejectResult(NormalEntity result, int position);
    }

    /**
     * 联系人申请列表MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载加好友请求列表
         */
        void loadRequestList(int page);

        /**
         * 接受加好友请求
         */
        void acceptRequest(String uid, int position);

        /**
         * 拒绝加好友请求
         */
        void rejectRequest(String uid, int position);
    }
}
