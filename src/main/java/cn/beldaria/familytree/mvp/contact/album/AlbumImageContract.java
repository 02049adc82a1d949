package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class AlbumImageContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showResult(NormalEntity entity);

        /**
         * Both methods take NormalEntity, so only the method called tells the view which request
         * finished.
         */
        void showSaveResult(NormalEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void updateImageName(String photoId, String description);

        /**
         * Same signature as AlbumFavoriteListContract's setFavorite, so one implementation can satisfy
         * both.
         */
        void setFavorite(String photoId, boolean favorite);
    }
}
