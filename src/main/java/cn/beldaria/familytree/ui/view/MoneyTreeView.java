/*
 * Callbacks through which money-tree results reach a screen, each taking the parsed entity of one
 * request, while plain messages and failures arrive as strings through showMessage and showError.
 * Because it extends BaseView, implementers also provide whatever that interface declares.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.TreeNewTaskEntity;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.OpenChestEntity;

import java.util.List;

/** The screen the presenter reports to: what its implementer shows. */
public interface MoneyTreeView extends BaseView {
    void showMessage(String msg);
    void onMoneyTreeInfo(MoneyTreeInfo info);
    void onMoneyTreeStatus(MoneyTreeStatus status);
    /**
     * The type string is passed along with the entity, so this one callback can serve more than
     * one list request.
     */
    void onMoneyTreeList(MoneyTreeListEntity entity, String type);
    void onCoinFlow(CoinFlowEntity entity);
    void onCrashFlow(CrashFlowEntity entity);
    void onBoxTask(BoxTaskEntity entity);
    void onOpenChest(OpenChestEntity entity);
    /** A failed request: the screens show it and re-arm shaking. */
    void showError(String msg);
    void onTaskResult(TaskTreeEntity entity);
    void onGameResult(GameNormalEntity entity);
    void onNewTask(TreeNewTaskEntity entity);
    /**
     * Warehouse and box items share the CangKuEntity.DataBean element type, and only onBoxItems
     * carries the isRefresh flag.
     */
    void onWarehouseData(List<CangKuEntity.DataBean> list);
    void onBoxItems(List<CangKuEntity.DataBean> list, boolean isRefresh);
    void onMemberStatus(MoneyMemberStatus status);
    void onCommonConfig(CommonConfigEntity entity);
    void onGameRules(GameRulesEntity entity);
    /**
     * Exchange and reward results both arrive as NormalEntity, so only the method called tells
     * them apart.
     */
    void onExchangeResult(NormalEntity entity);
    void onRewardResult(NormalEntity entity);
}
