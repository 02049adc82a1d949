/*
 * Callbacks MyKithPresenter sends to its screen: the loaded friends and the action code of a
 * finished remark update.
 */
package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewFriendEntity;

import java.util.List;

public interface MyKithView extends BaseView {
    void onActionDone(int i);

    void showKiths(List<NewFriendEntity> list);
}
