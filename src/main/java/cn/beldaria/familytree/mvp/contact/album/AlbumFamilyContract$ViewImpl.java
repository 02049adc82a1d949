package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;

/**
 * Callbacks for the family album screen; the requests are declared in
 * AlbumFamilyContract$PresenterImpl.
 */
public interface AlbumFamilyContract$ViewImpl extends BaseMvpViewImpl {
    void showFamilyAlbumInfo(FamilyAlbumEntity entity);

    /**
     * Same (loadType, currentPage) order as the presenter's loadAlbumPage.
     */
    void updatePage(int loadType, int currentPage);

    void onOperationFinished();

    void showAlbumBaseInfo(AlbumBaseInfoEntity entity);
}
