/*
 * Holds an int vip value and its expiry string through plain accessors; unlike the payment result,
 * it carries no status.
 */
package cn.beldaria.familytree.entity;

public class PayVipEntity {

    private int vip;
    private String vipExpiredAt;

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
