package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public interface AlbumListContract$ViewImpl extends BaseMvpViewImpl {
    void showMineAlbums(AlbumMineListEntity entity);

    /**
     * Same (loadType, currentPage) order as AlbumFamilyContract$ViewImpl.updatePage.
     */
    void updatePage(int loadType, int currentPage);

    void onOperationFinished();
}
