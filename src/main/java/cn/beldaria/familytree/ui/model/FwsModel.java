/*
 * Wraps four reads on the common API for a user: monthly money, account info, paged details and
 * paged team members. Each method clears the shared sorted params map and puts exactly the
 * arguments it forwards, as strings. It then passes computeSignatureNoNull's result as the last
 * argument, so the signed keys always match the values sent.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class FwsModel {
    /**
     * One map shared by all four methods; because each call clears it, it holds only the keys of
     * the latest request.
     */
    SortedMap<String, String> params = new TreeMap<>();
    public Observable<NormalEntity<List<MonthMoneyEntity>>> getMonthMoney(String userId){
        params.clear();
        params.put("userId",userId);
        return NetworkApiHelper.getInstance().getCommonApi().getMonthMoney(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<FwsInfoEntity>> getFwsInfo(String userId){
        params.clear();
        params.put("userId",userId);
        return NetworkApiHelper.getInstance().getCommonApi().getFwsInfo(userId, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * date, page and size are already strings, so they are signed and sent unchanged; for example,
     * page "1" and size "20" go out as "1" and "20".
     */
    public Observable<NormalEntity<List<FwsDetailEntity>>> getFwsDetails(String userId,String date,String page,String size){
        params.clear();
        params.put("userId",userId);
        params.put("date",date);
        params.put("page",page);
        params.put("size",size);
        return NetworkApiHelper.getInstance().getCommonApi().getFwsDetails(userId, date, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same paging scheme as getFwsDetails, without the date key.
     */
    public Observable<NormalEntity<List<FwsMyTeamEntity>>> getFwsMyTeam(String userId,String page,String size){
        params.clear();
        params.put("userId",userId);
        params.put("page",page);
        params.put("size",size);
        return NetworkApiHelper.getInstance().getCommonApi().getFwsMyTeam(userId, page, size, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
