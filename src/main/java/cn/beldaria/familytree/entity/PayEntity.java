/*
 * Holds a payment result: a status string, an int vip value and the vip expiry kept as a string.
 * Each has a plain accessor, with no parsing or checks.
 */
package cn.beldaria.familytree.entity;

public class PayEntity {

    private String status;
    private int vip;
    private String vipExpiredAt;

    public String getStatus() {
        return status;
    }

    public int getVip() {
        return vip;
    }

    public String getVipExpiredAt() {
        return vipExpiredAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpiredAt(String vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }
}
