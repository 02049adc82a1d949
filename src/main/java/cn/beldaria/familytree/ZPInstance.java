package cn.beldaria.familytree;

import cn.beldaria.familytree.entity.NewAddFriendEntity;

import java.util.List;

/**
 * Holds shared session values: token, base URL, user and family names, counts and paging.
 */
public class ZPInstance {

    /**
     * The string fields start as "", so their getters return non-null until a setter is given
     * null.
     */
    private int cardCount = 0;
    private int totalPages;
    private int pageNum = 0;
    private String familyName = "";
    private boolean dirty = false;
    private String baseUrl = "";
    private String token = "";
    private String userName = "";
    private boolean enabled;
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private boolean synced;
    private int pageIndex;
    private int maxCount;
    private int memberCount;
    private boolean loggedIn;
    private int familyMemberCount;
    private int friendCount;
    private int unreadCount;
    private List<NewAddFriendEntity> addFriendList;
    private static ZPInstance instance = null;

    /**
     * This public constructor allows separate instances that do not share state with the one
     * getInstance returns.
     */
    public ZPInstance() {
    }

    /**
     * Creates the shared instance lazily on first call. The second null check inside the lock
     * stops two threads from both creating one.
     */
    public static ZPInstance getInstance() {
        if (instance == null) {
            synchronized (ZPInstance.class) {
                if (instance == null) {
                    instance = new ZPInstance();
                }
            }
        }

        return instance;
    }


    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<NewAddFriendEntity> getAddFriendList() {
        return addFriendList;
    }

    public int getCardCount() {
        return cardCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean getSynced() {
        return synced;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getAddFriendList.
     */
    public void setAddFriendList(List<NewAddFriendEntity> addFriendList) {
        this.addFriendList = addFriendList;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setFamilyMemberCount(int familyMemberCount) {
        this.familyMemberCount = familyMemberCount;
    }

    /** New photos in the user's albums (shown on the album shortcut). */
    private int newPhotoCount;

    public int getNewPhotoCount() {
        return newPhotoCount;
    }

    public void setNewPhotoCount(int newPhotoCount) {
        this.newPhotoCount = newPhotoCount;
    }

    /** New items outside the albums; with newPhotoCount it makes the total badge. */
    private int otherNewCount;
    private int totalNewCount;

    public int getOtherNewCount() {
        return otherNewCount;
    }

    public void setTotalNewCount(int totalNewCount) {
        this.totalNewCount = totalNewCount;
    }


    /** Shakes left on the money tree (the tree game writes it, the family tab shows it). */
    private int shakeTimes;

    public int getShakeTimes() {
        return shakeTimes;
    }

    public void setShakeTimes(int shakeTimes) {
        this.shakeTimes = shakeTimes;
    }

    /** Badge of the family tab: money-tree plus album news. */
    private int familyMsgCount;

    public int getFamilyMsgCount() {
        return familyMsgCount;
    }

    public void setFamilyMsgCount(int familyMsgCount) {
        this.familyMsgCount = familyMsgCount;
    }

    /** Unread reminders, shown on the home tab. */
    private int familyReminderCount;

    public int getFamilyReminderCount() {
        return familyReminderCount;
    }

    public void setFamilyReminderCount(int familyReminderCount) {
        this.familyReminderCount = familyReminderCount;
    }

    /** 1 once the user has signed in (qiandao) in this run and the home shortcut has not shown it yet. */
    private int qianDaoFlag;

    public int getQianDaoFlag() {
        return qianDaoFlag;
    }

    public void setQianDaoFlag(int qianDaoFlag) {
        this.qianDaoFlag = qianDaoFlag;
    }

    public int getFamilyMemberCount() {
        return familyMemberCount;
    }
    /** Set when a group's members change; the conversation settings screen reloads the group then. */
    private boolean needRefreshGroupInfo;

    public boolean needRefreshGroupInfo() {
        return needRefreshGroupInfo;
    }

    public void setNeedRefreshGroupInfo(boolean needRefreshGroupInfo) {
        this.needRefreshGroupInfo = needRefreshGroupInfo;
    }

    /** How the conversation screen was entered (1 or 2), read when it closes; -1 once handled. */
    private int enterType;

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    /** The home tab to show when the home screen comes back. */
    private int currentTab;

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Set once the phone contacts have been uploaded in this run. */
    private boolean contactsUploaded;

    public void setContactsUploaded(boolean contactsUploaded) {
        this.contactsUploaded = contactsUploaded;
    }

    /** Unread family-circle messages (the old home screen's clan tab badge). */
    private int circleMsgCount;

    public int getCircleMsgCount() {
        return circleMsgCount;
    }

    public void setCircleMsgCount(int circleMsgCount) {
        this.circleMsgCount = circleMsgCount;
    }

    /** Badge count and unread chat count; their sum is the old home screen's message badge. */
    private int badgeCount;
    private int chatUnreadCount;

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getChatUnreadCount() {
        return chatUnreadCount;
    }

    public void setChatUnreadCount(int chatUnreadCount) {
        this.chatUnreadCount = chatUnreadCount;
    }

    /** New money-tree and album items; their sum is familyMsgCount. */
    private int moneyTreeCount;
    private int albumsCount;

    public void setMoneyTreeCount(int moneyTreeCount) {
        this.moneyTreeCount = moneyTreeCount;
    }

    public void setAlbumsCount(int albumsCount) {
        this.albumsCount = albumsCount;
    }

    /** Profile changes the old home screen sends to the server when it comes back. */
    private boolean nickNameChanged;
    private boolean avatarChanged;
    private boolean messageRefreshNeeded;

    public boolean isNickNameChanged() {
        return nickNameChanged;
    }

    public void setNickNameChanged(boolean nickNameChanged) {
        this.nickNameChanged = nickNameChanged;
    }

    public boolean isAvatarChanged() {
        return avatarChanged;
    }

    public void setAvatarChanged(boolean avatarChanged) {
        this.avatarChanged = avatarChanged;
    }

    public boolean isMessageRefreshNeeded() {
        return messageRefreshNeeded;
    }

    /** Set when a friend was added on a profile screen. */
    private boolean friendChanged;

    public void setFriendChanged(boolean friendChanged) {
        this.friendChanged = friendChanged;
    }
    /** Extra shakes granted on top of the daily ones; the tree game adds them to the total. */
    private int extraShakeTimes;
    /** Daily plus extra shakes, as the tree game last worked it out. */
    private int totalShakeTimes;

    public int getExtraShakeTimes() {
        return extraShakeTimes;
    }

    public void setTotalShakeTimes(int totalShakeTimes) {
        this.totalShakeTimes = totalShakeTimes;
    }

}
