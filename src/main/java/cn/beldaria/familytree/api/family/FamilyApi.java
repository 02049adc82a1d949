/*
 * Builds signed requests for the family backend: family management, memorials and their types,
 * family dynamics and comments, sign-in, visitors and gifts, payments, and the family farm. Every
 * method follows the same four steps: it takes the parameter map from
 * NetworkApiHelper.getParams(), clears it, fills it with the request fields as strings, and
 * computes a signature from the map with SignUtils.computeSignatureNoNull. It then passes the raw
 * arguments plus that signature to the matching method of the service from getFamilyApi() and
 * returns that Observable unchanged. The class keeps no state; the map from getParams() is the
 * only object the methods touch besides the service.
 */
package cn.beldaria.familytree.api.family;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyGiftEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyInfoEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyLevelEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignContentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignStatusEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmCouponListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmDetailEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmFertilizerLogListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmOtherDetailEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmRankListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmShopListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmSquareList2Entity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmStoreHouseDetailEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmStoreHouseListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTaskListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTreeDetailEntity;
import cn.beldaria.familytree.mvp.model.farm.FarmWaterCollectEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Holds only static methods and no fields, so callers use FamilyApi.method(...) directly. Each
 * method signs the request when it is called, not when the returned Observable is subscribed, and
 * nothing here subscribes, so no request leaves until the caller subscribes to the result.
 */
public class FamilyApi {

