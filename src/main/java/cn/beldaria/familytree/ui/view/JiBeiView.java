package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface JiBeiView {
    void onJiBaiUrlLoaded(String url, Long targetId);
    void onTaskLoaded(NewFamilyTaskEntity.DataBean rewardMode);
    void onTaskRewardReceived(FamilyCompleteTaskEntity.DataBean dataBean);
    void onFriendRequestSent();
    void showError(String s);
}
