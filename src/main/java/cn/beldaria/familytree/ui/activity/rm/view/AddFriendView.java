/*
 * Callbacks a presenter calls to show a user's profile, friend status, messages and a completed
 * add.
 */
package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.UserInfoEntity;

public interface AddFriendView  extends BaseView{
    void showUserInfo(UserInfoEntity entity);
    void setFriendStatus(int status);
    void showMessage3(String message);
    void showAddSucceeded();
}
