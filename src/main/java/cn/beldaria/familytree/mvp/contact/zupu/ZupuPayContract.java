package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;

public class ZupuPayContract {

    /**
     * Contract：族谱购买（支付项、创建支付、查询支付结果）
     */
    public interface ViewImpl extends BaseMvpViewImpl {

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

    /**
     * Contract：族谱购买（支付项、创建支付、查询支付结果）
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadPayOptions(int zupuId);

        /**
         * Every id and selection is a boxed Integer, so null can be passed for any of them.
         */
        void createOrder(Integer zupuId, Integer vipItemId, Integer payType, Integer selectedMonth, Integer selectedValue, String description);

        void queryPayResult(String payId);

        /**
         * zupuId is a primitive here, but month and value may be null.
         */
        void getDownloadPrice(int zupuId, Integer selectedMonth, Integer selectedValue);
    }
}
