package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.view.imageBook.imgSplicing.CanvasDrawEntity;

public class ModifyAlbumBookContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showModifyResult(NormalEntity entity);

        /**
         * showAlbumModelList and showAlbumModelDetail share AlbumsModelListEntity, so the compiler
         * won't catch a call to the wrong one.
         */
        void showAlbumModelList(AlbumsModelListEntity entity);
        void setSaveEnabled(boolean isEnabled);
        void showAlbumModelDetail(AlbumsModelListEntity entity);
        void showEditPages(AlbumsBookPageListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void updateAlbumBookInfo(String name, String audio);

        void loadAlbumBookForEdit(String bookId);
        void deleteAlbumPage(int pageId);
        void selectAlbumStyle(int styleId);
        /**
         * bookId is a boxed Long, so a null can reach implementations. loadAlbumBookForEdit takes the
         * id as a String.
         */
        void saveAlbumBookLayout(Long bookId,
                                 AlbumsModelListEntity entity,
                                 CanvasDrawEntity canvasDrawEntity,
                                 int pageId, String path);



    }
}
