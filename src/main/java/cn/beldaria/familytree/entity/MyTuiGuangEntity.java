/*
 * Holds an avatar, a username and a time, all as Strings; the class only stores and returns them,
 * with no formatting or validation.
 */
package cn.beldaria.familytree.entity;

public class MyTuiGuangEntity {

    private String avatar;
    private String time;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
