package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;

public interface AlbumBookPosterContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * This gets the bare AlbumBookEntity, not wrapped in NormalEntity.
     */
    void showAlbumBookPoster(AlbumBookEntity entity);

}
