package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;

import java.util.List;

public class AlbumFamilyContract {

    /**
     * Callbacks for the family album screen; the requests are declared in
     * PresenterImpl.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFamilyAlbumInfo(AlbumFamilyListEntity entity);

        /**
         * Same (loadType, currentPage) order as the presenter's loadAlbumPage.
         */
        void updatePage(int loadType, int currentPage);

        void onOperationFinished();

        void showAlbumBaseInfo(AlbumBaseInfoEntity entity);
        void hideLoading3();
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Here the first int is a load type and the second the page.
         */
        void loadAlbumPage(int loadType, int currentPage);

        void deleteAlbums(String token, List<String> selectedKeys);

        void selectTab(int position);
    }
}
