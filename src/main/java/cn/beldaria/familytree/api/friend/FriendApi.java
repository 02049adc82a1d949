/*
 * Builds signed requests for the friend, contact-search and clan-relation screens. Every method
 * follows one sequence: fetch the parameter map from NetworkApiHelper, clear it, put in each
 * argument as text under the same key as the matching @Field name in FriendApiService, and compute
 * a signature with computeSignatureNoNull. It then calls that service method with the raw
 * arguments and the signature. Because the map is a SortedMap, its keys iterate in key order
 * whatever order the put calls use. No request is made until the caller subscribes to the returned
 * Observable.
 */
package cn.beldaria.familytree.api.friend;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactRequestListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactSearchExtraEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Stateless; every method fetches the map from the helper again and clears it, so nothing carries
 * over between calls.
 */
public class FriendApi {


    /**
     * 发出好友申请
     *
     * @param userId
     * @param friendId
     * @return
     */
    public static Observable<NormalEntity> addFriend(String userId,
                                                     String friendId) {
        // Declared as SortedMap<String, String> here, while several methods below use the raw
        // type; the puts behave the same either way.
        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("friendId", friendId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        // Both ids are sent as text exactly as passed, followed by the signature.
        return NetworkApiHelper.getInstance().getFriendApi().addFriend(userId, friendId, signature);
    }


    /**
     * Paged request for incoming friend applications.
     */
    public static Observable<ContactRequestListEntity> getFriendRequestList(String userId, int page, int size) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        // page and size are signed as decimal text, e.g. page 1 and size 20 become "1" and "20",
        // and sent as ints, which the form writes in the same decimal form.
        map.put("page", page + "");
        map.put("size", size + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getFriendRequestList(userId, page, size, signature);
    }


    /**
     * 意向简历
     *
     * @param userId
     * @param type
     * @return
     */
    public static Observable<CurriculumVitaeEntity> getCurriculumVitae(
            String userId,
            String type) {
        // Signs only userId and type; type is passed through as given to select the kind of record
        // returned.
        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("type", type);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getCurriculumVitae(userId, type, signature);
    }

    /**
     * 删除好友搜索记录
     *
     * @param userId
     * @param searchContent
     * @return
     */
    public static Observable<NormalEntity> deleteFriendSearch(
            String userId,
            String searchContent) {
        // searchContent is signed and sent as given, so it must be exactly the text the caller
        // wants removed.
        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("searchContent", searchContent);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().deleteFriendSearch(userId, searchContent, signature);
    }


    /**
     * Incremental list: lastUpdateTime is the cut-off the caller last stored.
     */
    public static Observable<ContactListEntity> getFriendList(String userId, long lastUpdateTime) {
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // Signed as decimal text, e.g. 1500 becomes "1500"; the long is boxed to Long for the
        // service parameter. Putting it before userId has no effect on key order in the SortedMap.
        map.put("lastUpdateTime", lastUpdateTime + "");
        map.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getFriendList(userId, lastUpdateTime, signature);
    }

    /**
     * 搜索主页
     *
     * @param userId
     * @return
     */
    public static Observable<NormalEntity<ContactHomeEntity>> getFriendsHome(
            String userId) {
        // Signs just the user id for the search home data.
        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getFriendsHome(userId, signature);
    }

    /**
     * 族亲页切换
     *
     * @param userId
     * @param size
     * @param page
     * @param sex
     * @param type
     * @param startAge
     * @param endAge
     * @param familyClanId
     * @return
     */
    public static Observable<ContactListEntity> getRelationsByClan(
            String userId,
            int page,
            int size,
            String sex,
            String type,
            int startAge,
            int endAge,
            int familyClanId) {
        // Signs eight values; the five int arguments become decimal text, e.g. startAge 18 and
        // endAge 30 become "18" and "30".
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("size", size + "");
        map.put("page", page + "");
        map.put("sex", sex);
        map.put("type", type);
        map.put("startAge", startAge + "");
        map.put("endAge", endAge + "");
        map.put("familyClanId", familyClanId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);

        // The service takes its arguments in a different order from this method: sex and type come
        // before size, and page follows endAge. Values are matched by position, so a reordering on
        // either side must be mirrored here, or a value would go out under the wrong field, e.g.
        // page sent as size.
        return NetworkApiHelper.getInstance().getFriendApi().getRelationsByClan(
                userId,
                sex,
                type,
                size,
                startAge,
                endAge,
                page,
                familyClanId,
                signature);
    }

    /**
     * 条件 + 类型筛选
     *
     * @param userId
     * @param size
     * @param page
     * @param sex
     * @param type
     * @param startAge
     * @param endAge
     * @return
     */
    public static Observable<ContactListEntity> getRelationsByTypeWithParams(
            String userId,
            String size,
            String page,
            String sex,
            String type,
            int startAge,
            int endAge) {
        // Unlike getRelationsByClan, size and page arrive as strings and are signed exactly as
        // passed, and no familyClanId is put.
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("size", size);
        map.put("page", page);
        map.put("sex", sex);
        map.put("type", type);
        map.put("startAge", startAge + "");
        map.put("endAge", endAge + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        // Posts to the same path as getRelationsByClan without the clan field. Integer.parseInt
        // converts size and page only after signing, e.g. "20" to 20; null or non-decimal text
        // throws NumberFormatException before any Observable is returned.
        return NetworkApiHelper.getInstance().getFriendApi().getRelationsByType(
                userId,
                sex,
                type,
                Integer.parseInt(size),
                startAge,
                endAge,
                Integer.parseInt(page),
                signature);
    }

    /**
     * 付款接受快速联系
     *
     * @param userId
     * @param otherUserId
     * @param openid
     * @param payType
     * @return
     */
    public static Observable<NormalEntity> payQuickContact(String userId,
                                                           String otherUserId,
                                                           String openid,
                                                           String payType) {

        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // Appending "" to a String only matters for null: the map gets the text "null" while the
        // service receives the null itself.
        map.put("userId", userId + "");
        map.put("openid", openid + "");
        map.put("payType", payType + "");
        map.put("otherUserId", otherUserId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        // Passed in the service's positional order, where otherUserId comes before openid, unlike
        // the order of the puts above.
        return NetworkApiHelper.getInstance().getFriendApi().payQuickContact(
                userId,
                otherUserId,
                openid,
                payType,
                signature);
    }


    /**
     * 搜索结果
     *
     * @param userId
     * @param keyword
     * @param familyName
     * @param addressCode
     * @param occupation
     * @param type
     * @param gender
     * @param size
     * @param page
     * @return
     */
    public static Observable<ContactListEntity> searchUsers(String userId, String keyword,
                                                            String familyName, String addressCode,
                                                            String occupation, String type,
                                                            String gender, int size, int page) {
        // Nine values are signed: size and page as decimal text, the string filters as passed.
        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        map.put("keyword", keyword);
        map.put("familyName", familyName);
        map.put("occupation", occupation);
        map.put("addressCode", addressCode);
        map.put("type", type);
        map.put("gender", gender);
        map.put("size", size + "");
        map.put("page", page + "");

        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        // addressCode comes before occupation in the service call, although the puts above insert
        // occupation first. The SortedMap makes insertion order irrelevant to the signed set, but
        // this call must keep the service's positional order.
        return NetworkApiHelper.getInstance().getFriendApi().searchUsers(
                userId, keyword, familyName,
                addressCode, occupation, type,
                gender, size, page, signature);
    }

    /**
     * 获取联系页面信息
     *
     * @param userId
     * @param otherId
     * @return
     */
    public static Observable<NormalEntity<ContactCommonEntity>> getRelationInfo(String userId, String otherId) {

        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // Both ids are signed as given; the reply is wrapped in NormalEntity with
        // ContactCommonEntity as its payload.
        map.put("userId", userId);
        map.put("otherId", otherId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getRelationInfo(userId, otherId, signature);
    }

    /**
     * 更新搜索信息
     *
     * @return
     */
    public static Observable<ContactSearchExtraEntity> getSearchExtraInfo(String userId) {

        SortedMap<String, String> map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        // Only userId is signed for refreshing the search filter data.
        map.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getSearchExtraInfo(userId, signature);
    }

    /**
     * 获取主页信息 当前族亲信息
     *
     * @param userId
     * @param familyClanId
     * @return
     */
    public static Observable<ContactUserHomeEntity> getZongqinUserHome(String userId, int familyClanId) {

        SortedMap map = NetworkApiHelper.getInstance().getParams();
        map.clear();
        map.put("userId", userId);
        // familyClanId is signed as decimal text, e.g. 5 becomes "5", and sent as an int to the
        // familyClan path.
        map.put("familyClanId", familyClanId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(map);
        return NetworkApiHelper.getInstance().getFriendApi().getZongqinUserHome(userId, familyClanId, signature);
    }

}
