package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;

import java.util.List;

public class AlbumMineContract {

    /**
     * Callbacks for the user's album list; the requests are declared in
     * PresenterImpl.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void onOperateComplete();

        void showMineAlbums(AlbumMineListEntity entity);

        void onAlbumAdded(AddAlbumeEntity entity);

        void showAlbumBaseInfo(AlbumBaseInfoEntity entity);

        void onDeleteResult(DeleteEntity entity);

        /**
         * NormalEntity is raw here, so the payload type is unchecked at compile time.
         */
        void showResult(NormalEntity entity);

        void updatePage(int loadType, int currentPage);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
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
}