    /**
     * Sends the same fields as addMemorial plus the memorial id, so the server can tell which
     * memorial to change. Ints become decimal text when joined with an empty string, for example
     * id 7 becomes "7". String fields joined the same way turn a null into the four-letter text
     * "null". userId is stored as given, so a null userId stays null in the map.
     */
    public static Observable<NormalEntity> updateMemorial(String userId, int jiatingId, int id, String title, String remindDate, String category, String intro, String remindCycle, String memberIds) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Clearing first means any entries the map already holds cannot enter this request's
        // signature. Every method in this class repeats this step before its puts.
        params.clear();
        params.put("title", title + "");
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("remindDate", remindDate + "");
        params.put("category", category + "");
        params.put("intro", intro + "");
        params.put("id", id + "");
        params.put("remindCycle", remindCycle + "");
        params.put("memberIds", memberIds + "");
        // The signature is computed only after every put, from the finished map, and goes to the
        // service as the last argument. A SortedMap iterates in key order, so the order of the
        // puts above does not change what is signed. Any field added to the service call also
        // needs a matching put here, or it will not be covered by the signature.
        return NetworkApiHelper.getInstance().getFamilyApi().updateRemind(userId, jiatingId, id, title, remindDate, category, intro, remindCycle, memberIds, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Has the same fields as updateMemorial except id, which is absent because there is no
     * memorial yet to refer to. The fields go to the service's addRemind method in the order
     * userId, jiatingId, title, remindDate, category, intro, remindCycle, memberIds.
     */
    public static Observable<NormalEntity> addMemorial(String userId, int jiatingId, String title, String remindDate, String category, String intro, String remindCycle, String memberIds) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("title", title + "");
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("remindDate", remindDate + "");
        params.put("category", category + "");
        params.put("intro", intro + "");
        params.put("remindCycle", remindCycle + "");
        params.put("memberIds", memberIds + "");
        return NetworkApiHelper.getInstance().getFamilyApi().addRemind(userId, jiatingId, title, remindDate, category, intro, remindCycle, memberIds, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Stores jiatingName and permissions as given, without joining them to an empty string. A null
     * in either one therefore stays null in the map rather than becoming "null". The request goes
     * through saveJiatingSettings.
     */
    public static Observable<NormalEntity> createFamily(String userId, String jiatingName, String permissions) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingName", jiatingName);
        params.put("permissions", permissions);

        return NetworkApiHelper.getInstance().getFamilyApi().saveJiatingSettings(userId, jiatingName, permissions, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * familyId is signed under the key "id" but passed to saveJiating as its second argument, so
     * the map key and the service parameter name differ. All seven string fields are stored as
     * given, so any null among them stays null in the map.
     */
    public static Observable<NormalEntity> updateFamilyInfo(String userId, int familyId, String jiatingName, String icon, String permissions, String memo, String backGround, String password) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingName", jiatingName);
        params.put("permissions", permissions);
        params.put("id", familyId + "");
        params.put("memo", memo);
        params.put("backGround", backGround);
        params.put("icon", icon);
        params.put("password", password);

        return NetworkApiHelper.getInstance().getFamilyApi().saveJiating(userId, familyId, jiatingName, icon, permissions, memo, backGround, password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Unlike deleteMemorialType, this call includes the family id, and its result wraps a
     * FamilyMemorialTypeEntity inside NormalEntity.
     */
    public static Observable<NormalEntity<FamilyMemorialTypeEntity>> addMemorialType(String userId, int jiatingId, String categoryName) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("categoryName", categoryName);

        return NetworkApiHelper.getInstance().getFamilyApi().addRemindType(userId, jiatingId, categoryName, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }


    /**
     * Deletes one memorial (remind) type by its id; no family id is sent.
     */
    public static Observable<NormalEntity> deleteMemorialType(String userId, int id) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // The type id is the only identifier signed besides the user; for example, id 15 is signed
        // as "15".
        params.put("id", id + "");

        return NetworkApiHelper.getInstance().getFamilyApi().deleteRemindType(userId, id, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * page and size are signed as text, for example page 1 and size 20 become "1" and "20".
     * keyword is joined to an empty string, so a null keyword is signed as "null", while type is
     * stored as given. The call goes to getAllJiatings.
     */
    public static Observable<FamilyListEntity> searchFamilyList(String userId, String type, String keyword, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("keyword", keyword + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getAllJiatings(userId, type, keyword, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }


    /**
     * Takes jiatingId as a String and stores it unchanged, unlike the int-based methods that
     * convert the id.
     */
    public static Observable<NormalEntity> joinFamilyByPassword(String userId, String jiatingId, String password) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);
        params.put("password", password);

        return NetworkApiHelper.getInstance().getFamilyApi().joinJiatingWithPassword(userId, jiatingId, password, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * goodsId is an Integer, so joining it to an empty string turns a null goodsId into the text
     * "null" in the map. openid and payType are stored as given. The service is buyTreeByWxPay,
     * and its result wraps a WxPayEntity.
     */
    public static Observable<NormalEntity<WxPayEntity>> createWxPayOrder(String userId, String openid, Integer goodsId, int jiatingId, String payType) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("openid", openid);
        params.put("goodsId", goodsId + "");
        params.put("jiatingId", jiatingId + "");
        params.put("payType", payType);
        return NetworkApiHelper.getInstance().getFamilyApi().buyTreeByWxPay(userId, openid, goodsId, jiatingId, payType, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs exactly the same five fields as createWxPayOrder, but sends them to buyTreeByAlipay
     * and returns a ZfbEntity directly instead of one wrapped in NormalEntity.
     */
    public static Observable<ZfbEntity> createZfbPayOrder(String userId, String openid, Integer goodsId, int jiatingId, String payType) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("openid", openid);
        params.put("goodsId", goodsId + "");
        params.put("jiatingId", jiatingId + "");
        params.put("payType", payType);

        return NetworkApiHelper.getInstance().getFamilyApi().buyTreeByAlipay(userId, openid, goodsId, jiatingId, payType, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * jiatingId is an Integer here; a null one is signed as "null". The request goes through the
     * service's collectFertilizer method with userId and the family id.
     */
    public static Observable<NormalEntity> deleteFamily(String userId, Integer jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingId", jiatingId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().collectFertilizer(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }


    /**
     * Sends only the user and the family id to getMoneyTree and returns a FamilyFarmDetailEntity.
     */
    public static Observable<FamilyFarmDetailEntity> fetchFarmDetail(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getMoneyTree(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }


    /**
     * jiatingId arrives as text and is signed unchanged; the request goes to findJiatingMembers.
     */
    public static Observable<FamilyMemberListEntity> fetchFamilyMemberList(String userId, String jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().findJiatingMembers(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the same two fields as fetchFamilyHomePage but calls getJiatingInfo and returns a
     * FamilyInfoEntity directly.
     */
    public static Observable<FamilyInfoEntity> fetchFamilyInfo(String userId, String jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getJiatingInfo(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Calls getJiatingHome, and its result wraps a FamilyHomePageEntity inside NormalEntity.
     */
    public static Observable<NormalEntity<FamilyHomePageEntity>> fetchFamilyHomePage(String userId, String jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getJiatingHome(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends the user and the family id, as text, through the service's joinJiating method.
     */
    public static Observable<NormalEntity> leaveFamily(String userId, String jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().joinJiating(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * memberId is converted to text and remark is joined to an empty string, so a null remark is
     * signed as "null". The request goes to saveMemberRemark.
     */
    public static Observable<NormalEntity> updateMemberRemark(String userId, int jiatingId, int memberId, String remark) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("memberId", memberId + "");
        params.put("remark", remark + "");

        return NetworkApiHelper.getInstance().getFamilyApi().saveMemberRemark(userId, jiatingId, memberId, remark, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Carries no family id; title, info and pics are each joined to an empty string, so pics is
     * sent as one string, not a list. The request goes to saveUserClanAuth.
     */
    public static Observable<NormalEntity> postFamilyArticle(String userId, String title, String info, String pics) {

        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("title", title + "");
        params.put("userId", userId);
        params.put("info", info + "");
        params.put("pics", pics + "");

        return NetworkApiHelper.getInstance().getFamilyApi().saveUserClanAuth(userId, title, info, pics, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    //sign
    public static Observable<FamilySignStatusEntity> fetchSignStatus(String user_id) {
        // The map holds a single entry, the user id, so the signature covers only that value.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", user_id);

        return NetworkApiHelper.getInstance().getFamilyApi().getClockFlag(user_id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Converts the ints with String.valueOf, which gives the same text as joining them to an empty
     * string; for example, gift 3 is signed as "3".
     */
    public static Observable<FamilyGiftEntity> sendFamilyGift(String user_id, int jiatingId, int gift) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", user_id);
        params.put("jiatingId",String.valueOf(jiatingId));
        params.put("gift",String.valueOf(gift));
        return NetworkApiHelper.getInstance().getFamilyApi().sendGift(user_id, jiatingId, gift, SignUtils.getInstance().computeSignatureNoNull(params));
    }
    /**
     * user_id is signed twice, once under "userId" and once under "ownerId", and is also passed
     * twice to plantMoneyTreeForOwner. A null user_id stays null under userId but becomes "null"
     * under ownerId, because only the second is joined to an empty string.
     */
    public static Observable<NormalEntity> submitFarmSource(String user_id, int jiatingId, String source) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", user_id);
        params.put("ownerId", user_id + "");
        params.put("source", source + "");

        return NetworkApiHelper.getInstance().getFamilyApi().plantMoneyTreeForOwner(user_id, jiatingId, user_id,source, SignUtils.getInstance().computeSignatureNoNull(params));
    }
    /**
     * content is joined to an empty string, while urls, videoUrl and videoCoverUrl are stored as
     * given. A post without a video therefore signs null for the video fields rather than the text
     * "null".
     */
    public static Observable<NormalEntity> publishFamilyDynamic(String user_id, int jiatingId, String content, String urls, String videoUrl, String videoCoverUrl) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", user_id);
        params.put("content", content + "");
        params.put("urls", urls);
        params.put("videoUrl", videoUrl);
        params.put("videoCoverUrl", videoCoverUrl);

        return NetworkApiHelper.getInstance().getFamilyApi().publishDynamic(user_id, jiatingId, content, urls, videoUrl, videoCoverUrl, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Like submitFarmSource, with an added goodsId. The service argument order is jiatingId,
     * goodsId, owner, source, which differs from the order of this method's parameters.
     */
    public static Observable<NormalEntity> submitFarmGoods(String user_id, int jiatingId, int goodsId, String source) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", user_id);
        params.put("ownerId", user_id + "");
        params.put("source", source + "");
        params.put("goodsId", goodsId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().plantMoneyTreeWithGoods(user_id, jiatingId, goodsId, user_id,source, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs the password, joined to an empty string, with the user and the family, and sends them
     * to visitAccess.
     */
    public static Observable<NormalEntity> verifyFamilyPassword(String user_id, int jiatingId, String password) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", user_id);
        params.put("jiatingId", jiatingId + "");
        params.put("password", password + "");

        return NetworkApiHelper.getInstance().getFamilyApi().visitAccess(user_id, jiatingId, password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * city and address are joined to an empty string, so missing values are signed as "null". The
     * request goes to setFamilyMoneyAddress.
     */
    public static Observable<NormalEntity> updateFamilyAddress(String user_id, int jiatingId, String city, String address) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("city", city + "");
        params.put("address", address + "");
        params.put("userId", user_id);

        return NetworkApiHelper.getInstance().getFamilyApi().setFamilyMoneyAddress(user_id, jiatingId, city, address, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Like fetchSignStatus, signs only the user id, but calls getNextSignContent.
     */
    public static Observable<FamilySignContentEntity> fetchSignContent(String user_id) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", user_id);

        return NetworkApiHelper.getInstance().getFamilyApi().getNextSignContent(user_id, SignUtils.getInstance().computeSignatureNoNull(params));
    }


    /**
     * Needs no family id; the fertilizer log is requested for the user alone.
     */
    public static Observable<FamilyFarmFertilizerLogListEntity> fetchFertilizerLogList(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();

        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getFertilizerLog(userId, SignUtils.getInstance().computeSignatureNoNull(params));

    }

    /**
     * type is joined to an empty string before signing; the request goes to
     * getFamilyContributionRank.
     */
    public static Observable<FamilyFarmRankListEntity> fetchFarmRankList(String userId, int jiatingId, String type) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("type", type + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getFamilyContributionRank(userId, jiatingId, type, SignUtils.getInstance()
            .computeSignatureNoNull(params));

    }

    /**
     * water is an int amount, signed as text, for example 5 becomes "5", and sent to
     * autoWaterCollect.
     */
    public static Observable<FarmWaterCollectEntity> collectFarmWater(String userId, int jiatingId, int water) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("water", water + "");
        params.put("jiatingId", jiatingId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().autoWaterCollect(userId, jiatingId, water, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * No month or date is sent, only the user and the family, to getClockForMonth.
     */
    public static Observable<FamilySignInListEntity> fetchSignInList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getClockForMonth(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Fetches the family's memorial list through getRemindList.
     */
    public static Observable<FamilyMemorialListEntity> fetchMemorialList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getRemindList(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The page and size are signed alongside the family id and sent to getDrawerDynamicPage.
     */
    public static Observable<FamilyFarmMsgListEntity> fetchFarmMsgList(String userId, int jiatingId, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getDrawerDynamicPage(userId, jiatingId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends the user and the family to getExchangedCoupons.
     */
    public static Observable<FamilyFarmCouponListEntity> fetchFarmCouponList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getExchangedCoupons(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Calls getJiatingRightsAndInterests and returns a FamilyLevelEntity.
     */
    public static Observable<FamilyLevelEntity> fetchFamilyLevel(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getJiatingRightsAndInterests(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends the user and the family to getTaskList.
     */
    public static Observable<FamilyFarmTaskListEntity> fetchFarmTaskList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getTaskList(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Calls getVisitSquareList and returns a FamilyFarmSquareList2Entity.
     */
    public static Observable<FamilyFarmSquareList2Entity> fetchFarmSquareList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getVisitSquareList(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs two family ids under separate keys, sourceJiatingId and destJiatingId, and passes them
     * to visitFamilyMoneyTree in that order; swapping them changes which family is which.
     */
    public static Observable<FamilyFarmOtherDetailEntity> fetchOtherFarmDetail(String userId, int sourceJiatingId, int destJiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("sourceJiatingId", sourceJiatingId + "");
        params.put("destJiatingId", destJiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().visitFamilyMoneyTree(userId, sourceJiatingId, destJiatingId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * detailId is an Integer, so a null one is signed as the text "null". The service argument
     * order is source, action, detailId, dest, which matches this method's parameter order.
     */
    public static Observable<NormalEntity> operateOtherFarm(String userId, int sourceJiatingId, String action, Integer detailId, int destJiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("sourceJiatingId", sourceJiatingId + "");
        params.put("detailId", detailId + "");
        params.put("action", action + "");
        params.put("destJiatingId", destJiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().visitFamilyMoneyTreeAction(userId, sourceJiatingId, action, detailId, destJiatingId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Signs the same three fields as fetchOtherFarmDetail but calls visitWaterCollect and returns
     * a NormalEntity.
     */
    public static Observable<NormalEntity> visitOtherFarm(String userId, int sourceJiatingId, int destJiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("sourceJiatingId", sourceJiatingId + "");
        params.put("userId", userId);
        params.put("destJiatingId", destJiatingId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().visitWaterCollect(userId, sourceJiatingId, destJiatingId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * warehouseType is stored as given, while page and size become text. The request goes to
     * getWarehouseDetail.
     */
    public static Observable<FamilyFarmStoreHouseDetailEntity> fetchFarmStoreHouseDetail(String userId, int jiatingId, String warehouseType, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("warehouseType", warehouseType);
        params.put("page", page + "");
        params.put("size", size + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getWarehouseDetail(userId, jiatingId, warehouseType, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Sends only the user and the family to getWarehouse, with no warehouse type or paging.
     */
    public static Observable<FamilyFarmStoreHouseListEntity> fetchFarmStoreHouseList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getWarehouse(userId, jiatingId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Signs six fields; type and source are stored as given, so a null in either stays null. The
     * service argument order is jiatingId, type, source, page, size.
     */
    public static Observable<SysMsgSquareListEntity> fetchSysMsgSquareList(String userId, int jiatingId, String type, String source, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("source", source);

        return NetworkApiHelper.getInstance().getFamilyApi().findDynamicListByType(userId, jiatingId, type, source, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * type is joined to an empty string and sent to getStore.
     */
    public static Observable<FamilyFarmShopListEntity> fetchFarmShopList(String userId, int jiatingId, String type) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("type", type + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getStore(userId, jiatingId, type, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * The ids parameter is signed under the key "detailId" and passed to getMoneyTreeDetail as its
     * third argument.
     */
    public static Observable<FamilyFarmTreeDetailEntity> fetchFarmTreeDetail(String userId, int jiatingId, int ids) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("detailId", ids + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getMoneyTreeDetail(userId, jiatingId, ids, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * The family id is text here; the paging values become text before signing, and the request
     * goes to getGiftList.
     */
    public static Observable<FamilyVisitorGiftListEntity> fetchVisitorGiftList(String userId, String jiatingId, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);
        params.put("page", page + "");
        params.put("size", size + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getGiftList(userId, jiatingId, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Has the same fields as fetchVisitorGiftList but calls getJiatingVisitors.
     */
    public static Observable<FamilyVisitorListEntity> fetchVisitorList(String userId, String jiatingId, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId);
        params.put("userId", userId);
        params.put("page", page + "");
        params.put("size", size + "");

        return NetworkApiHelper.getInstance().getFamilyApi().getJiatingVisitors(userId, jiatingId, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Pages through dynamics for the user alone; no family id is signed or sent.
     */
    public static Observable<FamilyDynamicListEntity> fetchDynamicList(String userId, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("page", page + "");
        params.put("size", size + "");

        return NetworkApiHelper.getInstance().getFamilyApi().findDynamicList(userId, page, size, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * squareId is signed under its own key beside the family, and the result wraps a
     * FamilyDynamicEntity.
     */
    public static Observable<NormalEntity<FamilyDynamicEntity>> fetchSquareDynamic(String userId, int jiatingId, int squareId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("squareId", squareId + "");
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().getDynamicDetail(userId, jiatingId, squareId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Sends the user and the family to findAllRemindTypes.
     */
    public static Observable<FamilyMemorialTypeListEntity> fetchMemorialTypeList(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().findAllRemindTypes(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * content is signed under the key "commentsContent" but passed to saveDynamicComment as its
     * sixth argument. pid and objectName are joined to an empty string, so a missing parent id is
     * signed as "null". The result wraps the saved FamilyDynamicCommentEntity.
     */
    public static Observable<NormalEntity<FamilyDynamicCommentEntity>> addDynamicComment(String userId, int jiatingId, int dynamicId, String pid, String objectName, String content) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("dynamicId", dynamicId + "");
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("pid", pid + "");
        params.put("objectName", objectName + "");
        params.put("commentsContent", content + "");

        return NetworkApiHelper.getInstance().getFamilyApi().saveDynamicComment(userId, jiatingId, dynamicId, pid, objectName, content, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * The dynamicId parameter is signed under the key "detailId" and sent to removeWorm.
     */
    public static Observable<NormalEntity> deleteFarmDetail(String userId, int jiatingId, int dynamicId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("detailId", dynamicId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().removeWorm(userId, jiatingId, dynamicId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Signs the same three fields as deleteFarmDetail but calls waterMoneyTree.
     */
    public static Observable<NormalEntity> submitFarmDetail(String userId, int jiatingId, int dynamicId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("detailId", dynamicId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().waterMoneyTree(userId, jiatingId, dynamicId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * memberId is signed under the key "deleteUserId" and sent to deleteJiatingMember as its third
     * argument.
     */
    public static Observable<NormalEntity> removeFamilyMember(String userId, int jiatingId, String memberId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("deleteUserId", memberId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().deleteJiatingMember(userId, jiatingId, memberId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * star is signed under the key "thumbsup" and type is joined to an empty string. The service
     * argument order is star, jiatingId, type.
     */
    public static Observable<NormalEntity> thumbsUpFamily(String userId, String star, int jiatingId, String type) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("thumbsup", star + "");
        params.put("jiatingId", jiatingId + "");
        params.put("type", type + "");

        return NetworkApiHelper.getInstance().getFamilyApi().thumbsUp(userId, star, jiatingId, type, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Both detailId and dynamicId are signed and sent to clearDetailDynamic, together with the
     * type.
     */
    public static Observable<NormalEntity> deleteFamilyDynamic(String userId, int jiatingId, int detailId, int dynamicId, String type) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingId", jiatingId + "");
        params.put("detailId", detailId + "");
        params.put("dynamicId", dynamicId + "");
        params.put("type", type + "");

        return NetworkApiHelper.getInstance().getFamilyApi().clearDetailDynamic(userId, jiatingId, detailId, dynamicId, type, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * The ids parameter is signed under the key "jiatingId"; type and code are joined to an empty
     * string, and the request goes to completeTask.
     */
    public static Observable<NormalEntity> submitFamilyCode(String user_id, int ids, String type, String code) {

        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", ids + "");
        params.put("userId", user_id);
        params.put("type", type + "");
        params.put("code", code + "");

        return NetworkApiHelper.getInstance().getFamilyApi().completeTask(user_id, ids, type, code, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The ids parameter is signed as the family id, and the password is joined to an empty string
     * before signing. The request goes to setJiatingPassword.
     */
    public static Observable<NormalEntity> setFamilyPassword(String user_id, int ids, String password) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", user_id);
        params.put("jiatingId", ids + "");
        params.put("password", password + "");

        return NetworkApiHelper.getInstance().getFamilyApi().setJiatingPassword(user_id, ids, password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The ids parameter is signed under the key "dynamicId"; no family id is sent. The result is a
     * FamilyDynamicZanResultEntity from addZan.
     */
    public static Observable<FamilyDynamicZanResultEntity> likeFamilyDynamic(String user_id, int ids) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("dynamicId", ids + "");
        params.put("userId", user_id);

        return NetworkApiHelper.getInstance().getFamilyApi().addZan(user_id, ids, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends the user and the family through the service's setDefaultJiating method.
     */
    public static Observable<NormalEntity> signInFamily(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("jiatingId", jiatingId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().setDefaultJiating(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Builds the same signed request as refreshFamilyFarm, the user and the family sent to
     * transferMoneyTree, so the two methods send identical requests.
     */
    public static Observable<NormalEntity> initFamilyFarm(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().transferMoneyTree(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Sends detailId with the user and the family to the service's fertilize method.
     */
    public static Observable<NormalEntity> confirmFarmDetail(String userId, int jiatingId, int detailId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("detailId", detailId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().fertilize(userId, jiatingId, detailId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * Signs and calls exactly as initFamilyFarm does, through transferMoneyTree.
     */
    public static Observable<NormalEntity> refreshFamilyFarm(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().transferMoneyTree(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * storeId is signed under its own key and sent to exchangeStoreItem.
     */
    public static Observable<NormalEntity> useFarmStoreItem(String userId, int jiatingId, int storeId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("storeId", storeId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().exchangeStoreItem(userId, jiatingId, storeId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

    /**
     * The only method that returns a CommonEntity; it sends the user and the family through the
     * service's exitJiating method.
     */
    public static Observable<CommonEntity> checkFamilyFarm(String userId, int jiatingId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);

        return NetworkApiHelper.getInstance().getFamilyApi().exitJiating(userId, jiatingId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs detailId with the user and the family and sends them to fruitRiped.
     */
    public static Observable<NormalEntity> receiveFarmDetail(String userId, int jiatingId, int detailId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("jiatingId", jiatingId + "");
        params.put("userId", userId);
        params.put("detailId", detailId + "");

        return NetworkApiHelper.getInstance().getFamilyApi().fruitRiped(userId, jiatingId, detailId, SignUtils.getInstance()
            .computeSignatureNoNull(params));
    }

}
