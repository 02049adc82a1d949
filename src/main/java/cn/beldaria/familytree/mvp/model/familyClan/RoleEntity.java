/*
 * Describes one member's role in a clan together with the member's profile: avatar, name, gender,
 * address, company, job, VIP marker, rank and a consecrate value. Only isFriend can be changed
 * after filling, through setIsFriend.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class RoleEntity implements Serializable {

    private String avatar;
    private int consecrateValue;
    private String gender;
    private int id;
    /**
     * Held as a String rather than a boolean, so callers compare string values; setIsFriend stores
     * whatever it is given without checking.
     */
    private String isFriend;
    private String permission;
    /**
     * An int rank, whereas FamilyClanEntity and FamilyNameInfoEntity keep rank as a String.
     */
    private int rank;
    private String role;
    private String state;
    private String userAddress;
    private String userCompany;
    private String userId;
    private String userJob;
    private String userVip;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public int getConsecrateValue() {
        return consecrateValue;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getPermission() {
        return permission;
    }

    public int getRank() {
        return rank;
    }

    public String getRole() {
        return role;
    }

    public String getState() {
        return state;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getUsername() {
        return username;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }
}
