/*
 * Holds unread and pending counts for several sections of the app. Each field has a getter and
 * setter that store and return it unchanged, with no checks and no derived totals. The int
 * counters start at 0 until set. relationTotal is a String and starts as null, so a caller that
 * treats it as a number must parse it and handle null itself.
 */
package cn.beldaria.familytree.entity;

public class AllMessageEntity {
    private int moneyTreeCount; // 摇钱树小红点提示个数
    private int albumsCount;    // 好友相册个数
    private int messageCount;   // 我的族谱：新消息个数
    private int applyCount; // 我的族谱：家谱申请个数
    private int noticeCount; // 我的族谱：家族通知个数
    /**
     * Unlike the neighbouring counters this is a String, returned exactly as set, with no
     * conversion to a number.
     */
    private String relationTotal; // 关系世界：人人关系通知总个数
    private int familyReminderCount; // 关系世界：家庭提醒(新通知)
    private int familyClanNewCount; // 关系世界：家族动态(新消息)
    private int friendTotal; // 好友圈：好友,联系人总个数
    private int friendApplyCount; //  好友圈：好友申请个数
    private int friendUnReadMsgCount; // 好友圈：好友动态中好友未读消息个数
    private int contactTotal; // 好友圈：联系人总个数
    /**
     * Like the other int counters, this field and userLovesNewTotal default to 0 and are reached
     * only through their own getter and setter.
     */
    private int userCommentsNewTotal;
    private int userLovesNewTotal;

    public int getAlbumsCount() {
        return albumsCount;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public int getContactTotal() {
        return contactTotal;
    }

    public int getFamilyClanNewCount() {
        return familyClanNewCount;
    }

    public int getFamilyReminderCount() {
        return familyReminderCount;
    }

    public int getFriendApplyCount() {
        return friendApplyCount;
    }

    public int getFriendTotal() {
        return friendTotal;
    }

    public int getFriendUnReadMsgCount() {
        return friendUnReadMsgCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getMoneyTreeCount() {
        return moneyTreeCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public String getRelationTotal() {
        return relationTotal;
    }

    public int getUserCommentsNewTotal() {
        return userCommentsNewTotal;
    }

    public int getUserLovesNewTotal() {
        return userLovesNewTotal;
    }

    public void setAlbumsCount(int albumsCount) {
        this.albumsCount = albumsCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setContactTotal(int contactTotal) {
        this.contactTotal = contactTotal;
    }

    public void setFamilyClanNewCount(int familyClanNewCount) {
        this.familyClanNewCount = familyClanNewCount;
    }

    public void setFamilyReminderCount(int familyReminderCount) {
        this.familyReminderCount = familyReminderCount;
    }

    public void setFriendApplyCount(int friendApplyCount) {
        this.friendApplyCount = friendApplyCount;
    }

    public void setFriendTotal(int friendTotal) {
        this.friendTotal = friendTotal;
    }

    public void setFriendUnReadMsgCount(int friendUnReadMsgCount) {
        this.friendUnReadMsgCount = friendUnReadMsgCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setMoneyTreeCount(int moneyTreeCount) {
        this.moneyTreeCount = moneyTreeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setRelationTotal(String relationTotal) {
        this.relationTotal = relationTotal;
    }

    public void setUserCommentsNewTotal(int userCommentsNewTotal) {
        this.userCommentsNewTotal = userCommentsNewTotal;
    }

    public void setUserLovesNewTotal(int userLovesNewTotal) {
        this.userLovesNewTotal = userLovesNewTotal;
    }

    @Override
    public String toString() {
        // Lists only eight counters. relationTotal, contactTotal, friendTotal, familyClanNewCount
        // and the two user totals are left out, so log output built from this string can't show
        // them.
        return "AllMessageEntity{" +
                "moneyTreeCount=" + moneyTreeCount +
                ", albumsCount=" + albumsCount +
                ", messageCount=" + messageCount +
                ", applyCount=" + applyCount +
                ", noticeCount=" + noticeCount +
                ", friendApplyCount=" + friendApplyCount +
                ", friendUnReadMsgCount=" + friendUnReadMsgCount +
                ", familyReminderCount=" + familyReminderCount +
                '}';
    }
}
