package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;

public interface AlbumBookCreateContract$ViewImpl extends BaseMvpViewImpl {
    /**
     * The create result arrives wrapped in NormalEntity<AlbumBookEntity>, whereas the poster
     * contract passes AlbumBookEntity directly.
     */
    void showCreateAlbumResult(NormalEntity<AlbumBookEntity> entity);
    void showAlbumStyles(AlbumStyleListEntity entity);
    void showAlbumBookPages(AlbumsBookPageListEntity entity);

}
