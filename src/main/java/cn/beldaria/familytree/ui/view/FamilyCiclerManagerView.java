/*
 * Callbacks that let a screen refresh its list, add or remove a cicler entry, and show a member
 * role.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

public interface FamilyCiclerManagerView extends BaseView {

    void onListRefreshed();

    void addCicler(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean data);

    /**
     * The int messageState comes with the role string.
     */
    void showMemberRole(String role, int messageState);

    /**
     * Removal goes by the long id, not by the bean that addCicler takes.
     */
    void removeCicler(long id);
}
