/*
 * Builds signed VIP requests on the common API: opening a VIP, reading prices, pricing an upgrade,
 * creating a VIP order and creating an order through createWxPayOrder. Every method clears the
 * shared sorted params map, puts the values it forwards and passes computeSignatureNoNull's result
 * as the last argument. Keys are put in any order, because the TreeMap sorts them before signing.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderNumberEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.PriceEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class VipModel {
    /**
     * One map reused by all five methods; each call clears it, so it never mixes keys from two
     * requests.
     */
    SortedMap<String, String> params = new TreeMap<>();
    /**
     * All seven values, including number and payType, are signed as the given strings and
     * forwarded in the same order.
     */
    public Observable<NormalEntity<PayVipEntity>> openVip(String userId,String number,String beneficiaryId,String vipType,String time,String money,String payType){
        params.clear();
        params.put("userId",userId);
        params.put("number",number);
        params.put("beneficiaryId",beneficiaryId);
        params.put("vipType",vipType);
        params.put("time",time);
        params.put("money",money);
        params.put("payType",payType);
        return NetworkApiHelper.getInstance().getCommonApi().openVip(userId, number, beneficiaryId, vipType, time, money, payType, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<VipPriceEntity>> getVipPrices(String userId){
        params.clear();
        params.put("userId",userId);
        return NetworkApiHelper.getInstance().getCommonApi().getVipPrices(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The only method here that sends no userId; it signs just the two VIP types and vipExpiredAt.
     */
    public Observable<NormalEntity<PriceEntity>> getUpgradePrice(String oldVipType,String newVipType,String vipExpiredAt){
        params.clear();
        params.put("oldVipType",oldVipType);
        params.put("newVipType",newVipType);
        params.put("vipExpiredAt",vipExpiredAt);
        return NetworkApiHelper.getInstance().getCommonApi().getUpgradePrice(oldVipType, newVipType, vipExpiredAt, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<OrderNumberEntity>> createVipOrder(String userId, String money){
        params.clear();
        params.put("userId",userId);
        // Here money is signed under the key "money", whereas PayModel.createOrderNumber signs the
        // same kind of value as "amount".
        params.put("money",money);
        return NetworkApiHelper.getInstance().getCommonApi().createVipOrder(userId, money, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<WxPayEntity>> createWxPayOrder(String userId,String dredgeType,String time,String vipType,String beneficiaryId,String money,String oldVipType,String newVipType,int amount){
        params.clear();
        params.put("userId",userId);
        params.put("dredgeType",dredgeType);
        params.put("time",time);
        params.put("vipType",vipType);
        params.put("beneficiaryId",beneficiaryId);
        params.put("money",money);
        params.put("oldVipType",oldVipType);
        params.put("newVipType",newVipType);
        // Signs the same nine keys as PayModel.createPay, but createWxPayOrder takes amount last,
        // after newVipType; for example, amount 2 is signed as "2" and sent as int 2.
        params.put("amount",amount+"");
        return NetworkApiHelper.getInstance().getCommonApi().createWxPayOrder(userId, dredgeType, time, vipType, beneficiaryId, money, oldVipType, newVipType, amount, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
