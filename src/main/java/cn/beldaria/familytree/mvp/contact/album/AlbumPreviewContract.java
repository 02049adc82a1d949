package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;

public class AlbumPreviewContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * showFavoritePhoto and showPhoto take the same AlbumPhotoEntity; only the method called tells
         * the results apart.
         */
        void showFavoritePhoto(AlbumPhotoEntity entity);

        void showAlbumDetail(AlbumDetailEntity entity);

        void showPhoto(AlbumPhotoEntity entity);

        void showUpdateResult(UpDataEntity entity);

        void showOperateResult(OperateEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadPhotoPage(int currentPage);

        void updatePhotoDescription(String photoId, String description);

        void setCoverPhoto(String photoId);

        /**
         * Takes a single id, while AlbumDetailContract's deletePhotos takes an album id and a list.
         */
        void deletePhoto(String entityId);

        void updatePhotoPosition(String photoId, int newPosition);
    }
}
