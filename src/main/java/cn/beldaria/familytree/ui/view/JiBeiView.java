package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

/** The screen the presenter reports to: what its implementer shows. */
public interface JiBeiView {
    void onJiBaiUrlLoaded(String url, Long targetId);
    void onTaskLoaded(NewFamilyTaskEntity.DataBean rewardMode);
    void onTaskRewardReceived(FamilyCompleteTaskEntity.DataBean dataBean);
    void onFriendRequestSent();
    void showError(String s);
    /** checkMobile: the member's phone belongs to a user who is already a friend (chat offered). */
    void onHurry(FamilyBean familyBean, boolean showAddMom, boolean showAddDad, String userId, String name);
    /** checkMobile: the member's phone belongs to a user who is not a friend yet (add offered). */
    void onShowAddFriend(FamilyBean familyBean, boolean showAddMom, boolean showAddDad, String userId);
    /** checkMobile: no user has the member's phone (invite offered). */
    void onShowInvite(FamilyBean familyBean, boolean showAddMom, boolean showAddDad, String userId);
    /** createTree succeeded: the user's own node now exists. */
    void onFamilyTreeCreated();
}
