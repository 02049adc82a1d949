/*
 * Flat record of five strings (amount, avatar, name, rank and userId) with plain accessors.
 */
package cn.beldaria.familytree.entity;

public class GdbAllEntity {

    private String amount;
    private String avatar;
    private String name;
    /**
     * Rank is text, not a number, so comparing it as a String puts "10" before "9"; convert it
     * before ordering.
     */
    private String rank;
    private String userId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
