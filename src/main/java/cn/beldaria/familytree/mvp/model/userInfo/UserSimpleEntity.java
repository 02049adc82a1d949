/*
 * Short user profile: name, avatar, address, birth string, VIP state and expiry, an authentication
 * int, a mutual friend count and a friend flag. Only isFriend has a setter, so it is the one field
 * that can change in place.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class UserSimpleEntity implements Serializable {

    private String address;
    private String avatar;
    private String bornAt;
    private int identityAuthentication;
    /**
     * isFriend is a string, not a boolean, while vip is an int; comparisons must use each field's
     * stored form.
     */
    private String isFriend;
    private int mutualFriend;
    private String name;
    private String time;
    private String userId;
    private int vip;
    private String vipExpiredAt;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBornAt() {
        return bornAt;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public int getMutualFriend() {
        return mutualFriend;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public String getVipExpiredAt() {
        return vipExpiredAt;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }
}
