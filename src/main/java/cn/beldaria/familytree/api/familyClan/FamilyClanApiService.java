/*
 * Declares the Retrofit interface that FamilyClanApi calls. Each method is a form-url-encoded POST
 * whose @Field names are the keys sent in the body, and FamilyClanApi signs those same keys, with
 * the signature sent as one more field. Retrofit writes int, long and boolean arguments as decimal
 * or true/false text and leaves out any field whose value is null. Several paths are used by more
 * than one method, which differ only in the response type or in the fields sent, so a path alone
 * does not identify a method.
 */
package cn.beldaria.familytree.api.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FamilyCircleHomeStateEntity;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.FamilyNameListEntity;
import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.FcWithManagerEntity;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanHomeEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanMembersEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every method returns an RxJava Observable, so the Retrofit instance that implements this
 * interface needs an RxJava2 call adapter.
 */
public interface FamilyClanApiService {
    /**
     * Page and size go out as the decimal text of the ints, so page 1 and size 10 are sent as
     * page=1 and size=10.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/myFamilyClanList")
    Observable<FamilyClanListEntity> getMyFamilyClanList(@Field("userId") String userId,
                                                         @Field("page") int page,
                                                         @Field("size") int size,
                                                         @Field("signature") String signature);

    /**
     * Posted under the news path. autoAdd is an explicit field here; FamilyClanApi always passes
     * "1" for it and signs that same value.
     */
    @FormUrlEncoded
    @POST("app/rest/news/updateCardAndJoin")
    Observable<FastJoinEntity> fastJoin(@Field("userId") String userId,
                                        @Field("name") String name,
                                        @Field("familyName") String familyName,
                                        @Field("showFullName") String showFullName,
                                        @Field("sex") String sex,
                                        @Field("originAddress") String originAddress,
                                        @Field("autoAdd") String autoAdd,
                                        @Field("signature") String signature);

    /**
     * The id is a long and statesView a boolean, written as decimal and true/false text. The reply
     * wraps one clan record in NormalEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/createFamilyClan")
    Observable<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>> createFamilyClan(@Field("userId") String userId,
                                                                                                @Field("id") long id,
                                                                                                @Field("name") String name,
                                                                                                @Field("description") String description,
                                                                                                @Field("familyName") String familyName,
                                                                                                @Field("authority") String authority,
                                                                                                @Field("memberBindingJT") String memberBindingJT,
                                                                                                @Field("avatar") String avatar,
                                                                                                @Field("cover") String cover,
                                                                                                @Field("address") String address,
                                                                                                @Field("statesView") boolean statesView,
                                                                                                @Field("tags") String tags,
                                                                                                @Field("siteId") int siteId,
                                                                                                @Field("signature") String signature);

    /**
     * Bound to the getFamilyClanNew path, not to a path named after the method.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanNew")
    Observable<FamilyClanDetailEntity> getFamilyClanDetail(@Field("userId") String userId,
                                                           @Field("familyClanId") long familyClanId,
                                                           @Field("signature") String signature);


    /**
     * Uses the same path as getFamilyCiclerMembers and differs only in the response type. The type
     * parameter comes before keyword, which callers must follow.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanMemberList")
    Observable<FamilyClanMembersEntity> getFamilyClanMembers(@Field("userId") String userId,
                                                             @Field("familyClanId") long familyClanId,
                                                             @Field("type") String type,
                                                             @Field("keyword") String keyword,
                                                             @Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * Uses the same path and fields as getFamilyClanHomeState, which reads the same kind of reply
     * into a different type.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanHome")
    Observable<FamilyClanHomeEntity> getFamilyClanHome(@Field("userId") String userId,
                                                       @Field("signature") String signature);

    /**
     * Same path as getFamilyClanHome, read for the rotating state lines (data.stateList) only.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanHome")
    Observable<FamilyCircleHomeStateEntity> getFamilyClanHomeState(@Field("userId") String userId,
                                                                   @Field("signature") String signature);

    /**
     * Same path and fields as getFamilyClanMembers, including type before keyword, but parsed into
     * FamilyCiclermembersEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanMemberList")
    Observable<FamilyCiclermembersEntity>
    getFamilyCiclerMembers(@Field("userId") String userId,
                           @Field("familyClanId") long familyClanId,
                           @Field("type") String type,
                           @Field("keyword") String keyword,
                           @Field("page") int page,
                           @Field("size") int size,
                           @Field("signature") String signature);

    /**
     * Named getFamilyClanAll but posted to the getFamilyDetail path.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyDetail")
    Observable<FamilyClanAllEntity> getFamilyClanAll(@Field("userId") String userId,
                                                     @Field("familyClanId") long familyClanId,
                                                     @Field("signature") String signature);

    /**
     * Posted under the news path with only userId and the signature.
     */
    @FormUrlEncoded
    @POST("app/rest/news/getFamilyNameAll")
    Observable<FamilyNameListEntity> getFamilyNameList(@Field("userId") String userId,
                                                       @Field("signature") String signature);

