/*
 * Holds one ranking entry directly in its own fields (avatar, name, userId and an int ranking),
 * with no wrapper or nested bean.
 */
package cn.beldaria.familytree.entity;

public class TuiGuangRankEntity {

    private String avatar;
    private String name;
    /**
     * A primitive int, so an unset ranking reads as 0 rather than null.
     */
    private int ranking;
    private String userId;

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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
