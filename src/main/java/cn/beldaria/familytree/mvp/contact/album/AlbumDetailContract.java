package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

import java.util.List;

public class AlbumDetailContract {

    /**
     * Callbacks for the album detail screen; the requests are declared in
     * PresenterImpl.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showMineAlbums(AlbumMineListEntity entity);

        /**
         * loadType and currentPage are both plain ints, so passing them in the wrong order still
         * compiles.
         */
        void updatePage(int loadType, int currentPage);

        void onDeleteResult(DeleteEntity entity);

        void showFamilyAlbum(AlbumFamilyListEntity entity);

        void showPhoto(AlbumPhotoEntity entity);

        void onAlbumAdded(AddAlbumeEntity entity);

        void onOperationFinished();

        void showAlbumDetail(AlbumDetailEntity entity);

        /**
         * NormalEntity is raw here, so its payload type is not checked at compile time.
         */
        void showResult(NormalEntity entity);
        void hideLoading2();
    }

    /**
     * Requests for the album detail screen; the matching callbacks are declared in
     * ViewImpl.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * The second int is a page size, unlike AlbumFamilyContract's (loadType, currentPage); both
         * are plain ints, so a mix-up still compiles.
         */
        void loadAlbumPage(int currentPage, int pageSize);

        void refresh();

        void requestAlbumInfo(String token);

        void setVisibility(String albumId, boolean visible);

        void deleteAlbum(String albumId);

        /**
         * Seven Strings in a row mean the compiler cannot catch swapped arguments, so callers must
         * keep this exact order.
         */
        void updateAlbumInfo(String albumId, String albumName, String remark, String cover,
                             String familyAlbumType, String beginTime, String endTime);

        void updatePhotoPosition(String photoId, int position);

        void deletePhotos(String albumId, List<String> photoIds);
    }
}
