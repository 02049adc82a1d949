package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public interface SelectZupuAlbumContract$ViewImpl extends BaseMvpViewImpl {
    void showAlbumPhoto(AlbumPhotoEntity entity);
    void showFamilyAlbum(FamilyAlbumEntity entity);
    /**
     * showMyAlbums takes AlbumMineListEntity from the album model package, not from the shared
     * entity package.
     */
    void showMyAlbums(AlbumMineListEntity entity);
}
