package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 新的好友申请页面MVP Contract
 */
public interface FriendApplyContract$ViewImpl extends BaseMvpViewImpl {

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
