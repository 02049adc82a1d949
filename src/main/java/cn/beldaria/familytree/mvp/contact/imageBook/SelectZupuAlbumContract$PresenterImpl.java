package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface SelectZupuAlbumContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadAlbumPhoto(String id);
    /**
     * page and sort are both ints, and the contract fixes no valid values for them.
     */
    void loadZupuAlbums(int page, int sort);
    void bindAlbumToZupu(String zupuId, String pid);
}
