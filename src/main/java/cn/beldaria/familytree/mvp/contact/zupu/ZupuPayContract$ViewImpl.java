package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;

/**
 * Contract：族谱购买（支付项、创建支付、查询支付结果）
 */
public interface ZupuPayContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * NormalEntity has no type argument here, so the receiver must cast the payload itself.
     */
    void showOrderCreated(NormalEntity entity);

    /**
     * The payload is a PayEntity, which is a different type from the order result above.
     */
    void showPayResult(NormalEntity<PayEntity> entity);

    void showZupuDetail(ZupuDetailEntity entity);

    void showDownloadPrice(ZupuDownloadPriceEntity entity);
}
