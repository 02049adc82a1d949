package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for a user's albums. The device type and the target user are both Strings.
 */
public interface UserAlbumContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadUserAlbums(String deviceType, String targetUserId);
}
