// Stand-in for Rong Cloud IM (io.rong.imkit.userInfoCache): the in-memory cache of user and group infos.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only infos put in by setUserInfo are returned. Unlike the real manager, a miss never asks
     * the app's UserInfoProvider.
     */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public void setUserInfo(UserInfo info) {
        users.put(info.getUserId(), info);
    }

    public Group getGroupInfo(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }
}
