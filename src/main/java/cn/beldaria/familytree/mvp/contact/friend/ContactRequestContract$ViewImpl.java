package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;

/**
 * 联系人申请列表MVP Contract
 */
public interface ContactRequestContract$ViewImpl extends BaseMvpViewImpl {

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
