/*
 * Callbacks that hand a screen the cicler member data and the manager list, and tell it that a
 * manager was added.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FcAddManagerBean;

import java.util.List;

public interface FcAddManagerViews extends BaseView {
    void showCiclerMember(FamilyCiclermembersEntity data);

    void onManagerAdded();

    /**
     * The manager list holds FcAddManagerBean items, separate from the member entity given to
     * showCiclerMember.
     */
    void showManagerList(List<FcAddManagerBean> list);
}
