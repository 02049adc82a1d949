package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumPreviewContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadPhotoPage(int currentPage);

    void updatePhotoDescription(String photoId, String description);

    void setCoverPhoto(String photoId);

    /**
     * Takes a single id, while AlbumDetailContract's deletePhotos takes an album id and a list.
     */
    void deletePhoto(String entityId);

    void updatePhotoPosition(String photoId, int newPosition);
}
