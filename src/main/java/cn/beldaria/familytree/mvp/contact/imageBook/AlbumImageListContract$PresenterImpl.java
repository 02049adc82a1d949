package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;

import java.util.List;

public interface AlbumImageListContract$PresenterImpl extends BaseMvpPresenterImpl {

        void loadAlbumPage(int pageNo);

        /**
         * booksId is an int here, but loadAlbumBook takes it as a String.
         */
        void applyAlbumStyle(AlbumStyleEntity style, int booksId);

        void loadAlbumBook(String booksId);

    void saveAlbumBook(String albumBookId, String name, String audio);
    void loadAlbumImages(String albumBookId);

    void saveImageCache(List<ImageCacheEntity> list, String albumBookId);
}
