/*
 * Builds signed requests for visitor lists, personal data, the multi page and dynamic posts. Each
 * method clears the shared sorted map, fills it with its request values, signs it, and passes the
 * arguments and that signature to the API service. It returns the service's Observable
 * unsubscribed, so nothing is sent until a caller subscribes. Only the map's contents and key
 * names feed the signature.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class UserNewModel {
    /**
     * TreeMap keeps keys sorted, so the signer sees parameters in key order whatever the insertion
     * order. The map is reused and cleared at the start of every call, so each signature covers
     * only that call's values.
     */
    SortedMap<String, String> params = new TreeMap<>();

    public Observable<VistorEntity> getVisitorList(String userId, String pageNo, String pageSize) {
        params.clear();
        params.put("userId",userId);
        params.put("page",pageNo);
        // The signed keys are page and size, not the argument names. For example, userId 12,
        // pageNo 1 and pageSize 20 give the map {page=1, size=20, userId=12}.
        params.put("size",pageSize);
        return FamilytreeApi.getInstance().getApiService().getVisitorList(userId, pageNo, pageSize, SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity<PersonalDataEntity>> getPersonalData(String userId) {
        params.clear();
        params.put("userId",userId);
        return FamilytreeApi.getInstance().getApiService().getPersonalData(userId, SignUtils.getInstance().sign(params));
    }

    public Observable<MultiEntity> getMultiPage(String userId, int page, int size) {
        params.clear();
        params.put("userId",userId);
        // The ints are signed as decimal strings, while the service call receives the ints
        // themselves.
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(size));
        return FamilytreeApi.getInstance().getApiService().getMultiPage(userId, page, size, SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity> likeDynamic(String statusesId, int like, String userId) {
        params.clear();
        // The status id is signed under key id here, in updateDynamic and in addComment, but under
        // statusesId in deleteDynamic. The key names are part of what gets signed.
        params.put("id",statusesId);
        params.put("like",String.valueOf(like));
        params.put("userId",userId);
        return FamilytreeApi.getInstance().getApiService().likeDynamic(statusesId, like, userId, SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity<MyDyamicEntity>> updateDynamic(String statusesId, String userId, String content) {
        params.clear();
        params.put("id",statusesId);
        params.put("userId",userId);
        params.put("content",content);
        return FamilytreeApi.getInstance().getApiService().updateDynamic(statusesId, userId, content, SignUtils.getInstance().sign(params));
    }

    public Observable<DeleteEntity> deleteDynamic(String statusesId) {
        params.clear();
        params.put("statusesId",statusesId);
        return FamilytreeApi.getInstance().getApiService().deleteDynamic(statusesId, SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity<MyDyamicEntity>> addComment(String statusesId, String userId, String pinglunId, String content) {
        params.clear();
        params.put("id",statusesId);
        params.put("userId",userId);
        params.put("pinglunId",pinglunId);
        params.put("content",content);
        return FamilytreeApi.getInstance().getApiService().addComment(statusesId, userId, pinglunId, content, SignUtils.getInstance().sign(params));
    }
}
