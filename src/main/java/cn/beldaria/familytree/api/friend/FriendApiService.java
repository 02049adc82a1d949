/*
 * Declares the Retrofit calls behind FriendApi. Each method posts a form-encoded body to a path
 * relative to the client's base URL, with one form field per @Field parameter. It returns an
 * RxJava Observable of the parsed reply, and each method ends with a signature field computed by
 * the caller over the other fields. A call is made only when its Observable is subscribed.
 */
package cn.beldaria.familytree.api.friend;

import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface at run time from the annotations; FriendApi passes arguments
 * in the positions declared here, so parameter order is part of the contract.
 */
public interface FriendApiService {
    /**
     * 添加好友
     *
     * @param userId
     * @param friendId
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/login/addFriendsSearch")
    Observable<NormalEntity> addFriend(
            @Field("userId") String userId,
            @Field("friendId") String friendId,
            @Field("signature") String signature);


    /**
     * 申请列表
     *
     * @param userId
     * @param page
     * @param size
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/applyList2")
    Observable<ContactRequestListEntity> getFriendRequestList(
            @Field("userId") String userId,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature);


    /**
     * 获取个人简历
     *
     * @param userId
     * @param type
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/curriculumVitae")
    Observable<CurriculumVitaeEntity> getCurriculumVitae(
            @Field("userId") String userId,
            @Field("type") String type,
            @Field("signature") String signature);

    /**
     * 删除好友搜索记录
     *
     * @param userId
     * @param searchContent
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/login/deleteFriendsSearchByParam")
    Observable<NormalEntity> deleteFriendSearch(
            @Field("userId") String userId,
            @Field("searchContent") String searchContent,
            @Field("signature") String signature);


    /**
     * 通讯列表 - 好友列表
     *
     * @param userId
     * @param lastUpdateTime
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/friendList2")
    Observable<ContactListEntity> getFriendList(
            @Field("userId") String userId,
            @Field("lastUpdateTime") Long lastUpdateTime,
            @Field("signature") String signature);


    /**
     * 获取搜索主页信息
     *
     * @param userId
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/getFriendsHome")
    Observable<NormalEntity<ContactHomeEntity>> getFriendsHome(
            @Field("userId") String userId,
            @Field("signature") String signature);

    /**
     * 搜索
     *
     * @param userId
     * @param size
     * @param sex
     * @param type
     * @param startAge
     * @param endAge
     * @return
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getRelationByType")
    Observable<ContactListEntity> getRelationsByClan(
            @Field("userId") String userId,
            @Field("sex") String sex,
            @Field("type") String type,
            @Field("size") int size,
            @Field("startAge") int startAge,
            @Field("endAge") int endAge,
            @Field("page") int page,
            @Field("familyClanId") int familyClanId,
            @Field("signature") String signature);

    /**
     * Same path as getRelationsByClan, but without familyClanId, so no clan field is sent; int
     * parameters are written as decimal text.
     */
    @FormUrlEncoded
    @POST("app/rest/personalCenter/getRelationByType")
    Observable<ContactListEntity> getRelationsByType(
            @Field("userId") String userId,
            @Field("sex") String sex,
            @Field("type") String type,
            @Field("size") int size,
            @Field("startAge") int startAge,
            @Field("endAge") int endAge,
            @Field("page") int page,
            @Field("signature") String signature);

    /**
     * Field names match the keys FriendApi signs; renaming one here without the other makes the
     * sent form differ from the signed set.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/payQuickContact")
    Observable<NormalEntity> payQuickContact(
            @Field("userId") String userId,
            @Field("otherUserId") String otherUserId,
            @Field("openid") String openid,
            @Field("payType") String payType,
            @Field("signature") String signature);

    /**
     * Ten fields with size and page as ints; this parameter order fixes the positional order that
     * FriendApi.searchUsers must follow.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/userSearch")
    Observable<ContactListEntity> searchUsers(
            @Field("userId") String userId,
            @Field("keyword") String keyword,
            @Field("familyName") String familyName,
            @Field("addressCode") String addressCode,
            @Field("occupation") String occupation,
            @Field("type") String type,
            @Field("gender") String gender,
            @Field("size") int size,
            @Field("page") int page,
            @Field("signature") String signature);

    /**
     * The reply is parsed into NormalEntity with ContactCommonEntity as its payload type.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/relationInfo")
    Observable<NormalEntity<ContactCommonEntity>> getRelationInfo(
            @Field("userId") String userId,
            @Field("otherId") String otherId,
            @Field("signature") String signature);

    /**
     * Takes only userId and the signature.
     */
    @FormUrlEncoded
    @POST("app/rest/Cation/userSearchExtra")
    Observable<ContactSearchExtraEntity> getSearchExtraInfo(
            @Field("userId") String userId,
            @Field("signature") String signature);

    /**
     * Sends familyClanId as an int to the familyClan path, unlike the Cation and personalCenter
     * paths used above.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/zongqinUserHome")
    Observable<ContactUserHomeEntity> getZongqinUserHome(
            @Field("userId") String userId,
            @Field("familyClanId") int familyClanId,
            @Field("signature") String signature);
}
