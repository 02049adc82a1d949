/*
 * Wraps the websiteItem endpoints of EntryApiService in the same way as the diary calls. Each
 * method clears the SortedMap from NetworkApiHelper and puts every argument under its form field
 * name. It signs the map with SignUtils, then hands the raw arguments and the signature to the
 * service from getEntryApi(). Here every value, userId included, is appended to an empty string
 * before signing. So a null Long or Integer is signed as the text null, and a number such as id 42
 * as "42".
 */
package cn.beldaria.familytree.api.entry;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;

/**
 * Has no fields; every method routes through the helper singleton at call time.
 */
public class EntryApi {

    /**
     * 展示详情
     */
    public static Observable<EntryDetailEntity> findViewById(String userId, String familyName, Long id) {
        // Taken from the helper on each call and cleared on the next line, so nothing from an
        // earlier request enters the signature.
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", familyName + "");
        params.put("id", id + "");
        // The signature is computed as an argument, before the service method runs, from the three
        // keys just put.
        return NetworkApiHelper.getInstance().getEntryApi()
                .findViewById(userId, familyName, id,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * 展示主页
     */
    public static Observable<HallOfFrameHomePageEntity> getItemHome(String userId, String familyName, Integer size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", familyName + "");
        // size is an Integer, so a null size is signed as the text null.
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getEntryApi()
                .getItemHome(userId, familyName, size,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * 搜索
     */
    public static Observable<EntryListEntity> getItemList(String userId, String familyName, String keyword, Long labelId, Integer page, Integer size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("familyName", familyName + "");
        params.put("keyword", keyword + "");
        // labelId and the paging Integers are put even when null, so a search always signs six
        // keys.
        params.put("labelId", labelId + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getEntryApi()
                .getItemList(userId, familyName, keyword, labelId, page, size,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * 获取条目的资料列表
     */
    public static Observable<DataBankListEntity> getMediaListByItemId(String userId, String keyword, Long itemId, Long type, Integer page, Integer size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("keyword", keyword + "");
        params.put("itemId", itemId + "");
        // type is a Long here, so e.g. type 2 is signed as "2".
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getEntryApi()
                .getMediaListByItemId(userId, keyword, itemId, type, page, size,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * 获取族谱名人上下关系
     */
    public static Observable<RelationListEntity> getRelationMap(String userId, Long itemId, int lastItemId) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("itemId", itemId + "");
        // lastItemId is a primitive int, so it always has a value and is signed as decimal text,
        // e.g. 0 gives "0".
        params.put("lastItemId", lastItemId + "");
        return NetworkApiHelper.getInstance().getEntryApi()
                .getRelationMap(userId, itemId, lastItemId,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * 获取族谱名人故事
     */
    public static Observable<NameHistoryListEntity> getRelationNews(String userId, Long itemId,
                                                      Integer page, Integer size) {
        SortedMap<String, String> params = NetworkApiHelper.getInstance().getParams();
        params.clear();
        params.put("userId", userId + "");
        params.put("itemId", itemId + "");
        // page and size are Integers, signed as their decimal text.
        params.put("page", page + "");
        params.put("size", size + "");
        return NetworkApiHelper.getInstance().getEntryApi()
                .getRelationNews(userId, itemId,
                        page, size,
                        SignUtils.getInstance().computeSignatureNoNull(params));
    }

}
