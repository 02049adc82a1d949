package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;

public interface ModifyAlbumBookContract$ViewImpl extends BaseMvpViewImpl {
    void showModifyResult(NormalEntity entity);

    /**
     * showAlbumModelList and showAlbumModelDetail share AlbumsModelListEntity, so the compiler
     * won't catch a call to the wrong one.
     */
    void showAlbumModelList(AlbumsModelListEntity entity);
    void setSaveEnabled(boolean isEnabled);
    void showAlbumModelDetail(AlbumsModelListEntity entity);
    void showEditPages(AlbumsBookPageListEntity entity);
}
