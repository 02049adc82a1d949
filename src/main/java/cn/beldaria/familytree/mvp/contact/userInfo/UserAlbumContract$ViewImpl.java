package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

/**
 * Receives the album list that loadUserAlbums asks for.
 */
public interface UserAlbumContract$ViewImpl extends BaseMvpViewImpl {
    void showUserAlbums(AlbumMineListEntity albumMineListEntity);
}
