package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;

public class SelectZupuAlbumContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showAlbumPhoto(AlbumPhotoEntity entity);
        void showFamilyAlbum(AlbumFamilyListEntity entity);
        /**
         * showMyAlbums takes AlbumMineListEntity from the album model package, not from the shared
         * entity package.
         */
        void showMyAlbums(AlbumMineListEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * page and sort are both ints, and the contract fixes no valid values for them.
         */
        void loadZupuAlbums(int page, int sort);
        void bindAlbumToZupu(String zupuId, String pid);
        void loadAlbumPhotos(String userId);
    }
}
