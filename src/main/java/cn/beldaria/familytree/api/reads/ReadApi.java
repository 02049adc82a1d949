/*
 * Builds signed requests for the news and comment endpoints: rewarding, liking, scoring, sharing
 * and loading a news item, and adding or listing comments. Each method clears the parameter map
 * from NetworkApiHelper and fills it with keys equal to ReadApiService's form field names. It then
 * computes a signature over the map with SignUtils and hands the arguments and the signature to
 * the ReadApiService method returned by getReadApi. Numbers are turned into decimal text for
 * signing, and Retrofit writes the same numbers as the same text in the body.
 */
package cn.beldaria.familytree.api.reads;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

public class ReadApi {


    /**
     * 新闻打赏
     *
     * @param contentId 内容ID
     * @param openid    赞赏人标识
     * @param amount    赞赏金额
     * @param payType   支付类型
     */
    public static Observable<NormalEntity> reward(String userId, long contentId,
                                                  String openid, int amount, String payType) {
        // Keys follow the form field names, not the Java parameter names: openid is signed as
        // "openId" and amount as "money".
        SortedMap<String, String> param = NetworkApiHelper.getInstance().getParams();
        param.clear();
        param.put("userId", userId);
        param.put("contentId", "" + contentId);
        param.put("openId", openid);
        // amount is converted with "" + both here and in the service call, so e.g. 500 is signed
        // and sent as the same "500".
        param.put("money", "" + amount);
        param.put("payType", payType);
        return NetworkApiHelper.getInstance().getReadApi().reward(
                userId, contentId, openid, "" + amount, SignUtils.getInstance().computeSignatureNoNull(param), payType
        );
    }

    /**
     * @param userId   发送评论者ID
     * @param content  内容
     * @param sourceId 来源主题ID
     * @param parentId 上级评论ID
     */
    public static Observable<NormalEntity<ActReplyEntity>> addComment
    (
            String userId, String content, String type,
            String sourceType,
            long sourceId, long parentId, long commentId) {
        // Seven keys are signed. Every long id is always put, even when it is 0, in which case "0"
        // is both signed and sent.
        SortedMap<String, String> param = NetworkApiHelper.getInstance().getParams();
        param.clear();
        param.put("userId", userId);
        param.put("content", content);
        param.put("type", type);
        param.put("sourceType", sourceType);
        param.put("sourceId", "" + sourceId);
        param.put("parentId", "" + parentId);
        param.put("commentId", "" + commentId);
        return NetworkApiHelper.getInstance().getReadApi().addComment(userId, content, type, sourceType,
                sourceId, parentId, commentId, SignUtils.getInstance().computeSignatureNoNull(param)
        );
    }

    /**
     * Paged comment query. Here sourceId and type are Strings, while addComment takes sourceId as
     * a long.
     */
    public static Observable<ActReplyListEntity> getCommentList(String userId, String sourceId,
                                                                String sourceType, String type,
                                                                int page, int size

    ) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("sourceId", "" + sourceId);
        params.put("sourceType", sourceType);
        params.put("type", "" + type);
        params.put("page", "" + page);
        params.put("size", "" + size);

        return NetworkApiHelper.getInstance().getReadApi().getCommentList(userId, sourceId, sourceType, type,
                page, size, SignUtils.getInstance().computeSignatureNoNull(params)
        );
    }

    /**
     * 点赞
     */
    public static Observable<NormalEntity<Integer>> likeNews(String userId, long contentId, Integer type) {
        // type is a boxed Integer signed as its text. The primitive contentId is autoboxed to the
        // service's Long parameter, so it is never null there.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("contentId", "" + contentId);
        params.put("type", "" + type);
        return NetworkApiHelper.getInstance().getReadApi().likeNews(userId, contentId, type,
                SignUtils.getInstance().computeSignatureNoNull(params)
        );
    }

    /**
     * score is signed as decimal text, e.g. 4 becomes "4", matching what Retrofit writes for the
     * Integer field.
     */
    public static Observable<NormalEntity> scoreNews(String userId, long contentId, Integer score) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("contentId", "" + contentId);
        params.put("score", "" + score);
        return NetworkApiHelper.getInstance().getReadApi().scoreNews(userId, contentId, score,
                SignUtils.getInstance().computeSignatureNoNull(params)
        );
    }

    /**
     * Signs only userId and contentId; there are no extra share details.
     */
    public static Observable<NormalEntity> shareNews(String userId, long contentId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("contentId", "" + contentId);
        return NetworkApiHelper.getInstance().getReadApi().shareNews(userId, contentId,
                SignUtils.getInstance().computeSignatureNoNull(params)
        );
    }

    public static Observable<NewsDetailPageEntity> getNewsDetail(String userId,
                                                                 long contentId) {
        // Signs the same two keys as shareNews; the response is the page entity for the news item.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("contentId", "" + contentId);

        return NetworkApiHelper.getInstance().getReadApi().getNewsDetail(userId, contentId,
                SignUtils.getInstance().computeSignatureNoNull(params)
        );
    }

}
