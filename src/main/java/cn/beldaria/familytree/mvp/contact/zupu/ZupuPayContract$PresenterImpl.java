package cn.beldaria.familytree.mvp.contact.zupu;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Contract：族谱购买（支付项、创建支付、查询支付结果）
 */
public interface ZupuPayContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadPayOptions(int zupuId);

    /**
     * Every id and selection is a boxed Integer, so null can be passed for any of them.
     */
    void submitPayOrder(Integer zupuId, Integer vipItemId, Integer payType, Integer selectedMonth, Integer selectedValue, String description);

    void checkPayStatus(String payId);

    /**
     * zupuId is a primitive here, but month and value may be null.
     */
    void loadPrice(int zupuId, Integer selectedMonth, Integer selectedValue);
}
