/*
 * Builds signed payment calls on the common API: creating a payment, creating an order number and
 * two order-status queries. Each method resets the shared sorted params map, fills it with its
 * fields as strings, and passes the computeSignatureNoNull result as the final argument.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class PayModel {
    /**
     * Shared by all methods; every call clears it, so the signature covers only that call's keys.
     */
    SortedMap<String, String> params = new TreeMap<>();

    /**
     * 去支付
     * @param userId 用户ID
     * @param dredgeType 充值类型
     * @param vipType 会员类型
     * @param beneficiaryId 接受账号ID
     * @param money 金额
     * @param oldVipType 用户老vip类型
     * @param newVipType 用户新vip类型
     * @param amount 个数
     */
    public Observable<ZfbEntity> createPay(String userId,String dredgeType,String time,String vipType,String beneficiaryId,String money,String oldVipType,String newVipType,int amount){
        params.clear();
        params.put("userId",userId);
        params.put("dredgeType",dredgeType);
        params.put("time",time);
        params.put("vipType",vipType);
        params.put("beneficiaryId",beneficiaryId);
        params.put("money",money);
        params.put("oldVipType",oldVipType);
        params.put("newVipType",newVipType);
        // amount is signed as its decimal string and sent as an int; for example, 2 is signed as
        // "2". createZfbPay takes amount before oldVipType and newVipType, unlike this method's
        // own parameter order, so keep that order when editing the call.
        params.put("amount",amount+"");
        return NetworkApiHelper.getInstance().getCommonApi().createZfbPay(userId, dredgeType, time, vipType, beneficiaryId, money, amount, oldVipType, newVipType, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<OrderNumberEntity>> createOrderNumber(String userId,String money){
        params.clear();
        params.put("userId",userId);
        // The money argument is signed under the key "amount" but passed to createOrderNumber as
        // money, so the signed key and the parameter name differ here.
        params.put("amount",money);
        return NetworkApiHelper.getInstance().getCommonApi().createOrderNumber(userId, money, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<PayEntity>> getPayResult(String orderId){
        params.clear();
        // The order ID is signed under the key "number", the same key queryPay uses; the two
        // methods differ only in which status endpoint they call.
        params.put("number",orderId);
        return NetworkApiHelper.getInstance().getCommonApi().queryAliPayOrderStatus(orderId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<PayEntity>> queryPay(String number) {
        params.clear();
        params.put("number",number);
        return NetworkApiHelper.getInstance().getCommonApi().queryOrderStatus(number, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
