package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface AlbumImagePreviewContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * All three methods take albumBookId as a String.
     */
    void loadPreviewImages(String albumBookId);
    void savePreviewBook(String albumBookId, String name, String audio);
    void loadPreviewBook(String albumBookId);
}
