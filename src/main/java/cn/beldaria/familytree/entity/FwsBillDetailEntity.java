/*
 * Flat record of five strings (amount, from, particulars, target and time), each set and returned
 * unchanged by its accessor pair.
 */
package cn.beldaria.familytree.entity;

public class FwsBillDetailEntity {

    /**
     * Amount is kept as text and nothing here parses or validates it, so callers doing arithmetic
     * must convert it and handle malformed values themselves.
     */
    private String amount;
    private String from;
    private String particulars;
    private String target;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
