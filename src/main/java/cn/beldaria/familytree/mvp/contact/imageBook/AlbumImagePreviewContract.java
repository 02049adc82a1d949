package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;

public class AlbumImagePreviewContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * showPreviewBook takes the bare entity, while showPreviewResult takes the same type wrapped
         * in NormalEntity.
         */
        void showPreviewBook(AlbumBookEntity entity);
        void showPreviewResult(NormalEntity<AlbumBookEntity> entity);
        void showPreviewPages(AlbumsBookPageListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * All three methods take albumBookId as a String.
         */
        void loadPreviewImages(String albumBookId);
        void savePreviewBook(String albumBookId, String name, String audio);
        void loadPreviewBook(String albumBookId);
    }
}
