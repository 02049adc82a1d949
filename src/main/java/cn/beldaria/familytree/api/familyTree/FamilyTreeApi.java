/*
 * Builds signed requests for family-tree and family-group actions. Each method takes the parameter
 * map from NetworkApiHelper and clears it, so the signature covers only the keys this call adds.
 * It then puts each argument in as text, derives a signature through SignUtils, and hands the raw
 * arguments plus that signature to a service method. The service's Observable is returned
 * unchanged, and no request is made here; the caller subscribes to it.
 */
package cn.beldaria.familytree.api.familyTree;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Holds no state of its own; all members are static and build a fresh key set in the helper's map
 * on every call.
 */
public class FamilyTreeApi {

    /**
     * Signs all thirteen member fields; genealogyId stays text in the map but is sent as a long.
     */
    public static Observable<FamilyTreeEntity> saveFamilyTreeMember(String userId,
                                                                    String genealogyId,
                                                                    String name,
                                                                    String familyName,
                                                                    String alive,
                                                                    String gender,
                                                                    String bornAt,
                                                                    String address,
                                                                    String mobile,
                                                                    String keyNode,
                                                                    String seniority,
                                                                    String idAddress,
                                                                    String images) {
        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("genealogyId", genealogyId);
        map.put("name", name);
        map.put("familyName", familyName);
        map.put("alive", alive);
        map.put("gender", gender);
        map.put("bornAt", bornAt);
        map.put("address", address);
        map.put("mobile", mobile);
        map.put("keyNode", keyNode);
        map.put("seniority", seniority);
        map.put("idAddress", idAddress);
        map.put("images", images);
        // Uses computeSignature, while every other method in this file uses
        // computeSignatureNoNull; the values signed are the arguments exactly as passed, with no
        // string conversion.
        String signature = SignUtils.getInstance().computeSignature(map);
        // Goes through the client from getN4jInstance although the map came from getInstance.
        // Long.parseLong runs after signing: "42" becomes 42L, while null or non-numeric text
        // throws NumberFormatException here, before any Observable is returned. The signature
        // covers the original text, not the parsed number.
        return NetworkApiHelper.getN4jInstance().getCommonApiN4j().addIndividual(userId, Long.parseLong(genealogyId), name, familyName,
                alive, gender, bornAt, address, mobile, keyNode, seniority, idAddress, images, signature);
    }

    public static Observable<NormalEntity<FamilyMembersJinianBean>> getFamilyMembersJinian(Long individualId) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // individualId + "" gives decimal text, e.g. 7L becomes "7"; a null Long becomes the text
        // "null" in the map while null itself is passed on to getMemorials.
        map.put("individualId", individualId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getCommonApi().getMemorials(individualId, signature);
    }

    /**
     * Signs userId, jiatingId and type, then posts them through the family service's
     * markDynamicRead call, returning a raw NormalEntity.
     */
    public static Observable<NormalEntity> queryFamilyByType(
            String userId,
            int jiatingId,
            String type) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        // The int is signed as decimal text, e.g. 3 becomes "3", and passed to the service as the
        // int itself.
        map.put("jiatingId", jiatingId + "");
        map.put("type", type);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFamilyApi().markDynamicRead(userId, jiatingId, type, signature);
    }

    public static Observable<CommonEntity> addFamilyMember(
            String userId,
            String name,
            String gender,
            String father,
            String mother) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("name", name);
        // gender is already a String, so + "" only matters for null: the map gets the text "null"
        // while saveZupuApp still receives the null.
        map.put("gender", gender + "");
        map.put("father", father);
        map.put("mother", mother);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFamilyApi().saveZupuApp(userId, name, gender, father, mother, signature);
    }

    /**
     * The parameter jiatinId is signed under the key jiatingId and passed with the mobile number
     * to sendBless.
     */
    public static Observable<NormalEntity> inviteFamilyMemberByMobile(
            String userId,
            String mobile,
            int jiatinId) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("mobile", mobile);
        // Decimal text of the int, e.g. 12 becomes "12"; the service gets the int.
        map.put("jiatingId", jiatinId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFamilyApi().sendBless(userId, mobile, jiatinId, signature);
    }


}
