package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class AlbumFavoriteListContract {

    /**
     * showResult takes a raw NormalEntity, so its payload type is unchecked at compile time.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showFavoritePhoto(AlbumPhotoEntity entity);

        void showResult(NormalEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Only the page is passed, with no page size, unlike AlbumDetailContract's loadAlbumPage.
         */
        void loadFavoritePage(int currentPage);

        void setFavorite(String photoId, boolean favorite);
    }
}
