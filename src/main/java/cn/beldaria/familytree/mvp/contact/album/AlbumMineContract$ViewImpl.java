package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;

/**
 * Callbacks for the user's album list; the requests are declared in
 * AlbumMineContract$PresenterImpl.
 */
public interface AlbumMineContract$ViewImpl extends BaseMvpViewImpl {
    void onOperationFinished();

    void showMineAlbums(AlbumMineListEntity entity);

    void onAlbumAdded(AddAlbumeEntity entity);

    void showAlbumBaseInfo(AlbumBaseInfoEntity entity);

    void onDeleteResult(DeleteEntity entity);

    /**
     * NormalEntity is raw here, so the payload type is unchecked at compile time.
     */
    void showResult(NormalEntity entity);

    void updatePage(int loadType, int currentPage);
}
