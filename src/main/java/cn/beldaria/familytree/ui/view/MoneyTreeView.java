package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.OpenChestEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface MoneyTreeView {
    void showMessage(String msg);
    void onMoneyTreeInfo(MoneyTreeInfo info);
    void onMoneyTreeStatus(MoneyTreeStatus status);
    void onMoneyTreeList(MoneyTreeListEntity entity, String type);
    void onCoinFlow(CoinFlowEntity entity);
    void onCrashFlow(CrashFlowEntity entity);
    void onBoxTask(BoxTaskEntity entity);
    void onOpenChest(OpenChestEntity entity);
}
