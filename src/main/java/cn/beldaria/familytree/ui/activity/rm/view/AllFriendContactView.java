package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewContachEntity;

import java.util.List;

/**
 * Callbacks for AllFriendContactPresenter. onFriendAdded receives the position given to addFriend.
 */
public interface AllFriendContactView extends BaseView {
    public void showContacts(List<NewContachEntity.DataBean> entities);
    public void onFriendAdded(int postion);
}
