/*
 * Declares the Retrofit endpoints that ZupuApi calls. Each method is a form-url-encoded POST to a
 * path relative to the Retrofit base URL, with every parameter sent as a named form field plus a
 * signature field. The @Field names are the same keys ZupuApi puts into the signed map, so
 * renaming one side alone makes what is sent differ from what was signed. Results come back as
 * RxJava Observables of the listed entity types.
 */
package cn.beldaria.familytree.api.zupu;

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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Implemented by Retrofit at runtime; ZupuApi reaches the instance through
 * NetworkApiHelper.getZupuApi().
 */
public interface ZupuApiService {


    @FormUrlEncoded
    @POST("app/rest/zhpk/getDetail")
    Observable<ZupuDetailEntity> getDetail(@Field("userId") String userId,
                                           @Field("id") int id,
                                           @Field("signature") String signature);
    @FormUrlEncoded
    @POST("app/rest/zhpk/addToLimit")
    Observable<NormalEntity> addToLimit(@Field("userId") String userId,
                                           @Field("filmId") int filmId,
                                           @Field("signature") String signature);

    /**
     * The path uses upper-case ZHPK while the Java method is payZhpk; only the path string reaches
     * the server.
     */
    @FormUrlEncoded
    @POST("app/rest/zhpk/payZHPK")
    Observable<NormalEntity> payZhpk(@Field("userId") String userId,
                                     @Field("openid") String openid,
                                     @Field("payType") String payType,
                                     @Field("vipType") String vipType,
                                     @Field("time") String time,
                                     @Field("id") int id,
                                     @Field("signature") String signature);

    /**
     * The only endpoint under zupuapp; the others sit under zhpk, zp or search.
     */
    @FormUrlEncoded
    @POST("app/rest/zupuapp/getZupuHome")
    Observable<MainZupuEntity> getZupuHome(@Field("userId") String userId,
                                           @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/zhpk/deleteLabel")
    Observable<NormalEntity> deleteLabel(@Field("userId") String userId,
                                         @Field("id") int id,
                                         @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/zhpk/checkPay")
    Observable<ZupuPayInfoEntity> checkPay(@Field("userId") String userId,
                                            @Field("id") int id,
                                            @Field("signature") String signature);

    /**
     * filmId is declared String here, so the value is sent as given, while addToLimit declares it
     * int.
     */
    @FormUrlEncoded
    @POST("app/rest/zp/pdf")
    Observable<ZupuDownloadEntity> getPdf(@Field("userId") String userId,
                                          @Field("filmId") String filmId,
                                          @Field("signature") String signature);

    /**
     * Returns NormalEntity parameterised with String, the only generic result in this interface.
     */
    @FormUrlEncoded
    @POST("app/rest/zhpk/favorites")
    Observable<NormalEntity<String>> getFavorites(@Field("userId") String userId,
                                          @Field("id") int id,
                                          @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/zhpk/addLabel")
    Observable<NormalEntity> addLabel(@Field("userId") String userId,
                                      @Field("id") int id,
                                      @Field("page") int page,
                                      @Field("content") String content,
                                      @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/zhpk/listPhotos")
    Observable<ZupuReadListEntity> listPhotos(@Field("userId") String userId,
                                              @Field("id") int id,
                                              @Field("page") int page,
                                              @Field("size") int size,
                                              @Field("signature") String signature);


    @FormUrlEncoded
    @POST("app/rest/zhpk/getDownloadPrice")
    Observable<ZupuDownloadPriceEntity> getDownloadPrice(@Field("userId") String userId,
                                                         @Field("vip") int vip,
                                                         @Field("filmId") Integer filmId,
                                                         @Field("genealogyId") Integer genealogyId,
                                                         @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/zhpk/getLabelList")
    Observable<ZupuBookMarkListEntity> getLabelList(@Field("userId") String userId,
                                                @Field("id") int id,
                                                @Field("page") int page,
                                                @Field("size") int size,
                                                @Field("signature") String signature);

    /**
     * signature is declared before payType; form fields are written in declaration order, so
     * payType comes last in the body, and ZupuApi passes its arguments in this order.
     */
    @FormUrlEncoded
    @POST("app/rest/zhpk/createVipAndDownLoad")
    Observable<NormalEntity> createVipAndDownLoad(@Field("userId") String userId,
                                                  @Field("vipId") Integer vipId,
                                                  @Field("filmId") Integer filmId,
                                                  @Field("genealogyId") Integer genealogyId,
                                                  @Field("waterMark") Integer waterMark,
                                                  @Field("orginalPrice") Integer orginalPrice,
                                                  @Field("signature") String signature,
                                                  @Field("payType") String payType);


    /**
     * type is a free String sent as given; the two search list endpoints both return
     * ZupuListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/search/recommendZpByType")
    Observable<ZupuListEntity> recommendZpByType(@Field("userId") String userId,
                                                 @Field("type") String type,
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);

    /**
     * Called by ZupuApi.searchHome, not by a wrapper of the same name.
     */
    @FormUrlEncoded
    @POST("app/rest/search/zpSearchHome")
    Observable<ChinaZupuBankEntity> zpSearchHome(@Field("userId") String userId,
                                          @Field("signature") String signature);
    /**
     * Returns the same ZupuListEntity as recommendZpByType and adds a keyword field.
     */
    @FormUrlEncoded
    @POST("app/rest/search/myBook")
    Observable<ZupuListEntity> searchMyBook(@Field("userId") String userId,
                                                 @Field("type") String type,
                                                 @Field("keyword") String keyword,
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("signature") String signature);
}
