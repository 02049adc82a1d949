/*
 * Holds four int values, a double downloadPrice and a message string in a Serializable bean. Its
 * toString prints every field on one line, so the whole state can be inspected from a single
 * string.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

/**
 * Serializable is implemented without a declared serialVersionUID. The JVM therefore derives one
 * from the class's shape, and adding or changing fields changes that id for serialized forms.
 */
public class ZupuPayInfoEntity implements Serializable {

    /**
     * All four ints default to 0. noWaterPrice is an int even though downloadPrice is a double, so
     * it holds whole values only.
     */
    private int code, noWaterPrice, dueTimes, responseStatus;
    private double downloadPrice;
    private String message;

    public int getCode() {
        return code;
    }

    public double getDownloadPrice() {
        return downloadPrice;
    }

    public int getDueTimes() {
        return dueTimes;
    }

    public String getMessage() {
        return message;
    }

    public int getNoWaterPrice() {
        return noWaterPrice;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDownloadPrice(double downloadPrice) {
        this.downloadPrice = downloadPrice;
    }

    public void setDueTimes(int dueTimes) {
        this.dueTimes = dueTimes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoWaterPrice(int noWaterPrice) {
        this.noWaterPrice = noWaterPrice;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes and the other fields are printed bare. For
        // example, with code 0, message "ok" and every other field left at its default, the result
        // is ZupuPayInfoEntity{code=0, downloadPrice=0.0, noWaterPrice=0, dueTimes=0,
        // message='ok', responseStatus=0}. A null message prints as 'null'.
        return "ZupuPayInfoEntity{" +
                "code=" + code +
                ", downloadPrice=" + downloadPrice +
                ", noWaterPrice=" + noWaterPrice +
                ", dueTimes=" + dueTimes +
                ", message='" + message + '\'' +
                ", responseStatus=" + responseStatus +
                '}';
    }
}
