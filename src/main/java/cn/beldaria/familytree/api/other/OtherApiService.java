/*
 * Retrofit declaration of the endpoints that OtherApi calls. Each method is a form-encoded POST to
 * a path relative to the Retrofit base URL, and each parameter becomes one form field named by its
 * @Field annotation. Every method also carries a signature field that OtherApi computes from the
 * other fields. Responses are parsed into the listed entity types and delivered as RxJava 2
 * Observables, so the Retrofit instance that creates this service needs an RxJava 2 call adapter.
 */
package cn.beldaria.familytree.api.other;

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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtherApiService {

    /**
     * Field names here must stay equal to the keys OtherApi puts in the signed map; renaming only
     * one side makes the sent fields and the signed fields differ.
     */
    @FormUrlEncoded
    @POST("app/rest/huodong/my")
    Observable<ExtendEntity> getMyActivity(@Field("userId") String userId,
                                           @Field("signature") String signature);


    /**
     * Same two fields as getMyActivity on a different path; the response is a FamilyEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getFamilyTree")
    Observable<FamilyEntity> getFamilyTree(@Field("userId") String userId,
                                           @Field("signature") String signature);


    /**
     * Only userId and signature are sent; the response is a ZupuActivityEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/activity/getAliveActivitys")
    Observable<ZupuActivityEntity> getAliveActivities(@Field("userId") String userId,
                                                      @Field("signature") String signature);

    /**
     * Five data fields plus signature. Retrofit writes the primitive long and ints as their
     * decimal text, which matches what OtherApi signs.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanStatesReplyList")
    Observable<SysMsgListEntity> getStatesReplyList(@Field("userId") String userId,
                                                    @Field("familyClanId") long familyClanId,
                                                    @Field("type") String type,
                                                    @Field("page") int page,
                                                    @Field("size") int size,
                                                    @Field("signature") String signature);

    /**
     * Shares its fields with acceptJoinJiating; only the path differs.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/rejectJoinJiating")
    Observable<NormalEntity> rejectJoinJiating(@Field("userId") String userId,
                                               @Field("id") long id,
                                               @Field("signature") String signature);

    /**
     * 我的权益
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/my/rights")
    Observable<MyRightsEntity> getMyRights(@Field("userId") String userId,
                                           @Field("signature") String signature);

    /**
     * jiatingId is a primitive int, so it is always present in the body.
     */
    @FormUrlEncoded
    @POST("app/rest/familyAffection/getFamilyTreeByJiatingId")
    Observable<FamilyEntity> getFamilyTreeByJiatingId(@Field("userId") String userId,
                                                      @Field("jiatingId") int jiatingId,
                                                      @Field("signature") String signature);

    /**
     * Returns SysVerifyListEntity, while getNoticeList and getStatesReplyList, which send the same
     * paging fields, return SysMsgListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyList")
    Observable<SysVerifyListEntity> getApplyList(@Field("userId") String userId,
                                                 @Field("familyClanId") long familyClanId,
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);

    /**
     * The id field is the record id that acceptJoinJiating and rejectJoinJiating both send.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/acceptJoinJiating")
    Observable<NormalEntity> acceptJoinJiating(@Field("userId") String userId,
                                               @Field("id") long id,
                                               @Field("signature") String signature);


    /**
     * Same fields as getApplyList on a different path.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getNoticeList")
    Observable<SysMsgListEntity> getNoticeList(@Field("userId") String userId,
                                               @Field("familyClanId") long familyClanId,
                                               @Field("page") int page,
                                               @Field("size") int size,
                                               @Field("signature") String signature);

    /**
     * Posted under the index path rather than familyClan; the response is a NameSourceEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/index/familyNameAndRecommendGenealogy")
    Observable<NameSourceEntity> getFamilyNameSource(@Field("userId") String userId,
                                                     @Field("signature") String signature);

    /**
     * operate is a plain String field, and Retrofit leaves a null String field out of the form
     * body.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/processApplyJoin")
    Observable<NormalEntity> processApplyJoin(@Field("userId") String userId,
                                              @Field("id") long id,
                                              @Field("operate") String operate,
                                              @Field("signature") String signature);

    /**
     * 获取马甲列表
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/getMajia")
    Observable<ContactListEntity> getMajia(@Field("userId") String userId,
                                           @Field("signature") String signature);

    /**
     * 获取发票
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getInvoice")
    Observable<NormalEntity<String>> getInvoice(@Field("subjectId") String subjectId,
                                                @Field("signature") String signature);


    /**
     * Sends only userId and signature; the response is a VipItemListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/order/getVipItem")
    Observable<VipItemListEntity> getVipItem(@Field("userId") String userId,
                                             @Field("signature") String signature);

    /**
     * id is a boxed Integer, so Retrofit drops it from the body when it is null. Declaring
     * signature before payType only changes the Java parameter order, not the field names.
     */
    @FormUrlEncoded
    @POST("app/rest/order/createVip")
    Observable<NormalEntity> createVip(@Field("userId") String userId,
                                       @Field("openid") String openid,
                                       @Field("id") Integer id,
                                       @Field("signature") String signature,
                                       @Field("payType") String payType);

    /**
     * Same two fields as getMajia on the same Cation path group.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/getRecommendFamilyClan")
    Observable<PopRecommendFamilyClanEntity> getRecommendFamilyClan(@Field("userId") String userId,
                                                                    @Field("signature") String signature);


}
