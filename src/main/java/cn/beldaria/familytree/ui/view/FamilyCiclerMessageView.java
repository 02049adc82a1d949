package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface FamilyCiclerMessageView {
    void showMessages(FamilyCiclerMessageEntity entity);
    void showError(String error);
}
