package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Publish reports success as a boolean plus two extra strings. Upload progress is only a boolean
 * flag.
 */
public interface FamilyPubDynamicContract$ViewImpl extends BaseMvpViewImpl {
    void showUploadedImages(UpLoadMoreImageEntity body);

    void showUploadProgress(boolean progress);

    void showPublishResult(boolean result, String moreResult,String extra);
}
