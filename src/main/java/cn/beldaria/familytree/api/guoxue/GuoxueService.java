/*
 * Declares the four Retrofit calls that GuoxueApi invokes. Each is a form-encoded POST to a path
 * relative to the client's base URL, and its Observable emits the response as the declared entity
 * type. Every call carries a signature field that the caller computes.
 */
package cn.beldaria.familytree.api.guoxue;

import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuoxueService {
    @FormUrlEncoded
    @POST("app/rest/guoxue/index")
    Observable<GuoxueVideoMainEntity> getVideoIndex(@Field("userId") String userId, @Field("signature") String signature);

    /**
     * The int page and size parameters are written into the form body as decimal text.
     */
    @FormUrlEncoded
    @POST("app/rest/guoxue/mediaList")
    Observable<GuoxueVideoSearchResultEntity> searchVideos(@Field("userId") String userId, @Field("keyword") String keyword, @Field("channel") String channel, @Field("page") int page, @Field("size") int size, @Field("sortBy") String sortBy, @Field("direction") String direction, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/guoxue/textList")
    Observable<GuoxueArticleSearchResultEntity> searchArticles(@Field("userId") String userId, @Field("keyword") String keyword, @Field("channel") String channel, @Field("page") int page, @Field("size") int size, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("app/rest/guoxue/wkindex")
    Observable<GuoxueArticleMainEntity> getArticleIndex(@Field("userId") String userId, @Field("signature") String signature);

}
