/*
 * Carries one result: an int code, two double values, a message and an int rank. It is built with
 * the default constructor and filled through setters, so each field reads 0, 0.0 or null until it
 * is set.
 */
package cn.beldaria.familytree.entity;

/**
 * 祈福数据
 */

public class QiFuEntity {

    private int code;
    private double consecrateValue;//祈福值
    private double fateValue;//缘分值
    private String message;
    /**
     * code and rank are primitives, so an unset value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int rank;

    public int getCode() {
        return code;
    }

    public double getConsecrateValue() {
        return consecrateValue;
    }

    public double getFateValue() {
        return fateValue;
    }

    public String getMessage() {
        return message;
    }

    public int getRank() {
        return rank;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConsecrateValue(double consecrateValue) {
        this.consecrateValue = consecrateValue;
    }

    public void setFateValue(double fateValue) {
        this.fateValue = fateValue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
