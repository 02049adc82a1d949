/*
 * Contract for reading stored friends, saving a batch of friend entities, and adding one friend
 * that returns a long.
 */
package cn.beldaria.familytree.fragment.main.model;

import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.entity.FriendEntity;

import java.util.List;

public interface FriendModel {
    List<Friend> getFriends();

    void saveFriends(List<FriendEntity> list);

    long addFriend(FriendEntity friendEntity);
}
