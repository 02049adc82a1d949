/*
 * Models one group chat message: sender fields, content, ids, send time and two integer codes,
 * type and viewType. Most fields have setters so a message can be built locally, but sourceId,
 * type and viewType only have getters and keep their defaults (null or 0) unless filled another
 * way.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;

public class GroupChatMsgEntity implements Serializable {

    private String avatar;
    private String content;
    private String friendId;
    private int id;
    /**
     * sendTime is a boxed Long, so it can be null and unboxing it without a check throws a
     * NullPointerException.
     */
    private Long sendTime;
    private String sourceId;
    private int type;
    private String userId;
    private String username;
    private int viewType;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getId() {
        return id;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
