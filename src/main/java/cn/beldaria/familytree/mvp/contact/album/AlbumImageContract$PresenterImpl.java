package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumImageContract$PresenterImpl extends BaseMvpPresenterImpl {
    void updateImageName(String photoId, String description);

    /**
     * Same signature as AlbumFavoriteListContract's setFavorite, so one implementation can satisfy
     * both.
     */
    void setFavorite(String photoId, boolean favorite);
}
