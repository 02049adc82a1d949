package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewContachEntity;

import java.util.List;

/**
 * Callbacks for NewContactPresenter. showCount gets the number of device contacts read, before
 * they are uploaded.
 */
public interface NewContactView extends BaseView {
    public void showContacts(List<NewContachEntity.DataBean> entities);
    public void onFriendAdded(int postion);
    public void showCount(int entities);
    public void appendContacts(List<NewContachEntity.DataBean> entities);
}
