package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

public interface AlbumListContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * The first argument is named token here but familyId in AlbumMineContract's deleteAlbums;
     * both are Strings.
     */
    void deleteAlbums(String token, List<String> selectedKeys);

    void renameAlbum(String albumId, String newName);
}
