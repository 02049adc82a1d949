package cn.beldaria.familytree.mvp.model.chat;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable {

    private int chartId;
    private String content;
    private String createdAt;
    private String friendId;
    private int id;
    private String image;
    private int msgType;
    private String sendAvatar;
    private Long sendTime;
    private String sourceId;
    private String title;
    private int type;
    private String userId;
    private int viewType;
    private String sendName;

    public int getChartId() {
        return chartId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewType() {
        return viewType;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}
