/*
 * Pairs a dialing code with a mobile number as two mutable Strings; both stay null until set, and
 * nothing checks their format.
 */
package cn.beldaria.familytree.db.bean;

public class Mobile {

    private String dialingCode;
    private String mobile;

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
