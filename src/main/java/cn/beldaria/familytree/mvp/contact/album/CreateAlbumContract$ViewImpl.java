package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * onAlbumAdded has the same signature in the AlbumDetail and AlbumMine views, so one handler can
 * serve all three.
 */
public interface CreateAlbumContract$ViewImpl extends BaseMvpViewImpl {
    void onAlbumAdded(AddAlbumeEntity entity);

    void updatePage(int loadType, int currentPage);

    void showManagedAlbum(ManagerAlbumEntity entity);

    void onOperationFinished();
}
