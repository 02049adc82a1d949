/*
 * Carries a response's code, message and responseStatus together with an estimated profit and an
 * invite count, each set and read through plain accessors. It is Serializable, so an instance can
 * be written with standard Java object serialization.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

public class ExtendEntity implements Serializable {

    private int code;
    /**
     * Stored as a double, so the amount is a binary floating-point value and may not hold decimal
     * fractions exactly.
     */
    private double estimateProfit;
    private int inviteNumber;
    private String message;
    private int responseStatus;

    public int getCode() {
        return code;
    }

    public double getEstimateProfit() {
        return estimateProfit;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEstimateProfit(double estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }
}
