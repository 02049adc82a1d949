package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;

public class AlbumBookPosterContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * This gets the bare AlbumBookEntity, not wrapped in NormalEntity.
         */
        void showAlbumBookPoster(AlbumBookEntity entity);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * This takes groupId as a String, as createAlbumBook and loadAlbumBookPages also do.
         */
        void loadAlbumBookPoster(String groupId);
    }
}
