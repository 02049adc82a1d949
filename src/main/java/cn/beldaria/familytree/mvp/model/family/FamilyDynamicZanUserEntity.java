/*
 * Holds one user's zan on a feed item: who gave it, their icon and name, when it was given and
 * which item it belongs to, as plain fields with a getter and setter each and no validation. Being
 * Serializable with only String and int fields, it can be stored on its own, inside the feed
 * item's zan list or as the zan result's data.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyDynamicZanUserEntity implements Serializable {
    private String createAt;
    private int dynamicId;
    private int id;
    private String userIcon;
    private String userId;
    private String userName;

    public String getCreateAt() {
        return createAt;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getId() {
        return id;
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

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(int id) {
        this.id = id;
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
