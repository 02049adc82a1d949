/*
 * Callbacks CreateGrounpPresenter sends to its screen: the loaded friends and notice that a new
 * group chat was opened.
 */
package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewFriendEntity;

import java.util.List;

public interface CreateGrounpView extends BaseView {
    void onGroupCreated();

    void showFriends(List<NewFriendEntity> list);
}
