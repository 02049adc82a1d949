/*
 * Holds one record with four double amounts, an int id, five display strings, a boolean check flag
 * and a list of nested VipTypeBean rows. The accessors store and return the values directly.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.util.List;

public class ZupuPayEntity {

    /**
     * Amounts are binary floating-point doubles, so a value such as 0.1 may not be exact. Nothing
     * in this class rounds or compares them.
     */
    private double amount;
    private int id;
    private double disMoney;
    private double money;
    private double saveMoney;
    /**
     * dis, icon, text, vipDate and vipText are free text. Each stays null until its setter runs.
     */
    private String dis, icon, text, vipDate, vipText;
    /**
     * This field is a list, while VipTypeBean has its own String field also named vipType. The
     * list starts as null and is handed out and taken in by reference.
     */
    private List<VipTypeBean> vipType;
    /**
     * check defaults to false. Following the bean convention for booleans, its getter is named
     * isCheck rather than getCheck.
     */
    private boolean check;

    public double getAmount() {
        return amount;
    }

    public String getDis() {
        return dis;
    }

    public double getDisMoney() {
        return disMoney;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public String getText() {
        return text;
    }

    public String getVipDate() {
        return vipDate;
    }

    public String getVipText() {
        return vipText;
    }

    /**
     * This returns the same List object that is stored, so changes made by the caller show up
     * here, and no copy is made.
     */
    public List<VipTypeBean> getVipType() {
        return vipType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public void setDisMoney(double disMoney) {
        this.disMoney = disMoney;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVipDate(String vipDate) {
        this.vipDate = vipDate;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    /**
     * The given list is stored without copying, so later changes to it by the caller affect this
     * object too.
     */
    public void setVipType(List<VipTypeBean> vipType) {
        this.vipType = vipType;
    }

    /**
     * VipTypeBean is static, so it can be created without an outer ZupuPayEntity instance. Note
     * that amount is a double here while fee is kept as a String.
     */
    public static class VipTypeBean {

        private double amount;
        /**
         * fee, type and vipType are stored as raw strings, and none of them is parsed.
         */
        private String fee, type, vipType;

        public double getAmount() {
            return amount;
        }

        public String getFee() {
            return fee;
        }

        public String getType() {
            return type;
        }

        public String getVipType() {
            return vipType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }
}
