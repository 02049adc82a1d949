package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 联系人申请列表MVP Contract
 */
public interface ContactRequestContract$PresenterImpl extends BaseMvpPresenterImpl {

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
