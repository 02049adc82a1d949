package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

/**
 * Callbacks for the album detail screen; the requests are declared in
 * AlbumDetailContract$PresenterImpl.
 */
public interface AlbumDetailContract$ViewImpl extends BaseMvpViewImpl {
    void showMineAlbums(AlbumMineListEntity entity);

    /**
     * loadType and currentPage are both plain ints, so passing them in the wrong order still
     * compiles.
     */
    void updatePage(int loadType, int currentPage);

    void onDeleteResult(DeleteEntity entity);

    void showFamilyAlbum(FamilyAlbumEntity entity);

    void showPhoto(AlbumPhotoEntity entity);

    void onAlbumAdded(AddAlbumeEntity entity);

    void onOperationFinished();

    void showAlbumDetail(AlbumDetailEntity entity);

    /**
     * NormalEntity is raw here, so its payload type is not checked at compile time.
     */
    void showResult(NormalEntity entity);
}
