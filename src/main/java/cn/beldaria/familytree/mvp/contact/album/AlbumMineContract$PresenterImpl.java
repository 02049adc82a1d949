package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

public interface AlbumMineContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadAlbumsByUser(String familyId);

    void refreshMineAlbums();

    /**
     * The parameter is an album id here but is named token in AlbumDetailContract's
     * requestAlbumInfo.
     */
    void requestAlbumInfo(String albumId);

    /**
     * Same seven-String signature and order as in AlbumDetailContract and CreateAlbumContract.
     */
    void updateAlbumInfo(String albumId, String albumName, String remark, String cover,
                         String familyAlbumType, String beginTime, String endTime);

    void renameAlbum(String albumId, String newName);

    void deleteAlbums(String familyId, List<String> albumIds);
}
