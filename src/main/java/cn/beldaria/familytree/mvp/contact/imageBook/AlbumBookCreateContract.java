package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;

public class AlbumBookCreateContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * The create result arrives wrapped in NormalEntity<AlbumBookEntity>, whereas the poster
         * contract passes AlbumBookEntity directly.
         */
        void showCreateAlbumResult(NormalEntity<AlbumBookEntity> entity);
        void showAlbumStyles(AlbumStyleListEntity entity);
        void showAlbumBookPages(AlbumsBookPageListEntity entity);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * pageWidth and pageHeight are plain ints, and this contract fixes no unit or range for them.
         */
        void createAlbumBook(String groupId, String groupType, int coverType,
                                         int status, String audioUrl, int pageWidth, int pageHeight);

        void loadAlbumStyles();
        void loadAlbumBookPages(String groupId);

    }
}
