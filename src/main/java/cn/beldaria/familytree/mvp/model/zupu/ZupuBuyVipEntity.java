/*
 * Mutable holder for one purchasable option: an int id and vip level, a title, and a mix of price,
 * discount and count fields exposed through plain accessors that compute nothing.
 */
package cn.beldaria.familytree.mvp.model.zupu;

public class ZupuBuyVipEntity {

    private int id;
    /**
     * readCount, vipPrice and both discount fields are Strings while savePrice and zupuPrice are
     * doubles, so arithmetic across them needs parsing first, and Double.parseDouble throws
     * NumberFormatException on a non-numeric string.
     */
    private String readCount;
    /**
     * Nothing here computes savePrice from the other prices; it holds exactly what was set.
     */
    private double savePrice;
    private String title;
    private int vip;
    private String vipPrice;
    private String vipUpgradeDiscount;
    private String zupuBuyDiscount;
    private double zupuPrice;

    public int getId() {
        return id;
    }

    public String getReadCount() {
        return readCount;
    }

    public double getSavePrice() {
        return savePrice;
    }

    public String getTitle() {
        return title;
    }

    public int getVip() {
        return vip;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getVipUpgradeDiscount() {
        return vipUpgradeDiscount;
    }

    public String getZupuBuyDiscount() {
        return zupuBuyDiscount;
    }

    public double getZupuPrice() {
        return zupuPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public void setSavePrice(double savePrice) {
        this.savePrice = savePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipUpgradeDiscount(String vipUpgradeDiscount) {
        this.vipUpgradeDiscount = vipUpgradeDiscount;
    }

    public void setZupuBuyDiscount(String zupuBuyDiscount) {
        this.zupuBuyDiscount = zupuBuyDiscount;
    }

    public void setZupuPrice(double zupuPrice) {
        this.zupuPrice = zupuPrice;
    }
}
