package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for user detail. The user and family ids are passed as Strings throughout.
 */
public interface UserDetailInfoContract$PresenterImpl extends BaseMvpPresenterImpl {
    void followUser(String targetUserId);

    void updateUserNote(String targetUserId, String note);

    void loadUserDetail(String targetFamilyId, String targetUserId);

    void unfollowUser(String targetUserId);
}
