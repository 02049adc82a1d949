/*
 * Holds a user's id, image and name as strings. Each field has both a getter and a setter, so an
 * entry can be built locally as well as read from a reply.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;

public class LikePeopleEntity implements Serializable {

    private String userId;
    private String userImg;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
