/*
 * Declares the view and presenter interfaces for an album image list. PresenterImpl loads pages,
 * books and images, applies a style, saves a book and stores an image cache. ViewImpl receives
 * upload, book, style, page, model and refresh results on separate callbacks.
 */
package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;

import java.util.List;

public class AlbumImageListContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * The upload URL comes with a boolean, so a single callback covers both values of
         * isUpdateCover.
         */
        void showImageUploadResult(String url, boolean isUpdateCover);

        void showAlbumBook(AlbumBookEntity entity);

        /**
         * Style and book results both arrive wrapped in NormalEntity, unlike showAlbumBook, which
         * takes AlbumBookEntity directly.
         */
        void showAlbumStyleResult(NormalEntity<AlbumStyleEntity> entity);
        void showAlbumPages(AlbumsBookPageListEntity entity);
        void showAlbumModels(AlbumsModelListEntity entity);

        void showAlbumBookResult(NormalEntity<AlbumBookEntity> entity);

        /**
         * The refresh state is a plain boolean toggle, kept apart from the data callbacks.
         */
        void setRefreshing(boolean isRefreshing);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

            /**
             * pageNo is an int. The contract fixes no base or bounds for it.
             */
            void loadAlbumPage(int pageNo);

            /**
             * booksId is an int here, but loadAlbumBook takes it as a String.
             */
            void applyAlbumStyle(AlbumStyleEntity style, int booksId);

            void loadAlbumBook(String booksId);

        /**
         * All three parameters are Strings, and savePreviewBook in the preview contract uses the
         * same order.
         */
        void saveAlbumBook(String albumBookId, String name, String audio);
        void loadAlbumImages(String albumBookId);

        /**
         * The list comes first and albumBookId second, the opposite of the id-first order in
         * saveAlbumBook and loadAlbumImages.
         */
        void saveImageCache(List<ImageCacheEntity> list, String albumBookId);
    }
}
