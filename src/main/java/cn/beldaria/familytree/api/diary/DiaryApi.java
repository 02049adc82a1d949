/*
 * Turns each diary request into a signed form post. Every static method clears the SortedMap it
 * gets from NetworkApiHelper and writes its arguments into it as text. SignUtils then computes a
 * signature over that map, and the method passes the raw arguments plus that signature to the
 * matching DiaryApiService call from the same helper. Each map key is spelled like the form field
 * that carries the same value. The map is sorted by key, so the order of the put calls does not
 * change what is signed. The signature is computed before the method returns the service's
 * Observable.
 */
package cn.beldaria.familytree.api.diary;

import cn.beldaria.familytree.api.NetworkApiHelper;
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
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Keeps no state of its own: each method reaches both the parameter map and the Retrofit service
 * through NetworkApiHelper.getInstance() at call time, and no argument is checked, so empty
 * strings and zeros go through as given.
 */
public class DiaryApi {
    public static Observable<NormalEntity<Integer>> judgeUserHaveStatuses(String userId) {
        // The map comes from the helper rather than being created here; as a SortedMap it is
        // iterated in key order when the signature is built.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Clearing first drops any entries already in the map, so the signature covers only the
        // keys this request puts.
        params.clear();
        params.put("userId", userId);

        // computeSignatureNoNull runs as an argument, so it sees the map exactly as filled above;
        // the signature value itself is never put into the map.
        return NetworkApiHelper.getInstance().getDiaryApi().judgeUserHaveStatuses(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Posts twenty-two values plus the signature and yields the service's NormalEntity wrapping a
     * DiaryEntity; every value put into the map below is also passed to the service unchanged.
     */
    public static Observable<NormalEntity<DiaryEntity>> publishStatuses(String userId, String id, String slug, String title, String occuredAt,
                                                          String content, String imagUrl, String privacyPolicy, String address, String longitude,
                                                          String latitude, String videoUrl, String videoCoverUrl, String audios, String tags,
                                                          String fontColor, String fontSize, String fontAlpha, String weatherName, String weatherImage,
                                                          String bgCover, int tagId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("title", title);
        params.put("content", content);
        // The parameter imagUrl is signed under the key imageUrl, the same name as the form field
        // the service sends it in.
        params.put("imageUrl", imagUrl);
        params.put("occuredAt", occuredAt);
        params.put("privacyPolicy", privacyPolicy);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("videoUrl", videoUrl);
        params.put("videoCoverUrl", videoCoverUrl);
        params.put("audios", audios);
        params.put("tags", tags);
        params.put("fontColor", fontColor);
        params.put("fontSize", fontSize);
        params.put("fontAlpha", fontAlpha);
        params.put("weatherName", weatherName);
        params.put("weatherImage", weatherImage);
        params.put("bgCover", bgCover);
        // tagId is an int, so it is signed as its decimal text, e.g. 7 becomes "7", the same text
        // the int form field carries.
        params.put("tagId", tagId + "");
        // id is put as given, while slug is concatenated with an empty string, which turns a null
        // slug into the text null rather than a null map value.
        params.put("id", id);
        params.put("slug", slug + "");
        // The argument order here follows the service method's parameter list, not the order of
        // the puts above.
        return NetworkApiHelper.getInstance().getDiaryApi().publishStatuses(userId, id, slug, title, occuredAt, content, imagUrl, privacyPolicy,
                address, longitude, latitude, videoUrl, videoCoverUrl, audios, tags,
                fontColor, fontSize, fontAlpha, weatherName, weatherImage, bgCover, tagId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * year and month are ints signed as plain decimal text, so month 3 is signed as "3" with no
     * leading zero.
     */
    public static Observable<MonthDiaryEntity> getPersonDiaryData(String userId, int year, int month) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("year", year + "");
        params.put("month", month + "");
        return NetworkApiHelper.getInstance().getDiaryApi().getPersonDiaryData(userId, year, month, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public static Observable<DiaryListEntity> getPersonDiaryList(String userId, String date, String sort, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // date and sort are Strings, so the + "" only changes them when null; page and size become
        // decimal text, e.g. page 1 and size 20 give "1" and "20".
        params.put("date", date + "");
        params.put("sort", sort + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getDiaryApi().getPersonDiaryList(userId, date, sort, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Signs only userId; the response parses into a DiaryTaskListEntity.
     */
    public static Observable<DiaryTaskListEntity> getDiaryTaskList(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getDiaryApi().getDiaryTaskList(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same request shape and response type as getDiaryTaskList, but sent through the service's
     * getJoinList call.
     */
    public static Observable<DiaryTaskListEntity> getJoinList(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getDiaryApi().getJoinList(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Another userId-only request, yielding a DiaryGuideEntity.
     */
    public static Observable<DiaryGuideEntity> getNewGuide(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getDiaryApi().getNewGuide(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public static Observable<DiaryDetailEntity> findBySlug(String userId, String slug) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // slug is signed in its + "" text form but passed to the service as the original String.
        params.put("slug", slug + "");
        return NetworkApiHelper.getInstance().getDiaryApi().findBySlug(userId, slug, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * The int id is signed as decimal text and posted as an int field.
     */
    public static Observable<DiaryTagDetailEntity> findNewTagById(String userId, int id) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("id", id + "");
        return NetworkApiHelper.getInstance().getDiaryApi().findNewTagById(userId, id, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Paged request: page and size are signed as text and posted as ints.
     */
    public static Observable<DiaryDaRenListEntity> getDarenList(String userId,
                                                     int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("page", page + "");
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getDiaryApi().getDarenList(
                userId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * userId-only request whose response wraps a DiaryDaRenEntity.
     */
    public static Observable<NormalEntity<DiaryDaRenEntity>> getNewTips(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getDiaryApi().getNewTips(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * tagId and type are Strings here, unlike the int tagId of publishStatuses; both are signed
     * with + "" while the raw values go to the service.
     */
    public static Observable<DiaryListEntity> getStatusesList(String userId, String tagId, String type,
                                                int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("tagId", tagId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        // type is put after page and size, but the sorted map orders entries by key, so this
        // position does not affect the signature.
        params.put("type", type + "");

        return NetworkApiHelper.getInstance().getDiaryApi().getStatusesList(userId, tagId, type,
                page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public static Observable<DiaryTagListEntity> getTagsList(String userId, String type,
                                                   int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("page", page + "");
        // type is put without + "", unlike the other String values in this method.
        params.put("type", type);
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getDiaryApi().getTagsList(userId, type,
                page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public static Observable<NormalEntity> drawTaskReward(String userId, int statusId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // statusId is signed under the key tagId and posted by the service as the tagId field, so
        // both sides use that name for it.
        params.put("tagId", statusId + "");
        return NetworkApiHelper.getInstance().getDiaryApi().drawTaskReward(userId, statusId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

}
