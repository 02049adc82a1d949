/*
 * Callbacks that deliver a user's data to a screen: the profile, visitors, badges, posts, the jng
 * list, family circles, friend state and the outcome of deleting, liking, commenting and replying.
 * Failures arrive as text through showError.
 */
package cn.beldaria.familytree.ui.view;

import java.util.List;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VistorEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface UserDetailView {
    void showUserInfo(UserInfoEntity entity);
    void showVisitors(VistorEntity entity);
    void showBadges(CangKuEntity cangKuEntity);
    void showPubs(MultiEntity multiEntity);
    void showJngList(List<JngEntity> jngEntities);
    void showFamilyCircles(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> familyCiclerBeans);
    void showFriendStatus(String status);
    void onFriendAdded();
    void onFriendRequestSent();
    void onDeleted(DeleteEntity e);
    /**
     * Carries the new like count together with the item position, so only that entry needs
     * updating.
     */
    void updateLike(int likes, int position);
    void addComment(String commentId);
    void addReply(String commentId);
    void showError(String e);
}
