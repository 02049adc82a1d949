/*
 * Holds one session entry linking a user id and a friend id, with names, an avatar, chart
 * counters, the latest content and its time, and two vip ints. It can be filled all at once
 * through the fifteen-argument constructor, or built empty and filled field by field through the
 * setters. The accessors store or return each value as given.
 */
package cn.beldaria.familytree.mvp.model.chat;

public class SessionEntity {

    /**
     * dbId is a boxed Long so it can hold null, which the no-argument constructor sets; the other
     * ids here are Strings and the counters are primitive ints.
     */
    private Long dbId;
    private String id;
    private String userId;
    private String friendId;
    private String remarksName;
    private String friendName;
    private String friendAvatar;
    private int chartId;
    private int chartNoticeMaxId;
    /**
     * chartUnread is a plain int with no bound applied here; it changes only through the
     * constructor or setChartUnread.
     */
    private int chartUnread;
    private String chartNewContent;
    /**
     * The latest time is kept twice, as text in chartNewTime and as a long in chartNewTimeLong;
     * their setters are separate, so changing one leaves the other as it was unless the caller
     * also sets it.
     */
    private String chartNewTime;
    private long chartNewTimeLong;
    private int vip;
    private int friendVip;

    /**
     * Arguments are assigned in declaration order, so swapping two neighbours of the same type,
     * such as friendId and remarksName or vip and friendVip, still compiles but puts the values in
     * the wrong fields.
     */
    public SessionEntity(Long dbId, String id, String userId, String friendId, String remarksName, String friendName, String friendAvatar, int chartId, int chartNoticeMaxId, int chartUnread, String chartNewContent, String chartNewTime, long chartNewTimeLong, int vip, int friendVip) {
        this.dbId = dbId;
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.remarksName = remarksName;
        this.friendName = friendName;
        this.friendAvatar = friendAvatar;
        this.chartId = chartId;
        this.chartNoticeMaxId = chartNoticeMaxId;
        this.chartUnread = chartUnread;
        this.chartNewContent = chartNewContent;
        this.chartNewTime = chartNewTime;
        this.chartNewTimeLong = chartNewTimeLong;
        this.vip = vip;
        this.friendVip = friendVip;
    }

    public int getChartId() {
        return chartId;
    }

    public String getChartNewContent() {
        return chartNewContent;
    }

    public String getChartNewTime() {
        return chartNewTime;
    }

    public long getChartNewTimeLong() {
        return chartNewTimeLong;
    }

    public int getChartNoticeMaxId() {
        return chartNoticeMaxId;
    }

    public int getChartUnread() {
        return chartUnread;
    }

    public Long getDbId() {
        return dbId;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public int getFriendVip() {
        return friendVip;
    }

    public String getId() {
        return id;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setChartId(int chartId) {
        this.chartId = chartId;
    }

    public void setChartNewContent(String chartNewContent) {
        this.chartNewContent = chartNewContent;
    }

    public void setChartNewTime(String chartNewTime) {
        this.chartNewTime = chartNewTime;
    }

    public void setChartNewTimeLong(long chartNewTimeLong) {
        this.chartNewTimeLong = chartNewTimeLong;
    }

    /**
     * Leaves every field at its Java default: dbId null, the Strings null, and the ints and the
     * long 0.
     */
    public SessionEntity() {
        this.dbId = null;
    }

    public void setChartNoticeMaxId(int chartNoticeMaxId) {
        this.chartNoticeMaxId = chartNoticeMaxId;
    }

    public void setChartUnread(int chartUnread) {
        this.chartUnread = chartUnread;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendVip(int friendVip) {
        this.friendVip = friendVip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
