/*
 * Groups the two sides of a friend-picking screen: a presenter that loads friends from a local
 * database, and a view that receives the resulting list of NewFriendEntity records.
 */
package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 功能描述：选择好友的MVP
 **/
public class FriendSelectContract {

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载好友列表数据
         */
        void loadFriendsFromDb();
    }

    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示好友列表
         */
        void showFriends(List<NewFriendEntity> friends);
    }
}
