package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Receives the authentication result and the entity for the uploaded images.
 */
public interface ZongQinAuthContract$ViewImpl extends BaseMvpViewImpl {
    void showAuthResult(NormalEntity normalEntity);

    void showUploadedImages(UpLoadMoreImageEntity upLoadMoreImageEntity);
}
