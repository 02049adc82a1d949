package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.MultiEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface AllSystemMessageView {
    void showMessages(MultiEntity allSystemMessages);
    void onDeleteOwn();
    void onDeleteType(String type);
    void onDeleteTypeId(String type, long id);
    void showError(String msg);
}
