package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public interface AlbumImageContract$ViewImpl extends BaseMvpViewImpl {
    void showResult(NormalEntity entity);

    /**
     * Both methods take NormalEntity, so only the method called tells the view which request
     * finished.
     */
    void showSaveResult(NormalEntity entity);
}
