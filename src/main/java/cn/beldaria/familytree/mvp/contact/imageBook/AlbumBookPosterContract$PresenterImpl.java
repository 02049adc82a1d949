package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumBookPosterContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * This takes groupId as a String, as createAlbumBook and loadAlbumBookPages also do.
     */
    void loadAlbumBookPoster(String groupId);
}
