/*
 * Callbacks a presenter calls to show a message, the new-friend requests list, an unread count and
 * a changed request row.
 */
package cn.beldaria.familytree.ui.activity.rm.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NewAddFriendEntity;

import java.util.List;

public interface NewFriendView extends BaseView {
    void  showMessage2(String message);
    void  showNewFriends(List<NewAddFriendEntity> list);
    void  showUnreadCount(int count);
    void  updateFriendStatus(int position);
}
