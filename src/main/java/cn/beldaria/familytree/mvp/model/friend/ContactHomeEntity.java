/*
 * Serializable holder of counters, two boolean flags and short text fields, with only getters and
 * setters and no logic between them. Every field is an int, a boolean or a String, so the whole
 * object can go through Java serialization as it is. Nothing checks ranges or links fields: a left
 * count may exceed its total, and a red flag is set independently of the count it sits beside.
 * Until a setter runs, counts read 0, flags false and strings null.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;

public class ContactHomeEntity implements Serializable {

    /**
     * Plain counters with no bounds check: negative values and any combination of values are
     * stored as given.
     */
    private int familyNameCount;
    private int familyNameCityCount;
    private int friendCount;
    private int friendApplyCount;
    private int leftFriendApplyCount;
    private int contactTotal;
    private int friendApplyTodoCount;
    private int chatUnread;
    private int messagePeopleCount;
    private int leftQuickContactCount;

    /**
     * Booleans read through is-getters; they default to false and are never derived from
     * friendCount or contactTotal.
     */
    private boolean friendCountRed;
    private boolean contactTotalRed;

    /**
     * Text fields stay null until set; callers reading them should expect null.
     */
    private String friendApplyRemind;
    /**
     * The price is kept as a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String quickContactPrice;// 价格
    private String quickContactRemind;
    private String searchRemind;

    /**
     * City and familyName are free text with no validation.
     */
    private String city;
    private String familyName;

    public int getChatUnread() {
        return chatUnread;
    }

    public String getCity() {
        return city;
    }

    public int getContactTotal() {
        return contactTotal;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFamilyNameCityCount() {
        return familyNameCityCount;
    }

    public int getFamilyNameCount() {
        return familyNameCount;
    }

    public int getFriendApplyCount() {
        return friendApplyCount;
    }

    public String getFriendApplyRemind() {
        return friendApplyRemind;
    }

    public int getFriendApplyTodoCount() {
        return friendApplyTodoCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getLeftFriendApplyCount() {
        return leftFriendApplyCount;
    }

    public int getLeftQuickContactCount() {
        return leftQuickContactCount;
    }

    public int getMessagePeopleCount() {
        return messagePeopleCount;
    }

    public String getQuickContactPrice() {
        return quickContactPrice;
    }

    public String getQuickContactRemind() {
        return quickContactRemind;
    }

    public String getSearchRemind() {
        return searchRemind;
    }

    public boolean isContactTotalRed() {
        return contactTotalRed;
    }

    public boolean isFriendCountRed() {
        return friendCountRed;
    }

    public void setChatUnread(int chatUnread) {
        this.chatUnread = chatUnread;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactTotal(int contactTotal) {
        this.contactTotal = contactTotal;
    }

    public void setContactTotalRed(boolean contactTotalRed) {
        this.contactTotalRed = contactTotalRed;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyNameCityCount(int familyNameCityCount) {
        this.familyNameCityCount = familyNameCityCount;
    }

    public void setFamilyNameCount(int familyNameCount) {
        this.familyNameCount = familyNameCount;
    }

    public void setFriendApplyCount(int friendApplyCount) {
        this.friendApplyCount = friendApplyCount;
    }

    public void setFriendApplyRemind(String friendApplyRemind) {
        this.friendApplyRemind = friendApplyRemind;
    }

    public void setFriendApplyTodoCount(int friendApplyTodoCount) {
        this.friendApplyTodoCount = friendApplyTodoCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setFriendCountRed(boolean friendCountRed) {
        this.friendCountRed = friendCountRed;
    }

    public void setLeftFriendApplyCount(int leftFriendApplyCount) {
        this.leftFriendApplyCount = leftFriendApplyCount;
    }

    public void setLeftQuickContactCount(int leftQuickContactCount) {
        this.leftQuickContactCount = leftQuickContactCount;
    }

    public void setMessagePeopleCount(int messagePeopleCount) {
        this.messagePeopleCount = messagePeopleCount;
    }

    public void setQuickContactPrice(String quickContactPrice) {
        this.quickContactPrice = quickContactPrice;
    }

    public void setQuickContactRemind(String quickContactRemind) {
        this.quickContactRemind = quickContactRemind;
    }

    public void setSearchRemind(String searchRemind) {
        this.searchRemind = searchRemind;
    }
}
