package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

public class CreateAlbumContract {

    /**
     * onAlbumAdded has the same signature in the AlbumDetail and AlbumMine views, so one handler can
     * serve all three.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void onAlbumAdded(AddAlbumeEntity entity);

        void updatePage(int loadType, int currentPage);

        void showManagedAlbum(ManagerAlbumEntity entity);

        void onPhotosUploaded();
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Both create methods take familyId, name, remark and cover, but only this one takes begin and
         * end times.
         */
        void createAlbum(String familyId, String name, String remark, String cover, String beginTime, String endTime);

        /**
         * loadType comes first here, before familyId.
         */
        void createAlbumWithType(int loadType, String familyId, String name, String remark, String cover);

        void deleteAlbum(String id);

        void updateAlbumInfo(String albumId, String albumName, String remark, String cover,
                             String familyAlbumType, String beginTime, String endTime);

        void addPhotos(String token, List<String> images);
    }
}
