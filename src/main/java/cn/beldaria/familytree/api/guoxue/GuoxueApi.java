/*
 * Builds signed form requests for the guoxue endpoints: a video index, an article index, and paged
 * searches over videos and articles. Each static method takes the parameter map from
 * NetworkApiHelper and clears it. It then fills the map with the values it will send, signs the
 * map with SignUtils, and passes the same values plus the signature to the interface returned by
 * getGuoxueApi(). The resulting Observable goes back to the caller unchanged. The keys put into
 * the map have to match the form field names in GuoxueService, so that the signed values are the
 * ones sent.
 */
package cn.beldaria.familytree.api.guoxue;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

public class GuoxueApi {

    /**
     * 国学首页
     *
     * @param userId
     * @return
     */
    public static Observable<GuoxueVideoMainEntity> getVideoIndex(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Clearing first keeps entries from any earlier request out of the map, so only userId
        // goes into this signature.
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getGuoxueApi().getVideoIndex(userId, signature);
    }

    /**
     * 搜索视频
     *
     * @param userId
     * @param keyword
     * @param channel
     * @param page
     * @param size
     * @return
     */
    public static Observable<GuoxueVideoSearchResultEntity> searchVideos(String userId, String keyword, String channel, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // The "" + prefix turns each value into a String for the map. For example, page 2 becomes
        // "2", the same decimal text Retrofit writes for the int page field.
        params.put("keyword", "" + keyword);
        params.put("channel", "" + channel);
        params.put("page", "" + page);
        params.put("size", "" + size);
        // sortBy and direction are fixed here, and the same literals "" and "ASC" are passed again
        // in the call below. Change both places together so the signed values equal the sent ones.
        params.put("sortBy", "");
        params.put("direction", "ASC");
        // Because the map is a SortedMap, its entries iterate in key order whatever order the puts
        // use: channel, direction, keyword, page, size, sortBy, userId.
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getGuoxueApi().searchVideos(userId, keyword,  channel, page, size, "", "ASC", signature);
    }

    /**
     * 搜索文稿
     *
     * @param userId
     * @param keyword
     * @param channel
     * @param page
     * @param size
     * @return
     */
    public static Observable<GuoxueArticleSearchResultEntity> searchArticles(String userId, String keyword, String channel, int page, int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        // Works like searchVideos but signs no sortBy or direction, matching the smaller field set
        // of the textList call.
        params.clear();
        params.put("userId", userId);
        params.put("keyword", "" + keyword);
        params.put("channel", "" + channel);
        params.put("page", "" + page);
        params.put("size", "" + size);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getGuoxueApi().searchArticles(userId, keyword, channel, page, size, signature);
    }

    /**
     * 国学文稿首页
     *
     * @param userId
     * @return
     */
    public static Observable<GuoxueArticleMainEntity> getArticleIndex(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getGuoxueApi().getArticleIndex(userId, signature);
    }


}
