/*
 * Declares the Retrofit HTTP contract for jiating groups and the familyMoneyTree farm game. The
 * jiating side covers the home page, members, dynamics and comments, reminders and their types,
 * sign-in, visitors, gifts and settings. Each method maps to one POST whose form-encoded body is
 * built from its @Field parameters, and returns an RxJava Observable that emits the response
 * parsed into the declared entity. Every method sends userId and signature; the caller supplies
 * the signature, so whatever produces it must run before the call is made. Several methods share
 * one path and differ only in the fields they send or the type they parse.
 */
package cn.beldaria.familytree.api.family;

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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path rather than
 * its host root. Each parameter is turned into text for the form body: an int jiatingId of 12 and
 * a String jiatingId of "12" both produce jiatingId=12. A parameter passed as null is left out of
 * the body, so only boxed Integer and String parameters can drop their field, while int fields are
 * always sent, as 0 if unset.
 */
public interface FamilyApiService {
    /**
     * Takes jiatingId as a String while most jiating calls here take an int, so callers holding a
     * numeric id convert it first. The payload comes inside the generic NormalEntity wrapper, not
     * as a standalone entity.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/getJiatingHome")
    Observable<NormalEntity<FamilyHomePageEntity>> getJiatingHome(@Field("userId") String userId, @Field("jiatingId") String jiatingId,
                                                                  @Field("signature") String signature);

    /**
     * pid is the only String id here beside the int jiatingId and dynamicId, so passing null sends
     * no pid key at all. The saved comment comes back wrapped in NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/comments/saveComments")
    Observable<NormalEntity<FamilyDynamicCommentEntity>> saveDynamicComment(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("dynamicId") int dynamicId,
                                                                            @Field("pid") String pid, @Field("objectName") String objectName, @Field("commentsContent") String commentsContent, @Field("signature") String signature);

    /**
     * Paged listing driven by page and size, filtered by type and keyword. A null keyword or type
     * drops that field from the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/getAllJiatings")
    Observable<FamilyListEntity> getAllJiatings(@Field("userId") String userId, @Field("type") String type, @Field("keyword") String keyword, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/jiating/getJiatingRightsAndInterests")
    Observable<FamilyLevelEntity> getJiatingRightsAndInterests(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Uses a String jiatingId, like getJiatingHome and getJiatingVisitors, so the same id must be
     * passed in its text form here.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/info")
    Observable<FamilyInfoEntity> getJiatingInfo(@Field("userId") String userId, @Field("jiatingId") String jiatingId, @Field("signature") String signature);

    /**
     * Sends no jiatingId, so the content returned depends only on userId and the request
     * signature.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/opt/nextContent")
    Observable<FamilySignContentEntity> getNextSignContent(@Field("userId") String userId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/jiating/opt/clockFroMonth")
    Observable<FamilySignInListEntity> getClockForMonth(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Paged with page and size like getAllJiatings; jiatingId is again a String.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/visitors")
    Observable<FamilyVisitorListEntity> getJiatingVisitors(@Field("userId") String userId, @Field("jiatingId") String jiatingId, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/jiating/memeber/findMembers")
    Observable<FamilyMemberListEntity> findJiatingMembers(@Field("userId") String userId, @Field("jiatingId") String jiatingId, @Field("signature") String signature);

    /**
     * gift is an int code chosen by the caller and sent as its decimal text, for example gift=3.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/sendGift")
    Observable<FamilyGiftEntity> sendGift(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("gift") int gift, @Field("signature") String signature);

    /**
     * Creates a reminder category named categoryName within the given jiating; the created type
     * comes back inside NormalEntity, and deleteRemindType later removes it by its int id.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/remindtype/addRemindType")
    Observable<NormalEntity<FamilyMemorialTypeEntity>> addRemindType(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("categoryName") String categoryName, @Field("signature") String signature);

    /**
     * Declared with the raw NormalEntity type, so subscribers get the wrapper with no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/remark/saveMemberRemark")
    Observable<NormalEntity> saveMemberRemark(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("memberId") int memberId, @Field("remark") String remark, @Field("signature") String signature);

    /**
     * Shares the joinJiating path with joinJiatingWithPassword; this variant sends no password
     * field.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/memeber/joinJiating")
    Observable<NormalEntity> joinJiating(@Field("userId") String userId, @Field("jiatingId") String jiatingId, @Field("signature") String signature);

    /**
     * Loads the farm state for one jiating; most familyMoneyTree calls below take the same int
     * jiatingId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getMoneyTree")
    Observable<FamilyFarmDetailEntity> getMoneyTree(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * pics is one String, so several pictures must already be joined into that single value by the
     * caller; the interface sends it as given, form-encoded.
     */
    @FormUrlEncoded
    @POST("app/rest/family/userClanAuth/save")
    Observable<NormalEntity> saveUserClanAuth(@Field("userId") String userId, @Field("title") String title, @Field("info") String info, @Field("pics") String pics, @Field("signature") String signature);
    
