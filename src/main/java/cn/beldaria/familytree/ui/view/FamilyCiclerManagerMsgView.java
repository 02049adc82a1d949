package cn.beldaria.familytree.ui.view;

import java.util.List;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface FamilyCiclerManagerMsgView {
    void showRequests(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> list);
    void reloadData();
    void showError(String error);
}
