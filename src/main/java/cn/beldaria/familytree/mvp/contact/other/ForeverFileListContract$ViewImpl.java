package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;

/**
 * View for the file list. The refresh indicator is driven by a plain boolean, separate from the
 * data callbacks for styles, dictionary and books.
 */
public interface ForeverFileListContract$ViewImpl extends BaseMvpViewImpl {
    void showRefreshState(boolean state);

    void showAlbumStyles(AlbumStyleListEntity albumStyleListEntity);

    void showFileDict(DictListEntity dictListEntity);

    void showAlbumBooks(AlbumsBookListEntity albumsBookListEntity);
}
