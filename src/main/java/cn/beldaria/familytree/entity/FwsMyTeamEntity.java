/*
 * Flat record of avatar, name, role and time strings plus an integer vip, each with a plain getter
 * and setter.
 */
package cn.beldaria.familytree.entity;

public class FwsMyTeamEntity {

    private String avatar;
    private String name;
    private String role;
    private String time;
    /**
     * Primitive int, so it reads 0 rather than null when never set, and an absent value cannot be
     * told apart from an explicit 0.
     */
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
