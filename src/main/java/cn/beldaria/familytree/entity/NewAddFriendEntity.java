/*
 * Holds one record with id, userId, name, avatar, a verification text and two vip fields; all
 * members are plain accessors.
 */
package cn.beldaria.familytree.entity;

public class NewAddFriendEntity {

    private String avatar;
    private String id;
    private String name;
    private String userId;
    /**
     * verification is stored as given; nothing here checks its content or length.
     */
    private String verification;
    /**
     * vip defaults to 0 while vipExpiredAt, a String, stays null until set; no code here ties one
     * to the other or compares the date.
     */
    private int vip;
    private String vipExpiredAt;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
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
