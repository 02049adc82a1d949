package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;

public interface AlbumImageListContract$ViewImpl extends BaseMvpViewImpl {
    void showImageUploadResult(String url, boolean isUpdateCover);

    void showAlbumBook(AlbumBookEntity entity);

    /**
     * Style and book results both arrive wrapped in NormalEntity, unlike showAlbumBook, which
     * takes AlbumBookEntity directly.
     */
    void showAlbumStyleResult(NormalEntity<AlbumStyleEntity> entity);
    void showAlbumPages(AlbumsBookPageListEntity entity);
    void showAlbumModels(AlbumsModelListEntity entity);

    void showAlbumBookResult(NormalEntity<AlbumBookEntity> entity);

    void setRefreshing(boolean isRefreshing);
}
