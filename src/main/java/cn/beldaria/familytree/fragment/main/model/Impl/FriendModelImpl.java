/*
 * Keeps the current user's friends in the greenDAO friend table, with ids this class assigns
 * itself. The owner id is read once at construction from SpConstant and stamped on every saved
 * row. addFriend updates the owner's friend with the same mobile or creates a new one, while
 * saveFriends appends a batch. Both compute new ids as the highest stored id plus one, counting
 * rows of every owner.
 */
package cn.beldaria.familytree.fragment.main.model.Impl;

import android.content.Context;
import android.util.Log;

import cn.beldaria.familytree.common.BaseModel;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.db.dao.DaoManager;
import cn.beldaria.familytree.db.dao.FriendDao;
import cn.beldaria.familytree.entity.FriendEntity;
import cn.beldaria.familytree.fragment.main.model.FriendModel;
import cn.beldaria.familytree.utils.PinYinUtil;
import cn.beldaria.familytree.constants.SpConstant;

import java.util.List;

public class FriendModelImpl extends BaseModel implements FriendModel {


    private FriendDao friendDao;
    private String userId;
    public FriendModelImpl(Context context) {
        super(context);
        friendDao = DaoManager.getInstance(context).getDaoSession().getFriendDao();
        userId = SpConstant.getInstance(context).getUserId();
    }


    @Override
    public List<Friend> getFriends() {
        return friendDao.queryBuilder().where(FriendDao.Properties.OwnerId.eq(userId)).list();
    }

    @Override
    public long addFriend(FriendEntity entity) {
        long id = 0;
        List<Friend> friends = findFriendsByMobile(entity.getMobile());
        Friend friend = null;
        if (friends.size() < 1) {
            List<Friend> friendList = listFriendsDesc();
            if (!friendList.isEmpty() && friendList.size() > 0) {
                id = friendList.get(0).getId();
            }
            friend = new Friend();
            friend.setId(++id);
        } else {
            // Reusing the stored row keeps its id, so insertOrReplace below overwrites that friend
            // instead of adding another.
            friend = friends.get(0);
        }
        friend = entity.toFriend(friend);
        friend.setPinyin(PinYinUtil.getInstance().getPinyinString(entity.getName()));
        friend.setOwnerId(userId);
        // Returns the row id that greenDAO reports for the written friend.
        return friendDao.insertOrReplace(friend);
    }

    public List<Friend> findFriendsByMobile(String mobile) {
        return friendDao.queryBuilder().where(FriendDao.Properties.OwnerId.eq(userId),
                FriendDao.Properties.Mobile.eq(mobile)).limit(1).list();
    }

    public List<Friend> listFriendsDesc() {
        return friendDao.queryBuilder().orderDesc(FriendDao.Properties.Id).list();
    }

    @Override
    public void saveFriends(List<FriendEntity> list) {
        long id = 0;
        List<Friend> friends = listFriendsDesc();
        if (!friends.isEmpty()) {
            id = friends.get(0).getId();
        }
        // Each entity is inserted as a new row with the next id; no mobile check is made here, so
        // repeated entries become separate friends.
        for (FriendEntity contactEntity:list) {
            Friend friend = contactEntity.toFriend(new Friend());
            ++id;
            friend.setId(id);
            friend.setOwnerId(userId);
            friend.setPinyin(PinYinUtil.getInstance().getPinyinString(contactEntity.getName()));
            Log.d("Friend", "id =>" + friend.getId());
            friendDao.insert(friend);
        }
    }
}
