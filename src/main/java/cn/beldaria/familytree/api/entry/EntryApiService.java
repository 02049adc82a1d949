/*
 * Declares the websiteItem endpoints for Retrofit. Each method is a form-encoded POST under
 * app/rest/websiteItem whose fields are the listed parameters followed by signature. EntryApi
 * supplies that signature from a map keyed by the same field names. Boxed Long and Integer values
 * are written as decimal text, and a null one is left out of the form.
 */
package cn.beldaria.familytree.api.entry;

import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * lastItemId in getRelationMap is the only primitive numeric field, so it is the one number sent
 * on every call; every other numeric field is boxed and can be absent when null.
 */
public interface EntryApiService {

    //展示详情
    @FormUrlEncoded
    @POST("app/rest/websiteItem/findViewById")
    Observable<EntryDetailEntity> findViewById(
            @Field("userId") String userId,
            @Field("familyName") String familyName,
            @Field("id") Long id,
            @Field("signature") String signature
    );

    //展示主页
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getItemHome")
    Observable<HallOfFrameHomePageEntity> getItemHome(
            @Field("userId") String userId,
            @Field("familyName") String familyName,
            @Field("size") Integer size,
            @Field("signature") String signature
    );

    //搜索
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getItemList")
    Observable<EntryListEntity> getItemList(
            @Field("userId") String userId,
            @Field("familyName") String familyName,
            @Field("keyword") String keyword,
            @Field("labelId") Long labelId,
            @Field("page") Integer page,
            @Field("size") Integer size,
            @Field("signature") String signature
    );

    //获取条目的资料列表
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getMediaListByItemId")
    Observable<DataBankListEntity> getMediaListByItemId(
            @Field("userId") String userId,
            @Field("keyword") String keyword,
            @Field("itemId") Long itemId,
            @Field("type") Long type,
            @Field("page") Integer page,
            @Field("size") Integer size,
            @Field("signature") String signature
    );

    //获取族谱名人上下关系
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getRelationMap")
    Observable<RelationListEntity> getRelationMap(
            @Field("userId") String userId,
            @Field("itemId") Long itemId,
            @Field("lastItemId") int lastItemId,
            @Field("signature") String signature
    );

    //获取族谱名人故事
    @FormUrlEncoded
    @POST("app/rest/websiteItem/getRelationNews")
    Observable<NameHistoryListEntity> getRelationNews(
            @Field("userId") String userId,
            @Field("itemId") Long itemId,
            @Field("page") Integer page,
            @Field("size") Integer size,
            @Field("signature") String signature
    );

}
