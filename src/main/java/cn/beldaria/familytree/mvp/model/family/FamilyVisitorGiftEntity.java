/*
 * Holds one gift record as plain data: who sent it (userId, userName, userIcon), the fromJiating
 * id and name it came from, the targetJiating id it went to, the gift name, its reward value and
 * two time strings. Every getter and setter stores or returns its field as given, with no checks,
 * defaults or derived values, so whatever fills the object decides what each field holds. Because
 * it implements Serializable, the whole record can be written out and read back with Java
 * serialization.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyVisitorGiftEntity implements Serializable {

    private int id;
    private String userId;
    private String userName;
    private String userIcon;
    /**
     * The int ids read 0 when never set, so a 0 here can't be told apart from an unset id.
     */
    private int fromJiatingId;
    private String fromJiatingName;
    private int targetJiatingId;
    private String giftName;
    private int rewardValue;
    /**
     * createAt and createTimeStr are set separately; nothing here derives one from the other or
     * keeps them in step.
     */
    private String createAt;
    private String createTimeStr;

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getFromJiatingId() {
        return fromJiatingId;
    }

    public String getFromJiatingName() {
        return fromJiatingName;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public int getTargetJiatingId() {
        return targetJiatingId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFromJiatingId(int fromJiatingId) {
        this.fromJiatingId = fromJiatingId;
    }

    public void setFromJiatingName(String fromJiatingName) {
        this.fromJiatingName = fromJiatingName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setTargetJiatingId(int targetJiatingId) {
        this.targetJiatingId = targetJiatingId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
