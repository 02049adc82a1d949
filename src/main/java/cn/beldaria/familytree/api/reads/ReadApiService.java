/*
 * Retrofit declaration of the news and comment endpoints used by ReadApi. Each method is a
 * form-encoded POST whose @Field names match the keys ReadApi signs, and each includes a signature
 * field. Results arrive as RxJava 2 Observables of the listed entity types.
 */
package cn.beldaria.familytree.api.reads;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReadApiService {

    /**
     * money is a String field, so the amount reaches the body exactly as ReadApi formatted it.
     */
    @FormUrlEncoded
    @POST("app/rest/order/dashang")
    Observable<NormalEntity> reward(@Field("userId") String userId,
                                    @Field("contentId") long contentId,
                                    @Field("openId") String openId,
                                    @Field("money") String money,
                                    @Field("signature") String signature,
                                    @Field("payType") String payType
    );


    /**
     * @param content  内容
     * @param sourceId 来源主题ID
     * @param parentId 上级评论ID
     */
    @FormUrlEncoded
    @POST("app/rest/common/addComment")
    Observable<NormalEntity<ActReplyEntity>> addComment(@Field("userId") String userId,
                                                        @Field("content") String content,
                                                        @Field("type") String type,
                                                        @Field("sourceType") String sourceType,
                                                        @Field("sourceId") long sourceId,
                                                        @Field("parentId") long parentId,
                                                        @Field("commentId") long commentId,
                                                        @Field("signature") String signature

    );

    /**
     * sourceId is a String field here, while addComment declares it as a long.
     */
    @FormUrlEncoded
    @POST("app/rest/common/getCommentList")
    Observable<ActReplyListEntity> getCommentList(@Field("userId") String userId,
                                                  @Field("sourceId") String sourceId,
                                                  @Field("sourceType") String sourceType,
                                                  @Field("type") String type,
                                                  @Field("page") int page,
                                                  @Field("size") int size,
                                                  @Field("signature") String signature
    );

    /**
     * contentId is a boxed Long; ReadApi passes a primitive long, which is autoboxed and so never
     * null.
     */
    @FormUrlEncoded
    @POST("app/rest/news/share")
    Observable<NormalEntity> shareNews(@Field("userId") String userId,
                                       @Field("contentId") Long contentId,
                                       @Field("signature") String signature
    );

    /**
     * The response wraps an Integer payload in NormalEntity, unlike the raw NormalEntity of
     * shareNews and scoreNews.
     */
    @FormUrlEncoded
    @POST("app/rest/news/like")
    Observable<NormalEntity<Integer>> likeNews(@Field("userId") String userId,
                                               @Field("contentId") Long contentId,
                                               @Field("type") Integer type,
                                               @Field("signature") String signature
    );

    /**
     * score is a boxed Integer field, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("app/rest/news/score")
    Observable<NormalEntity> scoreNews(@Field("userId") String userId,
                                       @Field("contentId") Long contentId,
                                       @Field("score") Integer score,
                                       @Field("signature") String signature
    );

    /**
     * Same fields as shareNews; the response is parsed into NewsDetailPageEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/news/detail")
    Observable<NewsDetailPageEntity> getNewsDetail(@Field("userId") String userId,
                                                   @Field("contentId") Long contentId,
                                                   @Field("signature") String signature
    );
}
