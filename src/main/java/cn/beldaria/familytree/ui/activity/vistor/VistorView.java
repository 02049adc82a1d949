/*
 * Callbacks the presenter calls with a loaded visitor page and with a confirmed friend request for
 * one row.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;

public interface VistorView extends BaseView{
    public void showVisitorData(VistorEntity entity);
    public void onFriendRequestSent(int position, UserSimpleEntity entity);
}
