package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumBookCreateContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * pageWidth and pageHeight are plain ints, and this contract fixes no unit or range for them.
     */
    void createAlbumBook(String groupId, String groupType, int coverType,
                                     int status, String audioUrl, int pageWidth, int pageHeight);

    void loadAlbumStyles();
    void loadAlbumBookPages(String groupId);

}
