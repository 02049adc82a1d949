/*
 * Declares the diary endpoints for Retrofit. Each method becomes a form-encoded POST to a path
 * under app/rest/diary, with one form field per @Field parameter and a signature field last.
 * DiaryApi calls these methods after signing a map keyed by the same field names. Each call yields
 * an RxJava Observable of the parsed response body, and Retrofit's RxJava adapter makes the HTTP
 * request when that Observable is subscribed. Retrofit leaves a field out of the form when its
 * value is null.
 */
package cn.beldaria.familytree.api.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryGuideEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskListEntity;
import cn.beldaria.familytree.mvp.model.diary.MonthDiaryEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Interface only: Retrofit generates the implementation, and each path has no leading slash, so it
 * is resolved relative to the base URL's path.
 */
public interface DiaryApiService {

    //判断用户是否有日记
    @FormUrlEncoded
    @POST("app/rest/diary/judgeUserHaveStatuses")
    Observable<NormalEntity<Integer>> judgeUserHaveStatuses(
            @Field("userId") String userId,
            @Field("signature") String signature
    );

    /**
     * DiaryApi signs a map whose keys spell exactly these field names, so a field added, renamed
     * or removed here leaves the signature covering the old set until that map is changed too;
     * tagId is the only int field in this request.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/publishStatuses")
    Observable<NormalEntity<DiaryEntity>> publishStatuses(
            @Field("userId") String userId,
            @Field("id") String id,
            @Field("slug") String slug,
            @Field("title") String title,
            @Field("occuredAt") String occuredAt,
            @Field("content") String content,
            @Field("imageUrl") String imageUrl,
            @Field("privacyPolicy") String privacyPolicy,
            @Field("address") String address,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("videoUrl") String videoUrl,
            @Field("videoCoverUrl") String videoCoverUrl,
            @Field("audios") String audios,
            @Field("tags") String tags,
            @Field("fontColor") String fontColor,
            @Field("fontSize") String fontSize,
            @Field("fontAlpha") String fontAlpha,
            @Field("weatherName") String weatherName,
            @Field("weatherImage") String weatherImage,
            @Field("bgCover") String bgCover,
            @Field("tagId") int tagId,
            @Field("signature") String signature
    );

    /**
     * year and month are ints and are always present, written as decimal text, e.g. month 3 posts
     * as month=3.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/getPersonDiaryData")
    Observable<MonthDiaryEntity> getPersonDiaryData(
            @Field("userId") String userId,
            @Field("year") int year,
            @Field("month") int month,
            @Field("signature") String signature
    );

    /**
     * date and sort are posted as given, while page and size are primitive ints and so always
     * appear in the form.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/getPersonDiaryList")
    Observable<DiaryListEntity> getPersonDiaryList(
            @Field("userId") String userId,
            @Field("date") String date,
            @Field("sort") String sort,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature
    );

    /**
     * Sends only userId and signature; the body parses into DiaryTaskListEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/getDiaryTaskList")
    Observable<DiaryTaskListEntity> getDiaryTaskList(
            @Field("userId") String userId,
            @Field("signature") String signature
    );

    /**
     * Takes the same two fields and yields the same DiaryTaskListEntity type as getDiaryTaskList,
     * differing only in its path.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/getJoinList")
    Observable<DiaryTaskListEntity> getJoinList(
            @Field("userId") String userId,
            @Field("signature") String signature
    );

    /**
     * Another two-field request; the body parses into DiaryGuideEntity.
     */
    @FormUrlEncoded
    @POST("app/rest/diary/getNewGuide")
    Observable<DiaryGuideEntity> getNewGuide(
            @Field("userId") String userId,
            @Field("signature") String signature
    );

    //获取日记详情
    @FormUrlEncoded
    @POST("app/rest/diary/findBySlug")
    Observable<DiaryDetailEntity> findBySlug(
            @Field("userId") String userId,
            @Field("slug") String slug,
            @Field("signature") String signature
    );

    //获取日记标签列表
    @FormUrlEncoded
    @POST("app/rest/diary/getTagsList")
    Observable<DiaryTagListEntity> getTagsList(
            @Field("userId") String userId,
            @Field("type") String type,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature
    );

    //获取日记标签详情
    @FormUrlEncoded
    @POST("app/rest/diary/findNewTagById")
    Observable<DiaryTagDetailEntity> findNewTagById(
            @Field("userId") String userId,
            @Field("id") int id,
            @Field("signature") String signature
    );

    //获取达人
    @FormUrlEncoded
    @POST("app/rest/diary/getDarenList")
    Observable<DiaryDaRenListEntity> getDarenList(
            @Field("userId") String userId,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature
    );

    //获取新鲜事
    @FormUrlEncoded
    @POST("app/rest/diary/getNewTips")
    Observable<NormalEntity<DiaryDaRenEntity>> getNewTips(
            @Field("userId") String userId,
            @Field("signature") String signature
    );

    //获取标签动态列表
    @FormUrlEncoded
    @POST("app/rest/diary/getStatusesList")
    Observable<DiaryListEntity> getStatusesList(
            @Field("userId") String userId,
            @Field("tagId") String tagId,
            @Field("type") String type,
            @Field("page") int page,
            @Field("size") int size,
            @Field("signature") String signature
    );

    //领取任务奖励
    @FormUrlEncoded
    @POST("app/rest/diary/drawTaskReward")
    Observable<NormalEntity> drawTaskReward(
            @Field("userId") String userId,
            @Field("tagId") int tagId,
            @Field("signature") String signature
    );


}
