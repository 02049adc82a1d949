/*
 * Fetches a user's certificate data. It clears the reused sorted map, puts only userId and signs
 * it with computeSignatureNoNull.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ZhengShuModel {
    SortedMap<String, String> params = new TreeMap<>();
    public Observable<NormalEntity<RzData>> getCertificate(String userId){
        params.clear();
        params.put("userId",userId);
        return NetworkApiHelper.getInstance().getCommonApi().getCertificate(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
