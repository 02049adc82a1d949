/*
 * Describes one family record, covering its name, icon, background, memo, level and experience
 * figures, owner and access fields, as plain mutable state with a getter and setter per field and
 * no logic. It is Serializable, and a feed item carries one of these in its jiating field, so it
 * is serialized along with that item.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyEntity implements Serializable {
    private String backGround;
    private String createAt;
    private String createBy;
    /**
     * experienceValue and needValue are independent ints; nothing here compares them or raises
     * jiatingLevel when one reaches the other.
     */
    private int experienceValue;
    private String icon;
    private int id;
    /**
     * isDefault is an int, not a boolean, and its getter is getIsDefault; unset, it reads 0.
     */
    private int isDefault;
    private int jiatingLevel;
    private String jiatingName;
    private String memo;
    private int needValue;
    private String password;
    /**
     * permissions is one String kept as given; nothing here parses it into separate rights.
     */
    private String permissions;
    private String userId;
    /**
     * Unlike the other counters, visitCount is a String, so arithmetic needs Integer.parseInt,
     * which throws NumberFormatException on null or on text that is not a whole number; for
     * example, "12" gives 12 but "1.5" throws.
     */
    private String visitCount;

    public String getBackGround() {
        return backGround;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getJiatingLevel() {
        return jiatingLevel;
    }

    public String getJiatingName() {
        return jiatingName;
    }

    public String getMemo() {
        return memo;
    }

    public int getNeedValue() {
        return needValue;
    }

    public String getPassword() {
        return password;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setExperienceValue(int experienceValue) {
        this.experienceValue = experienceValue;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setJiatingLevel(int jiatingLevel) {
        this.jiatingLevel = jiatingLevel;
    }

    public void setJiatingName(String jiatingName) {
        this.jiatingName = jiatingName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }
}
