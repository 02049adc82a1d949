package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCompleteTaskEntity;
import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;

/**
 * Shows the family home, its tasks and completed tasks. Errors arrive through showMessage;
 * showNewFamilyError gets the uploaded cover's address.
 */
public interface NewFamilyView extends BaseView {

    void showFamilyHome(NewFamilyHomeEntity familyHomeEntity);

    void showFamilyTasks(NewFamilyTaskEntity entity);

    void showCompleteTask(FamilyCompleteTaskEntity more);

    void showNewFamilyError(String errorMsg);
}
