/*
 * Models one chat message with sender, content, ids and times. msgType starts as a content kind
 * and is rewritten into a signed view code by setMsgType(String), while the transient contentType
 * keeps the original kind so the rewrite can be repeated; setMsgType(String, int) runs both steps
 * in order.
 */
package cn.beldaria.familytree.mvp.model.chat;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable {

    /**
     * dbId and sendTime are boxed Longs and may be null.
     */
    private Long dbId;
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
    /**
     * The content kind (0 text, 1 image, 2 link) that msgType held before setMsgType(String) turned it
     * into a view code.
     */
    private transient Integer contentType;

    public ChatMsgEntity() {
    }

    /**
     * Sets every listed field but leaves contentType null, so the first later setMsgType(String)
     * takes the kind from the msgType passed here.
     */
    public ChatMsgEntity(Long dbId, int chartId, String content, String createdAt, String friendId, int id, String image, int msgType, String sendAvatar, Long sendTime, String sourceId, String title, int type, String userId, int viewType, String sendName) {
        this.dbId = dbId;
        this.chartId = chartId;
        this.content = content;
        this.createdAt = createdAt;
        this.friendId = friendId;
        this.id = id;
        this.image = image;
        this.msgType = msgType;
        this.sendAvatar = sendAvatar;
        this.sendTime = sendTime;
        this.sourceId = sourceId;
        this.title = title;
        this.type = type;
        this.userId = userId;
        this.viewType = viewType;
        this.sendName = sendName;
    }

    public Long getDbId() {
        return dbId;
    }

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

    public String getSendName() {
        return sendName;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setChartId(int chartId) {
        this.chartId = chartId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    public void setType(int type) {
        this.type = type;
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

    /**
     * Records the kind in both fields, so a later setMsgType(String) rebuilds the view code from
     * contentType rather than from whatever msgType holds by then.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
        this.contentType = msgType;
    }

    /**
     * Turns the content kind into the adapter's view code: kind + 1 for the current user's own
     * messages, its negative for the other side's. Calling it again gives the same code.
     */
    public void setMsgType(String currentUserId) {
        // Only when no kind is recorded is msgType read as the kind; after a rewrite msgType
        // already holds a view code, and reading it again would shift the code on each call.
        if (contentType == null) {
            contentType = msgType;
        }
        // Example: kind 1 gives code 2; msgType becomes 2 when userId equals currentUserId,
        // otherwise -2. Kind 0 gives 1 or -1, so a view code is never 0, and a null currentUserId
        // always yields the negative code.
        int code = contentType + 1;
        msgType = currentUserId != null && currentUserId.equals(userId) ? code : -code;
    }

    /**
     * Order matters: setting the kind first resets contentType, so the view code comes from this
     * msgType and not from an earlier kind.
     */
    public void setMsgType(String currentUserId, int msgType) {
        setMsgType(msgType);
        setMsgType(currentUserId);
    }
}