    /**
     * Returns CommonEntity rather than NormalEntity, as exitJiating does, so its result is handled
     * by different code. father and mother are plain Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("app/rest/zupuapp/save")
    Observable<CommonEntity> saveZupuApp(@Field("userId") String userId, @Field("name") String name, @Field("gender") String gender, 
                                         @Field("father") String father, @Field("mother") String mother, @Field("signature") String signature);
    
    @FormUrlEncoded
    @POST("app/rest/jiating/remind/getRemindList")
    Observable<FamilyMemorialListEntity> getRemindList(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * memberIds and remindDate are single Strings sent verbatim, so their format is fixed entirely
     * by the caller. remindCycle and category are Strings too, even though reminder types are
     * deleted by an int id.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/remind/addRemind")
    Observable<NormalEntity> addRemind(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("title") String title, @Field("remindDate") String remindDate, @Field("category") String category, @Field("intro") String intro, @Field("remindCycle") String remindCycle, @Field("memberIds") String memberIds, @Field("signature") String signature);

    /**
     * Posts to the same addRemind path as addRemind with the same fields plus an int id. That id
     * field is the only difference between the two request bodies, and as an int it is always
     * sent.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/remind/addRemind")
    Observable<NormalEntity> updateRemind(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("id") int id, @Field("title") String title, @Field("remindDate") String remindDate, @Field("category") String category, @Field("intro") String intro, @Field("remindCycle") String remindCycle, @Field("memberIds") String memberIds, @Field("signature") String signature);

    /**
     * Takes only the type's id and no jiatingId, unlike addRemindType and findAllRemindTypes,
     * which are scoped by jiatingId.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/remindtype/deleteRemindTypeById")
    Observable<NormalEntity> deleteRemindType(@Field("userId") String userId, @Field("id") int id, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/jiating/remindtype/findAllTypes")
    Observable<FamilyMemorialTypeListEntity> findAllRemindTypes(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * urls is one String holding any image addresses as the caller joined them. A null videoUrl or
     * videoCoverUrl leaves that field out, so a text-only post carries neither.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/publishDynamic")
    Observable<NormalEntity> publishDynamic(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("content") String content, @Field("urls") String urls, @Field("videoUrl") String videoUrl, @Field("videoCoverUrl") String videoCoverUrl, @Field("signature") String signature);

    /**
     * Pages across dynamics by userId alone, with no jiatingId field.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/findDynamicList")
    Observable<FamilyDynamicListEntity> findDynamicList(@Field("userId") String userId, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    /**
     * Hits findDynamicList2 and parses into SysMsgSquareListEntity, not FamilyDynamicListEntity;
     * it narrows by jiatingId, type and source and is paged by page and size.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/findDynamicList2")
    Observable<SysMsgSquareListEntity> findDynamicListByType(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("type") String type, @Field("source") String source, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    /**
     * Takes the same type String as findDynamicListByType, so the value given here should match
     * the one used to list the dynamics.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/markRead")
    Observable<NormalEntity> markDynamicRead(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("type") String type, @Field("signature") String signature);

    /**
     * Identifies the dynamic by a field named squareId, not dynamicId as in saveDynamicComment and
     * addZan; the detail comes back inside NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/dynamicDetail")
    Observable<NormalEntity<FamilyDynamicEntity>> getDynamicDetail(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("squareId") int squareId, @Field("signature") String signature);

    /**
     * mobile is sent alongside jiatingId as a plain String; a null mobile omits the field.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/dynamic/sendBless")
    Observable<NormalEntity> sendBless(@Field("userId") String userId, @Field("mobile") String mobile, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Parsed as CommonEntity, not NormalEntity, so success is checked through that type's fields.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/exitJiating")
    Observable<CommonEntity> exitJiating(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);


    /**
     * id is a boxed Integer, so passing null sends no id field, while a value such as 7 sends
     * id=7. Any of the String settings that is null is left out of the body as well.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/saveJiating")
    Observable<NormalEntity> saveJiating(@Field("userId") String userId, @Field("id") Integer id, @Field("jiatingName") String jiatingName, @Field("icon") String icon, @Field("permissions") String permissions, @Field("memo") String memo, @Field("backGround") String backGround, @Field("password") String password, @Field("signature") String signature);

    /**
     * Sets the password by int jiatingId; the same password later appears in visitAccess and
     * joinJiatingWithPassword.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/setJiatingPassword")
    Observable<NormalEntity> setJiatingPassword(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("password") String password, @Field("signature") String signature);

    /**
     * Posts to the same saveJiating path but sends only jiatingName and permissions, with no id or
     * jiatingId field in the body.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/saveJiating")
    Observable<NormalEntity> saveJiatingSettings(@Field("userId") String userId, @Field("jiatingName") String jiatingName, @Field("permissions") String permissions, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/jiating/memeber/deleteJiatingMember")
    Observable<NormalEntity> deleteJiatingMember(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("deleteUserId") String deleteUserId, @Field("signature") String signature);

    /**
     * Sends the password with the jiating id; the NormalEntity reply is the only result the caller
     * receives.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/visitAccess")
    Observable<NormalEntity> visitAccess(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("password") String password, @Field("signature") String signature);

    /**
     * The parameter named toString carries the jiatingId field as a String; the list is paged with
     * page and size.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/gift/giftlist")
    Observable<FamilyVisitorGiftListEntity> getGiftList(@Field("userId") String userId, @Field("jiatingId") String toString, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    /**
     * Takes only userId and signature, so the status returned is per user, not per jiating.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/getClockFlag")
    Observable<FamilySignStatusEntity> getClockFlag(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * The Java parameter is named id but the form key is jiatingId; the server sees only the key.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/setDefaultJiating")
    Observable<NormalEntity> setDefaultJiating(@Field("userId") String userId, @Field("jiatingId") int id, @Field("signature") String signature);

    /**
     * Same joinJiating path as joinJiating; the String parameter s becomes the password field, and
     * a null s makes the body identical to joinJiating's.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/memeber/joinJiating")
    Observable<NormalEntity> joinJiatingWithPassword(@Field("userId") String userId, @Field("jiatingId") String jiatindId, @Field("password") String s, @Field("signature") String signature);

    /**
     * Sends two int ids, sourceJiatingId and destJiatingId; both are always present, and swapping
     * them changes the request.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/visitFamilyMoneyTree")
    Observable<FamilyFarmOtherDetailEntity> visitFamilyMoneyTree(@Field("userId") String userId, @Field("sourceJiatingId") int sourceJiatingId,@Field("destJiatingId") int destJiatingId,@Field("signature") String signature);

    /**
     * detailId is a boxed Integer and is omitted when null, while both jiating ids are int and
     * always sent. action is a free String whose accepted values are set by the server.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/visitFamilyMoneyTreeAction")
    Observable<NormalEntity> visitFamilyMoneyTreeAction(@Field("userId") String userId, @Field("sourceJiatingId") int sourceJiatingId,  @Field("action") String action, @Field("detailId") Integer detailId, @Field("destJiatingId") int destJiatingId, @Field("signature") String signature);

    /**
     * destJiatingId is a boxed Integer here, unlike visitFamilyMoneyTree, so a null destination
     * sends only sourceJiatingId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/visitWaterCollect")
    Observable<NormalEntity> visitWaterCollect(@Field("userId") String userId, @Field("sourceJiatingId") int sourceJiatingId,  @Field("destJiatingId") Integer destJiatingId, @Field("signature") String signature);

    /**
     * Calls the getVisitSquareList2 path and parses into FamilyFarmSquareList2Entity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getVisitSquareList2")
    Observable<FamilyFarmSquareList2Entity> getVisitSquareList(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * detailId is a boxed Integer, as in removeWorm, fruitRiped, fertilize and getMoneyTreeDetail;
     * null sends the request with jiatingId alone.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/water")
    Observable<NormalEntity> waterMoneyTree(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") Integer detailId, @Field("signature") String signature);

    /**
     * city and address are separate Strings; either is omitted when null.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/setFamilyMoneyAddress")
    Observable<NormalEntity> setFamilyMoneyAddress(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("city") String city, @Field("address") String address, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getWarehouse")
    Observable<FamilyFarmStoreHouseListEntity> getWarehouse(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Lists the tasks whose type and code values are then passed to completeTask.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getTaskList")
    Observable<FamilyFarmTaskListEntity> getTaskList(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * type and code are Strings sent as given; they identify which task to complete within the
     * jiating.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/completeTask")
    Observable<NormalEntity> completeTask(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("type") String type, @Field("code") String code, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/fertilizerlog")
    Observable<FamilyFarmFertilizerLogListEntity> getFertilizerLog(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * Paged with page and size like the jiating lists, scoped by int jiatingId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getDrawerDynamic")
    Observable<FamilyFarmMsgListEntity> getDrawerDynamicPage(@Field("userId") String userId, @Field("jiatingId") int jiatingId,@Field("page") int page,@Field("size") int size,@Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getExchangedCoupons")
    Observable<FamilyFarmCouponListEntity> getExchangedCoupons(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Both detailId and dynamicId are int here, so both are always sent, as 0 if the caller has
     * none.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/clearDetailDynamic")
    Observable<NormalEntity> clearDetailDynamic(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") int detailId, @Field("dynamicId") int dynamicId, @Field("type") String type, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/transferMoneyTree")
    Observable<NormalEntity> transferMoneyTree(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("signature") String signature);

    /**
     * Shares the plantMoneyTree path with plantMoneyTreeForOwner; this variant adds an int
     * goodsId, which is always present.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/plantMoneyTree")
    Observable<NormalEntity> plantMoneyTreeWithGoods(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("goodsId") int goodsId, @Field("ownerId") String ownerId, @Field("source") String source, @Field("signature") String signature);

    /**
     * Same plantMoneyTree path with no goodsId field, so the body differs from
     * plantMoneyTreeWithGoods only by that missing key.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/plantMoneyTree")
    Observable<NormalEntity> plantMoneyTreeForOwner(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("ownerId") String ownerId, @Field("source") String source, @Field("signature") String signature);

    /**
     * jiatingId is a boxed Integer here, unlike the other farm calls, so a null value sends no
     * jiatingId at all.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/collectFertilizer")
    Observable<NormalEntity> collectFertilizer(@Field("userId") String userId, @Field("jiatingId") Integer jiatingId, @Field("signature") String signature);

    /**
     * Same buyTree path and fields as buyTreeByAlipay; only the declared response type differs, so
     * the caller must use the method whose parsed type matches the payType it sends.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/buyTree")
    Observable<NormalEntity<WxPayEntity>> buyTreeByWxPay(@Field("userId") String userId, @Field("openid") String openid, @Field("goodsId") Integer goodsId, @Field("jiatingId") int jiatingId, @Field("payType") String payType, @Field("signature") String signature);

    /**
     * The response body is parsed directly into ZfbEntity with no NormalEntity wrapper; a null
     * openid or goodsId is omitted from the body.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/buyTree")
    Observable<ZfbEntity> buyTreeByAlipay(@Field("userId") String userId, @Field("openid") String openid, @Field("goodsId") Integer goodsId, @Field("jiatingId") int jiatingId, @Field("payType") String payType, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/removeWorm")
    Observable<NormalEntity> removeWorm(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") Integer detailId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/fruitRiped")
    Observable<NormalEntity> fruitRiped(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") Integer detailId, @Field("signature") String signature);

    /**
     * type selects which store listing is returned; a null type omits the field.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getStore")
    Observable<FamilyFarmShopListEntity> getStore(@Field("userId") String userId, @Field("jiatingId") int jiatingId,@Field("type") String type, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/fertilizer")
    Observable<NormalEntity> fertilize(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") Integer detailId, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getMoneyTreeDetail")
    Observable<FamilyFarmTreeDetailEntity> getMoneyTreeDetail(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("detailId") Integer detailId, @Field("signature") String signature);

    /**
     * storeId is an int taken from the store listing returned by getStore.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/exchange")
    Observable<NormalEntity> exchangeStoreItem(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("storeId") int storeId, @Field("signature") String signature);

    /**
     * Paged with page and size and narrowed by the warehouseType String.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/getWarehouseDetail")
    Observable<FamilyFarmStoreHouseDetailEntity> getWarehouseDetail(@Field("userId") String userId, @Field("jiatingId") int jiatingId,@Field("warehouseType") String warehouseType,@Field("page") int page,@Field("size") int size,@Field("signature") String signature);

    /**
     * thumbsup and type are both free Strings, sent verbatim alongside the int jiatingId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/thumbsup")
    Observable<NormalEntity> thumbsUp(@Field("userId") String userId, @Field("thumbsup") String thumbsup,@Field("jiatingId") int jiatingId, @Field("type") String type, @Field("signature") String signature);

    /**
     * water is an int amount and is always sent, even as 0; the result is parsed into
     * FarmWaterCollectEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/autoWaterCollect")
    Observable<FarmWaterCollectEntity> autoWaterCollect(@Field("userId") String userId, @Field("jiatingId") int jiatingId, @Field("water") int water, @Field("signature") String signature);

    /**
     * type chooses the ranking variant; a null type omits the field.
     */
    @FormUrlEncoded
    @POST("app/rest/familyMoneyTree/familyContributionRank")
    Observable<FamilyFarmRankListEntity> getFamilyContributionRank(@Field("userId") String userId, @Field("jiatingId") int jiatingId,@Field("type") String type,@Field("signature") String signature);

    /**
     * Sends only dynamicId, with no jiatingId, unlike saveDynamicComment, and returns a dedicated
     * result entity rather than NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/jiating/zan/addZan")
    Observable<FamilyDynamicZanResultEntity> addZan(@Field("userId") String userId, @Field("dynamicId") int dynamicId,@Field("signature") String signature);


}
