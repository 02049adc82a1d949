package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public class UserAlbumContract {

    /**
     * Receives the album list that loadUserAlbums asks for.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showUserAlbums(AlbumMineListEntity albumMineListEntity);
    }

    /**
     * Presenter for a user's albums. The device type and the target user are both Strings.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadUserAlbums(String deviceType, String targetUserId);
    }
}
