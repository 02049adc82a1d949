package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

import java.util.List;

public class AlbumListContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showMineAlbums(AlbumMineListEntity entity);

        /**
         * Same (loadType, currentPage) order as AlbumFamilyContract.ViewImpl.updatePage.
         */
        void updatePage(int loadType, int currentPage);

        void onUploadSuccess();
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * The first argument is named token here but familyId in AlbumMineContract's deleteAlbums;
         * both are Strings.
         */
        void deleteAlbums(String token, List<String> selectedKeys);

        void renameAlbum(String albumId, String newName);
    }
}
