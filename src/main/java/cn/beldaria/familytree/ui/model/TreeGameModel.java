/*
 * Wraps the tree-game endpoints of the API service. Each method clears the shared sorted parameter
 * map and puts the same values it passes to the service, under the server's key names. It then
 * signs the map and returns the service's Observable. Because clear runs first, each signature
 * covers only the keys of the current call. The map and call arguments must hold matching values,
 * or the signature will not describe the request.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OpenChestEntity;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.entity.TreeNewTaskEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class TreeGameModel {

    /**
     * A TreeMap keeps keys in ascending order, so the signer sees the parameters in the same order
     * whatever order they were put in.
     */
    SortedMap<String, String> params = new TreeMap<>();

    public Observable<MoneyTreeInfo> getMoneyTree(String userId, String moneyTreeId) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        return FamilytreeApi.getInstance().getApiService().getMoneyTreeInfo(userId, moneyTreeId,SignUtils.getInstance().sign(params));
    }

    /**
     * Signs the same three keys as doTreeGameOperation but calls operateTaskTree and yields a
     * TaskTreeEntity rather than a GameNormalEntity.
     */
    public Observable<TaskTreeEntity> doMoneyTreeOperation(String userId, String moneyTreeId, String operation) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        params.put("operation", operation);
        return FamilytreeApi.getInstance().getApiService().operateTaskTree(userId, moneyTreeId,operation,SignUtils.getInstance().sign(params));
    }
    public Observable<GameNormalEntity> doTreeGameOperation(String userId, String moneyTreeId, String operation) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        params.put("operation", operation);
        return FamilytreeApi.getInstance().getApiService().operateTreeGame(userId, moneyTreeId,operation,SignUtils.getInstance().sign(params));
    }
    public Observable<TreeNewTaskEntity> getNewTreeTask(String userId, String moneyTreeId) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        return FamilytreeApi.getInstance().getApiService().getTreeNewTask(userId, moneyTreeId,SignUtils.getInstance().sign(params));
    }
    /**
     * page and psize are passed to the service as ints but signed as their decimal strings, and
     * psize is signed under "size".
     */
    public Observable<MoneyTreeStatus> getMoneyTreeStatus(String userId, String moneyTreeId, int page, int psize) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(psize));
        return FamilytreeApi.getInstance().getApiService().getMoneyTreeStatus(userId, moneyTreeId,page,psize,SignUtils.getInstance().sign(params));
    }
    public Observable<MoneyTreeListEntity> getMoneyTreeList(String userId, String type,int page, int psize) {
        params.clear();
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(psize));
        return FamilytreeApi.getInstance().getApiService().getMoneyTreeList(userId, type,page,psize,SignUtils.getInstance().sign(params));
    }

    /**
     * Has the same parameters and signing as getMoneyTreeList but calls the warehouse list
     * endpoint.
     */
    public Observable<CangKuEntity> getCangKuList(String userId, String type,int page, int psize) {
        params.clear();
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(psize));
        return FamilytreeApi.getInstance().getApiService().getCangKuList(userId, type,page,psize,SignUtils.getInstance().sign(params));
    }

    /**
     * Combines the tree id with type and paging, so five keys are signed.
     */
    public Observable<MoneyMemberStatus> getMoneyMemberStatus(String userId, String moneyTreeId, String type,int page, int psize) {
        params.clear();
        params.put("userId", userId);
        params.put("moneyTreeId", moneyTreeId);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(psize));
        return FamilytreeApi.getInstance().getApiService().getMoneyMemberStatus(userId, moneyTreeId,type,page,psize,SignUtils.getInstance().sign(params));
    }
    /**
     * Signs only the user id.
     */
    public Observable<GameRulesEntity> getGameRules(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getGameRules(userId,SignUtils.getInstance().sign(params));
    }
    public Observable<CommonConfigEntity> getCommonConfig() {
        params.clear();
        // The id 110 is fixed and appears twice, as the string "110" in the signed map and as the
        // Long passed to the call. Both must be changed together.
        params.put("id", "110");
        return FamilytreeApi.getInstance().getApiService().getCommonConfig(Long.valueOf(110),SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity> exchangeGood(String userId,int goodId) {
        params.clear();
        params.put("userId", userId);
        // String concatenation turns the int into its decimal text, so goodId 5 is signed as "5".
        params.put("goodId",""+goodId);
        return FamilytreeApi.getInstance().getApiService().exchangeGood(userId, goodId,SignUtils.getInstance().sign(params));
    }

    public Observable<NormalEntity> receiveReward(String userId, String taskType) {
        params.clear();
        params.put("userId",userId);
        // The task type is signed under "type", matching the second argument of receiveReward.
        params.put("type", taskType);
        return FamilytreeApi.getInstance().getApiService().receiveReward(userId, taskType, SignUtils.getInstance().sign(params));
    }

    public Observable<OpenChestEntity> openChest(String userId,int needConsume, int needCoin) {
        params.clear();
        params.put("userId", userId);
        // needConsume is signed under "type" and needCoin under "goodId". For needConsume 1 and
        // needCoin 50, the signed map holds goodId=50, type=1 and userId.
        params.put("type", "" + needConsume);
        params.put("goodId", "" + needCoin);
        return FamilytreeApi.getInstance().getApiService().openChest(userId, needConsume, needCoin,SignUtils.getInstance().sign(params));
    }

    public Observable<CrashFlowEntity> getCrashFlowList(String userId, int pageNo, int pageSize) {
        params.clear();
        params.put("userId", userId);
        // pageNo and pageSize are signed under "page" and "size", the same keys the other paged
        // methods use.
        params.put("page", "" + pageNo);
        params.put("size", "" + pageSize);
        return FamilytreeApi.getInstance().getApiService().getCrashFlowList(userId, pageNo,pageSize,SignUtils.getInstance().sign(params));

    }

    /**
     * Signs only the user id.
     */
    public Observable<BoxTaskEntity> getBoxTask(String userId) {
        params.clear();
        params.put("userId", userId);
        return FamilytreeApi.getInstance().getApiService().getBoxTask(userId,SignUtils.getInstance().sign(params));
    }

    public Observable<CoinFlowEntity> getCoinFlowList(String userId, String type, int page, int rows) {
        params.clear();
        params.put("userId", userId);
        // Concatenating with "" turns a null type into the text "null" in the signed map, while
        // the raw null is still what is passed to the call.
        params.put("type", ""+type);
        params.put("page", ""+page);
        params.put("size", ""+rows);
        return FamilytreeApi.getInstance().getApiService().getCoinFlowList(userId,type,page,rows,SignUtils.getInstance().sign(params));

    }
}
