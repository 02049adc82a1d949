/*
 * Wraps each family-clan backend call in a static method that signs its request values before
 * handing them to the Retrofit service. Every method follows the same fixed order. It takes the
 * SortedMap from NetworkApiHelper.getParams() and clears it. It puts each request value under the
 * key the matching FamilyClanApiService field uses, passes the map to
 * SignUtils.computeSignatureNoNull, and then calls the service method from getFamilyClanApi() with
 * the raw values plus that signature. The signature only fits the request when the keys and string
 * forms in the map agree with the form fields, so a new field has to be added both to the map and
 * to the service call.
 */
package cn.beldaria.familytree.api.familyClan;

import cn.beldaria.familytree.api.NetworkApiHelper;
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
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.SortedMap;

/**
 * Has no fields; every method reaches the parameter map, the signer and the service through the
 * getInstance() calls on NetworkApiHelper and SignUtils.
 */
public class FamilyClanApi {

    //获取用户加入的族群
    public static Observable<FamilyClanListEntity> getMyFamilyClanList(String userId,
                                                                       int page,int size) {
        // The map comes from the helper rather than being a new instance, so it is cleared before
        // filling; any key already in it would otherwise be folded into this request's signature
        // without being sent as a field.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        // Page and size are signed as decimal text, so page 2 and size 20 become "2" and "20".
        // That is the same text Retrofit writes for the int fields, so the signature covers
        // exactly the values in the body.
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // The raw ints are passed here, not the strings from the map; the service turns them into
        // form text itself.
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getMyFamilyClanList(userId,page,size,signature);
    }

