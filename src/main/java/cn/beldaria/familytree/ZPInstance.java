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

}
