package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * showResult takes a raw NormalEntity, so its payload type is unchecked at compile time.
 */
public interface AlbumFavoriteListContract$ViewImpl extends BaseMvpViewImpl {
    void showFavoritePhoto(AlbumPhotoEntity entity);

    void showResult(NormalEntity entity);
}
