package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumFavoriteListContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Only the page is passed, with no page size, unlike AlbumDetailContract's loadAlbumPage.
     */
    void loadFavoritePage(int currentPage);

    void setFavorite(String photoId, boolean favorite);
}