    /**
     * Sends the user's name, family name, showFullName, sex and origin address together with an
     * autoAdd value that is not a parameter but fixed in the code.
     */
    public static Observable<FastJoinEntity> fastJoin(String userId,
                                                      String name,
                                                      String familyName,
                                                      String showFullName,
                                                      String sex,
                                                      String originAddress) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("name", name);
        params.put("familyName", familyName);
        params.put("sex", sex);
        // This constant must stay identical to the "1" passed as autoAdd in the call below, or the
        // signature computed from the map will not fit the submitted form.
        params.put("autoAdd", "1");
        params.put("showFullName", showFullName);
        params.put("originAddress", originAddress);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // The map is sorted, so the order of the puts above has no effect on the signature. The
        // arguments here, however, must follow the service method's parameter order, which puts
        // showFullName before sex and autoAdd just before the signature.
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .fastJoin(userId, name, familyName, showFullName, sex, originAddress, "1", signature);
    }

    /**
     * Signs and sends every clan setting, including the long id and the int siteId, and returns
     * the reply typed as a NormalEntity around one clan record.
     */
    public static Observable<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>
    createFamilyClan(String userId,
                     long id,
                     String name,
                     String description,
                     String familyName,
                     String authority,
                     String memberBindingJT,
                     String avatar,
                     String cover,
                     String address,
                     boolean statesView,
                     String tags,
                     int siteId) {

        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // String.valueOf on the long gives its decimal text, so an id of 1024 is signed as "1024",
        // the same text the long id field carries in the form.
        params.put("id", String.valueOf(id));
        params.put("name", name);
        params.put("description", description);
        params.put("familyName", familyName);
        params.put("authority", authority);
        params.put("memberBindingJT", memberBindingJT);
        params.put("avatar", avatar);
        params.put("cover", cover);
        params.put("address", address);
        // A boolean becomes "true" or "false" here, which is also how Retrofit writes the boolean
        // statesView field, so both sides agree.
        params.put("statesView", String.valueOf(statesView));
        params.put("tags", tags);
        params.put("siteId", String.valueOf(siteId));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .createFamilyClan(userId, id, name, description, familyName, authority,
                        memberBindingJT, avatar, cover, address, statesView, tags, siteId, signature);
    }

    /**
     * Signs only the user id; the reply is read as FamilyClanHomeEntity.
     */
    public static Observable<FamilyClanHomeEntity> getFamilyClanHome(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanHome(userId, signature);
    }

    /**
     * Builds the exact same signed map as getFamilyClanHome; only the response type that the
     * service maps the reply to differs.
     */
    public static Observable<FamilyCircleHomeStateEntity> getFamilyClanHomeState(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanHomeState(userId, signature);
    }

    /**
     * Builds the same signed request as getFamilyClanMembers, with the same six keys, but the
     * reply is read as FamilyCiclermembersEntity.
     */
    public static Observable<FamilyCiclermembersEntity>
        getFamilyCiclerMembers(String userId,
                                long familyClanId,
                                String keyword,
                                String type,
                                int page,
                                int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        params.put("keyword", keyword);
        params.put("type",type);
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(size));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // This method takes keyword before type, while the service method takes type first.
        // Passing them in this method's order would send each value under the other's field name,
        // while the map still signs them under their own keys, so the request would no longer
        // match its signature.
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyCiclerMembers(userId,familyClanId,type,keyword,page,size,signature);
    }

    /**
     * Signs user and clan id; the clan id is a long turned into decimal text for the map.
     */
    public static Observable<FamilyClanAllEntity> getFamilyClanAll(String userId,
                                                                   long familyClanId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanAll(userId, familyClanId, signature);
    }

    /**
     * Needs only the user id, which is the single signed key.
     */
    public static Observable<FamilyNameListEntity> getFamilyNameList(String userId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyNameList(userId, signature);
    }

    /**
     * Pages clan news filtered by keyword and label for one clan.
     */
    public static Observable<TopicListEntity> getFamilyClanNews(String userId,
                                                         String keyword,
                                                         String label,
                                                         long ficilerId,
                                                         int page,
                                                         int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("keyword", keyword);
        // The parameter is named ficilerId but is signed under familyClanId, because map keys must
        // follow the service's form field names, not the Java parameter names.
        params.put("familyClanId", String.valueOf(ficilerId));
        params.put("label", label);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanNews(userId, keyword, label, ficilerId, page, size, signature);
    }

    /**
     * Signs the same two keys as getFamilyClanAll but is sent to a different endpoint with its own
     * response type.
     */
    public static Observable<FcWithManagerEntity> getFamilyClanWithManager(String userId,
                                                                           long familyClanId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanWithManager(userId, familyClanId, signature);
    }

    /**
     * Same two signed keys again: user id and the clan id as decimal text.
     */
    public static Observable<FamilyClanDetailEntity> getFamilyClanDetail(String userId,
                                                                         long familyClanId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));

        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanDetail(userId, familyClanId, signature);
    }

    /**
     * Pages one clan's members filtered by keyword and type; six keys are signed.
     */
    public static Observable<FamilyClanMembersEntity> getFamilyClanMembers(String userId,
                                                                           long familyClanId,
                                                                           String keyword,
                                                                           String type,
                                                                           int page,
                                                                           int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        params.put("keyword", keyword);
        params.put("type",type);
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(size));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        // As in getFamilyCiclerMembers, type is passed before keyword to follow the service's
        // parameter order.
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getFamilyClanMembers(userId,familyClanId,type,keyword,page,size,signature);
    }

    /**
     * Pages recommended clans filtered by type, keyword, address, family name and tag names; eight
     * keys are signed.
     */
    public static Observable<FamilyClanListEntity> recommendFamilyClanList(String userId,
                                                                           String type,
                                                                           String keyword,
                                                                           String address,
                                                                           String familyName,
                                                                           String tagsName,
                                                                           int page,
                                                                           int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("address", address);
        params.put("familyName",familyName);
        params.put("tagsName", String.valueOf(tagsName));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .recommendFamilyClanList(userId,type,keyword,address,familyName,tagsName,page,size,signature);
    }

    /**
     * Pages one clan's daily bless list; the signed keys are userId, familyClanId, page and size.
     */
    public static Observable<QfListEntity> getDailyBless(String userId,
                                                         long familyClanId,
                                                         int page,
                                                         int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getDailyBless(userId, familyClanId, page, size, signature);
    }

    public static Observable<ApplyFamilyCiclerEntity> applyJoinFamilyClan(String userId,
                                                                          long familyClanId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        // familyClanId + "" yields the same decimal text as String.valueOf, so 37 is signed as
        // "37".
        params.put("familyClanId", familyClanId + "");
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .applyJoinFamilyClan(userId, familyClanId, signature);
    }

    /**
     * Searches one clan's members by keyword with paging. The long id is boxed to Long when it
     * reaches the service method, whose field takes a Long.
     */
    public static Observable<FcMembersEntity> queryFamilyClanMembers(String userId,
                                                                     long familyClanId,
                                                                     String keyword,
                                                                     int page,
                                                                     int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(familyClanId));
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .queryFamilyClanMembers(userId, familyClanId, keyword, page, size, signature);
    }

    /**
     * The first argument is named appId, but it is signed and sent under the familyClanId key.
     */
    public static Observable<GdbDetailEntity> getGdbList(
            String appId,
            String userId,
            int page,
            int size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        // The key must stay familyClanId to match the service field this value is posted under;
        // signing it as appId would leave the signature covering a key the body never carries.
        params.put("familyClanId", appId);
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getGdbList(appId, userId, page, size, signature);
    }

    /**
     * All nine values are already strings and are put unchanged, so the signature covers id,
     * creatorId, userId, title, appId, type, amount, description and time exactly as the caller
     * formatted them.
     */
    public static Observable<NormalEntity> saveGdbRecord(
                                                         String id,
                                                         String creatorId,
                                                         String userId,
                                                         String title,
                                                         String appId,
                                                         String type,
                                                         String amount,
                                                         String description,
                                                         String time) {

        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("id", id);
        params.put("creatorId", creatorId);
        params.put("userId", userId);
        params.put("title", title);
        // Here appId keeps its own key, unlike getGdbList, where the argument of the same name is
        // signed and sent as familyClanId.
        params.put("appId", appId);
        params.put("type", type);
        params.put("amount", amount);
        params.put("description", description);
        params.put("time", time);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);

        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .saveGdbRecord(id, creatorId, userId, title, appId, type, amount, description, time, signature);
    }

    /**
     * The parameter clanId is signed under familyClanId to match the service field; the reply's
     * data is typed as a String.
     */
    public static Observable<NormalEntity<String>> getPermissions(String userId,
                                                                  long clanId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanId", String.valueOf(clanId));

        String signature = SignUtils.getInstance().computeSignatureNoNull(params);

        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getPermissions(userId, clanId, signature);
    }

    /**
     * Takes the clan id as a String and puts it unchanged. page+"" and size+"" give the same text
     * as String.valueOf, so page 3 is signed as "3".
     */
    public static Observable<NormalEntity<List<GdbAllEntity>>> getGdbRank(String familyClanId,
                                                                          String userId,
                                                                          int page,
                                                                          int size) {
        SortedMap<String,String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("familyClanId",familyClanId);
        params.put("userId",userId);
        params.put("page",page+"");
        params.put("size",size+"");
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);

        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .getGdbRank(familyClanId,userId,page,size,signature);
    }

    //批量加入族群
    public static Observable<NormalEntity> applyJoinFamilyClans(String userId, String familyClanIds) {
        // familyClanIds is one string, signed and sent exactly as given; how several ids are
        // joined into it is up to the caller.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId);
        params.put("familyClanIds", familyClanIds);
        String signature = SignUtils.getInstance().computeSignatureNoNull(params);
        return NetworkApiHelper.getInstance().getFamilyClanApi()
                .applyJoinFamilyClans(userId, familyClanIds, signature);
    }

}
