/*
 * Reads a user's wallet balance and paged balance history. Each call clears the shared sorted
 * params map, puts the forwarded strings and signs them with computeSignatureNoNull.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class WalletModel {
    SortedMap<String, String> params = new TreeMap<>();
    public Observable<UserBalanceEntity> getBalance(String userId){
        params.clear();
        params.put("userId",userId);
        return NetworkApiHelper.getInstance().getCommonApi().getBalance(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }
    /**
     * The date, type, page and size strings are all signed and sent exactly as given, next to
     * userId.
     */
    public Observable<UserBalanceDetailEntity> getBalanceDetails(String userId,String date,String type,String page,String size){
        params.clear();
        params.put("userId",userId);
        params.put("date",date);
        params.put("type",type);
        params.put("page",page);
        params.put("size",size);
        return NetworkApiHelper.getInstance().getCommonApi().getBalanceDetails(userId, date, type, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