    /**
     * familyClanId is a long here; FamilyClanApi passes its ficilerId argument into it.
     */
    @FormUrlEncoded
    @POST("app/rest/news/getFamilyClanNews")
    Observable<TopicListEntity> getFamilyClanNews(@Field("userId") String userId,
                                                  @Field("keyword") String keyword,
                                                  @Field("label") String label,
                                                  @Field("familyClanId") long familyClanId,
                                                  @Field("page") int page,
                                                  @Field("size") int size,
                                                  @Field("signature") String signature);

    /**
     * Posted to the getFamilyClanFoManager path with user and clan ids.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getFamilyClanFoManager")
    Observable<FcWithManagerEntity> getFamilyClanWithManager(@Field("userId") String userId,
                                                             @Field("familyClanId") long familyClanId,
                                                             @Field("signature") String signature);

    /**
     * Any of the six filter strings may be null, in which case Retrofit leaves that field out of
     * the body.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/recommendFamilyClanList")
    Observable<FamilyClanListEntity> recommendFamilyClanList(@Field("userId") String userId,
                                                             @Field("type") String type,
                                                             @Field("keyword") String keyword,
                                                             @Field("address") String address,
                                                             @Field("familyName") String familyName,
                                                             @Field("tagsName") String tagsName,
                                                             @Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("signature") String signature);

    /**
     * Paged by the page and size ints, with the clan id as a long.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getDailyBlessList")
    Observable<QfListEntity> getDailyBless(@Field("userId") String userId,
                                           @Field("familyClanId") long familyClanId,
                                           @Field("page") int page,
                                           @Field("size") int size,
                                           @Field("signature") String signature);

    /**
     * Sends one familyClanId as a long. applyJoinFamilyClans posts to this same path with a
     * familyClanIds string instead, so the two requests differ only in which of those fields the
     * body carries.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyJoinFamilyClan")
    Observable<ApplyFamilyCiclerEntity> applyJoinFamilyClan(@Field("userId") String userId,
                                                            @Field("familyClanId") long familyClanId,
                                                            @Field("signature") String signature);

    /**
     * familyClanId is a boxed Long here rather than a long; a null would drop the field from the
     * body.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/queryFamilyClanMember")
    Observable<FcMembersEntity> queryFamilyClanMembers(@Field("userId") String userId,
                                                       @Field("familyClanId") Long familyClanId,
                                                       @Field("keyword") String keyword,
                                                       @Field("page") int page,
                                                       @Field("size") int size,
                                                       @Field("signature") String signature);

    /**
     * The Java parameter appId is sent under the field name familyClanId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getGdbList")
    Observable<GdbDetailEntity> getGdbList(
            @Field("familyClanId") String appId,
            @Field("userId") String userId,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature);

    /**
     * Every value is a String and is posted as given; appId here keeps the field name appId.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/saveAppDataGdb")
    Observable<NormalEntity> saveGdbRecord(
            @Field("id") String id,
            @Field("creatorId") String creatorId,
            @Field("userId") String userId,
            @Field("title") String title,
            @Field("appId") String appId,
            @Field("type") String type,
            @Field("amount") String amount,
            @Field("description") String description,
            @Field("time") String time,
            @Field("signature") String signature);

    /**
     * The clan id is sent as familyClanId, and the reply's data is typed as a String.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getPermissions")
    Observable<NormalEntity<String>>
    getPermissions(@Field("userId") String userId,
                   @Field("familyClanId") long clanId,
                   @Field("signature") String signature);

    /**
     * familyClanId is a String here rather than a long; the reply wraps a list of GdbAllEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/familyClan/getGdbRank")
    Observable<NormalEntity<List<GdbAllEntity>>>
    getGdbRank(@Field("familyClanId") String familyClanId,
               @Field("userId") String userId,
               @Field("page") int page,
               @Field("size") int size,
               @Field("signature") String signature);

    //申请加入多个族群
    @FormUrlEncoded
    @POST("app/rest/familyClan/applyJoinFamilyClan")
    Observable<NormalEntity> applyJoinFamilyClans(@Field("userId") String userId,
                                                  @Field("familyClanIds") String familyClanIds,
                                                  @Field("signature") String signature);
}
