/*
 * Fetches one bill's details by its number. It clears the reused sorted map, puts the single
 * number key and signs it with computeSignatureNoNull.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class FwsBillDetailModel {
    /**
     * Reused across calls; getBillDetail clears it first so only the number key is signed.
     */
    SortedMap<String, String> params = new TreeMap<>();
    public Observable<NormalEntity<FwsBillDetailEntity>> getBillDetail(String number){
        params.clear();
        params.put("number",number);
        return NetworkApiHelper.getInstance().getCommonApi().getBillDetail(number, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
