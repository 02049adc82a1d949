/*
 * Flat record of four strings (amount, number, particulars and time) with plain accessors and no
 * validation, so every field is null until set.
 */
package cn.beldaria.familytree.entity;

public class FwsDetailEntity {

    /**
     * Held as a String like the other fields; any numeric use needs conversion by the caller.
     */
    private String amount;
    private String number;
    private String particulars;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
