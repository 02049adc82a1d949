/*
 * Holds one record with user, name, contact and sorting fields, plus dbId, a nullable Long kept
 * apart from the String id and userId. It can be built empty and filled through setters, or built
 * in one step with every field through the long constructor. Accessors store and return values
 * without checks.
 */
package cn.beldaria.familytree.entity;

public class NewFriendEntity {

    /**
     * Row key of the local table; null until the row is inserted.
     */
    private Long dbId;

    private String avatar;
    private String id;
    private String identityAuthentication;
    private String initial;
    private String mobile;
    private String name;
    /**
     * remarksName is kept apart from name; no fallback from one to the other is done here.
     */
    private String remarksName;
    /**
     * sortLetters and initial are separate fields; nothing here derives either from name.
     */
    private String sortLetters;
    /**
     * A primitive long, so it is 0 rather than null until set; nothing here stamps it
     * automatically when other fields change.
     */
    private long updateTime;
    private String userId;
    private int vip;
    private String vipExpiredAt;

    /**
     * Leaves dbId and the String fields null, and vip and updateTime at 0.
     */
    public NewFriendEntity() {
    }

    /**
     * Used by NewFriendEntityDao when reading a row; the arguments follow the column order.
     */
    public NewFriendEntity(Long dbId, String id, String userId, String name, String remarksName, String avatar, String mobile, String initial, String sortLetters, String identityAuthentication, int vip, String vipExpiredAt, long updateTime) {
        // Parameters come in a different order from the field declarations, so callers must follow
        // the signature rather than the field list; for example, the third argument is userId and
        // the sixth is avatar.
        this.dbId = dbId;
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.remarksName = remarksName;
        this.avatar = avatar;
        this.mobile = mobile;
        this.initial = initial;
        this.sortLetters = sortLetters;
        this.identityAuthentication = identityAuthentication;
        this.vip = vip;
        this.vipExpiredAt = vipExpiredAt;
        this.updateTime = updateTime;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(String identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipExpiredAt() {
        return vipExpiredAt;
    }

    public void setVipExpiredAt(String vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }
}
