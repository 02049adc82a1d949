package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;

/**
 * Contract：族谱阅读
 */
public interface ZupuReadContract$ViewImpl extends BaseMvpViewImpl {

    void showBookmarks(ZupuBookMarkListEntity entity);

    void showPayInfo(ZupuPayInfoEntity entity);

    void showShareLink(NormalEntity<String> entity);

    /**
     * The order and the result share the NormalEntity<WxPayEntity> type, so only the callback
     * tells them apart.
     */
    void showWxPayOrder(NormalEntity<WxPayEntity> entity);

    void showWxPayResult(NormalEntity<WxPayEntity> entity);

    /**
     * This carries a PayEntity and stays separate from the WxPayEntity callbacks.
     */
    void showPayResult(NormalEntity<PayEntity> entity);

    /**
     * NormalEntity has no type argument here, as in showActionResult, so any payload has to be
     * cast.
     */
    void showBookmarkAdded(NormalEntity entity);

    void showVipItems(VipItemListEntity entity);

    void showZupuDetail(ZupuDetailEntity entity);

    void showActionResult(NormalEntity entity);

    void showDownloadPrice(ZupuDownloadPriceEntity entity);
}
