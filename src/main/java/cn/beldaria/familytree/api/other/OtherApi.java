/*
 * Static helpers that turn a caller's arguments into signed form requests for the server's clan,
 * family-tree, membership, notice, VIP and activity endpoints. Every method gets the parameter map
 * from NetworkApiHelper, clears it, and stores each argument under the same key as its form field.
 * It then asks SignUtils for a signature over that map and passes the arguments plus the signature
 * to the matching OtherApiService method. The signature is built as a String before the method
 * returns, so later reuse of the map by another call cannot change a request that has already been
 * built.
 */
package cn.beldaria.familytree.api.other;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.ExtendEntity;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.NameSourceEntity;
import cn.beldaria.familytree.mvp.model.other.PopRecommendFamilyClanEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;
import cn.beldaria.familytree.mvp.model.other.ZupuActivityEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Holds no state of its own; every method is static and works only through the NetworkApiHelper
 * and SignUtils singletons.
 */
public class OtherApi {
    /**
     * Signs only userId; the key equals the form field name, so the signed values and the sent
     * values describe the same data.
     */
    public static Observable<MyRightsEntity> getMyRights(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Cleared before filling so the signature covers only this call's entries, whatever the
        // map held before.
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getMyRights(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * jiatingId is an int; "" + jiatingId gives its decimal text, e.g. 12 becomes "12", which is
     * the same text Retrofit writes for the int form field.
     */
    public static Observable<FamilyEntity> getFamilyTreeByJiatingId(String userId, int jiatingId) {
        SortedMap params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingId", "" + jiatingId);
        return NetworkApiHelper.getInstance().getOtherApi().getFamilyTreeByJiatingId(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Paged query. page and size are signed as decimal text and also sent as ints, so both carry
     * identical strings; e.g. page 2 with size 20 signs "2" and "20" and sends page=2 and size=20.
     */
    public static Observable<SysVerifyListEntity> getApplyList(String userId, long familyClanId, int page, int size) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("familyClanId", "" + familyClanId);
        map.put("page", "" + page);
        map.put("size", "" + size);
        return NetworkApiHelper.getInstance().getOtherApi().getApplyList(userId, familyClanId, page, size, SignUtils.getInstance().computeSignatureNoNull(map));
    }

    /**
     * id is a long converted the same way, and the unchanged long goes to the service, so the
     * signed and sent text match.
     */
    public static Observable<NormalEntity> acceptJoinJiating(String userId, long id) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("id", "" + id);
        return NetworkApiHelper.getInstance().getOtherApi().acceptJoinJiating(userId, id, SignUtils.getInstance().computeSignatureNoNull(map));
    }

    /**
     * Signs the same four keys as getApplyList; only the endpoint and the result type differ.
     */
    public static Observable<SysMsgListEntity> getNoticeList(String userId, long familyClanId, int page, int size) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("familyClanId", "" + familyClanId);
        map.put("page", "" + page);
        map.put("size", "" + size);
        return NetworkApiHelper.getInstance().getOtherApi().getNoticeList(userId, familyClanId, page, size, SignUtils.getInstance().computeSignatureNoNull(map));
    }

    /**
     * One signed key, userId, like getMyRights.
     */
    public static Observable<NameSourceEntity> getFamilyNameSource(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getFamilyNameSource(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * operate is signed and sent verbatim; this method never checks or maps its value.
     */
    public static Observable<NormalEntity> processApplyJoin(String userId, long id, String operate) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("id", "" + id);
        map.put("operate", operate);
        return NetworkApiHelper.getInstance().getOtherApi().processApplyJoin(
                userId, id, operate, SignUtils.getInstance().computeSignatureNoNull(map)
        );
    }

    public static Observable<ContactListEntity> getMajia(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getMajia(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The only method here whose signed map has no userId; it is keyed by subjectId alone.
     */
    public static Observable<NormalEntity<String>> getInvoice(String subjectId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("subjectId", subjectId);
        return NetworkApiHelper.getInstance().getOtherApi().getInvoice(subjectId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs userId only; the returned list is what createVip's id is chosen from on the calling
     * side.
     */
    public static Observable<VipItemListEntity> getVipItem(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getVipItem(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs four keys: userId, openid, id and payType. The service declares signature before
     * payType, but the map is a SortedMap that orders its keys by itself, so neither the order of
     * the puts nor the order of the service parameters affects the map.
     */
    public static Observable<NormalEntity> createVip(String userId, String openid, Integer id, String payType) {
        SortedMap<String, String> parameters = NetworkApiHelper.getInstance().getParams();
        parameters.clear();
        parameters.put("userId", userId);
        parameters.put("openid", "" + openid);
        parameters.put("id", "" + id);
        parameters.put("payType", payType);
        return NetworkApiHelper.getInstance().getOtherApi().createVip(userId, openid, id, SignUtils.getInstance().computeSignatureNoNull(parameters), payType);
    }

    /**
     * Signs userId only and returns PopRecommendFamilyClanEntity.
     */
    public static Observable<PopRecommendFamilyClanEntity> getRecommendFamilyClan(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getRecommendFamilyClan(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public static Observable<ZupuActivityEntity> getAliveActivities(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getAliveActivities(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same as getNoticeList plus a type string, giving five signed keys.
     */
    public static Observable<SysMsgListEntity> getStatesReplyList(String userId, long familyClanId, String type, int page, int size) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("familyClanId", "" + familyClanId);
        map.put("type", type);
        map.put("page", "" + page);
        map.put("size", "" + size);
        return NetworkApiHelper.getInstance().getOtherApi().getStatesReplyList(userId, familyClanId, type, page, size, SignUtils.getInstance().computeSignatureNoNull(map));
    }

    /**
     * Same keys and conversion as acceptJoinJiating; only the endpoint differs.
     */
    public static Observable<NormalEntity> rejectJoinJiating(String userId, long id) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("id", "" + id);
        return NetworkApiHelper.getInstance().getOtherApi().rejectJoinJiating(userId, id, SignUtils.getInstance().computeSignatureNoNull(map));
    }

    /**
     * Variant without a jiating id; getFamilyTreeByJiatingId adds that key to both the map and the
     * request.
     */
    public static Observable<FamilyEntity> getFamilyTree(String userId) {
        SortedMap<String, String> param = NetworkApiHelper.getInstance().getParams();
        param.clear();
        param.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getFamilyTree(userId, SignUtils.getInstance().computeSignatureNoNull(param));
    }

    /**
     * Signs userId only and returns ExtendEntity.
     */
    public static Observable<ExtendEntity> getMyActivity(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getOtherApi().getMyActivity(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

}
