/*
 * Builds signed form requests for the zupu endpoints and passes them to the Retrofit service.
 * Every static method follows the same sequence: take the parameter map from NetworkApiHelper,
 * clear it, and put each argument as a string under the key the service sends it as. It then
 * computes a signature over that map with SignUtils and calls the matching ZupuApiService method
 * with the raw arguments plus that signature. The returned Observable goes straight back to the
 * caller, so subscribing, threading and error handling are the caller's job.
 */
package cn.beldaria.familytree.api.zupu;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuReadListEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Holds no state of its own; the only state involved is the map each method gets from
 * NetworkApiHelper, fills and signs.
 */
public class ZupuApi {

    /**
     * Adds a label with text content to page page of item id; all four values are both signed and
     * sent as form fields.
     */
    public static Observable<NormalEntity> addLabel(final String userId, final int id, final int page, final String content) {

        // The map is obtained from the helper rather than created here, so it is cleared first;
        // otherwise keys left by an earlier request would be folded into this signature.
        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // Appending "" turns every value into a String; a null userId or content becomes the text
        // "null" in the signed map, not a missing key.
        map.put("userId", userId + "");
        map.put("id", id + "");
        map.put("page", page + "");
        map.put("content", content + "");

        // Every field must be put before this line, since the map is signed as it stands now; the
        // signature field itself never enters the map.
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().addLabel(userId, id, page, content, signature);
    }

    /**
     * Signs and sends userId and filmId; filmId is an int here but a String in getPdf.
     */
    public static Observable<NormalEntity> addToLimit(final String userId, final int filmId) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("filmId", filmId + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().addToLimit(userId, filmId, signature);
    }

    /**
     * Queries payment state for id and returns a ZupuPayInfoEntity rather than a NormalEntity.
     */
    public static Observable<ZupuPayInfoEntity> checkPay(final String userId, final int id) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().checkPay(userId, id, signature);
    }

    /**
     * The numeric values are Integer, so any of them may be null; for example, a null vipId is
     * signed as the text "null".
     */
    public static Observable<NormalEntity> createVipAndDownload(final String userId, final Integer vipId, final Integer filmId, final Integer genealogyId, final Integer waterMark, final Integer orginalPrice, final String payType) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("filmId", filmId + "");
        map.put("vipId", vipId + "");
        map.put("genealogyId", genealogyId + "");
        map.put("waterMark", waterMark + "");
        map.put("orginalPrice", orginalPrice + "");
        // Unlike every other entry, payType is put without appending "", so a null payType is
        // stored as a null map value and left to computeSignatureNoNull.
        map.put("payType", payType);

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        // The positional order here differs from the map order: the service method takes signature
        // before payType, and this call must match that declaration.
        return NetworkApiHelper.getInstance().getZupuApi().createVipAndDownLoad(userId, vipId, filmId, genealogyId, waterMark, orginalPrice, signature, payType);
    }

    /**
     * Uses the same two signed fields as checkPay, getFavorites and getDetail, but a different
     * endpoint and a NormalEntity result.
     */
    public static Observable<NormalEntity> deleteLabel(final String userId, final int id) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().deleteLabel(userId, id, signature);
    }

    /**
     * The result is a NormalEntity parameterised with String.
     */
    public static Observable<NormalEntity<String>> getFavorites(final String userId, final int id) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getFavorites(userId, id, signature);
    }

    public static Observable<ZupuDetailEntity> getDetail(final String userId, final int id) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getDetail(userId, id, signature);
    }

    /**
     * vip is a primitive int and is always signed as digits, while filmId and genealogyId are
     * Integer and may be signed as "null"; e.g. vip 1, filmId 12, genealogyId null gives the
     * entries vip=1, filmId=12, genealogyId=null.
     */
    public static Observable<ZupuDownloadPriceEntity> getDownloadPrice(final String userId, final int vip, final Integer filmId, final Integer genealogyId) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("filmId", filmId + "");
        map.put("vip", vip + "");
        map.put("genealogyId", genealogyId + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getDownloadPrice(userId, vip, filmId, genealogyId, signature);
    }

    /**
     * filmId is already a String here, so the appended "" only changes anything when it is null.
     */
    public static Observable<ZupuDownloadEntity> getPdf(final String userId, final String filmId) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("filmId", filmId + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getPdf(userId, filmId, signature);
    }

    /**
     * Paged: page and size are signed and sent unchanged, with no range check here; listPhotos
     * signs the same four keys.
     */
    public static Observable<ZupuBookMarkListEntity> getLabelList(final String userId, final int id, final int page, final int size) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");
        map.put("page", page + "");
        map.put("size", size + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getLabelList(userId, id, page, size, signature);
    }


    /**
     * Only userId is signed, so the map holds that single entry when the signature is computed.
     */
    public static Observable<MainZupuEntity> getZupuHome(final String userId) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().getZupuHome(userId, signature);
    }

    /**
     * Returns a ZupuReadListEntity page for id, with page and size passed through unchecked.
     */
    public static Observable<ZupuReadListEntity> listPhotos(final String userId, final int id, final int page, final int size) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("id", id + "");
        map.put("page", page + "");
        map.put("size", size + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().listPhotos(userId, id, page, size, signature);
    }
    
    /**
     * keyword is signed exactly as given, with no trimming; a null keyword is signed as "null".
     */
    public static Observable<ZupuListEntity> searchMyBook(final String userId, final String type, final String keyword, final int page, final int size) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("type", type + "");
        map.put("keyword", keyword + "");
        map.put("page", page + "");
        map.put("size", size + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().searchMyBook(userId, type, keyword, page, size, signature);
    }

    /**
     * Sends six payment fields; time is a caller-built String signed unchanged, and id is the only
     * int.
     */
    public static Observable<NormalEntity> payZhpk(final String userId, final String openid, final String payType, final String vipType, final String time, final int id) {
        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("openid", openid + "");
        map.put("payType", payType + "");
        map.put("vipType", vipType + "");
        map.put("time", time + "");
        map.put("id", id + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().payZhpk(userId, openid, payType, vipType, time, id, signature);
    }
    /**
     * Same shape as searchMyBook without keyword, routed to recommendZpByType.
     */
    public static Observable<ZupuListEntity> recommendZpByType(final String userId, final String type, final int page, final int size) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("size", size + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().recommendZpByType(userId, type, page, size, signature);
    }

    /**
     * The wrapper name differs from the service method: it calls zpSearchHome, signing userId
     * alone.
     */
    public static Observable<ChinaZupuBankEntity> searchHome(final String userId) {

        SortedMap<String,String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getZupuApi().zpSearchHome(userId, signature);
    }

}
