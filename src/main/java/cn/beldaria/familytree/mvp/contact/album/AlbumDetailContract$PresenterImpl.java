package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

/**
 * Requests for the album detail screen; the matching callbacks are declared in
 * AlbumDetailContract$ViewImpl.
 */
public interface AlbumDetailContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * The second int is a page size, unlike AlbumFamilyContract's (loadType, currentPage); both
     * are plain ints, so a mix-up still compiles.
     */
    void loadAlbumPage(int currentPage, int pageSize);

    void refresh();

    void requestAlbumInfo(String token);

    void setVisibility(String albumId, boolean visible);

    void deleteAlbum(String albumId);

    /**
     * Seven Strings in a row mean the compiler cannot catch swapped arguments, so callers must
     * keep this exact order.
     */
    void updateAlbumInfo(String albumId, String albumName, String remark, String cover,
                         String familyAlbumType, String beginTime, String endTime);

    void updatePhotoPosition(String photoId, int position);

    void deletePhotos(String albumId, List<String> photoIds);
}
