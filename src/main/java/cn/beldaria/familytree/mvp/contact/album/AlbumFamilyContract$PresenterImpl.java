package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

import java.util.List;

public interface AlbumFamilyContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * Here the first int is a load type and the second the page.
     */
    void loadAlbumPage(int loadType, int currentPage);

    void deleteAlbums(String token, List<String> selectedKeys);

    void selectTab(int position);
}
