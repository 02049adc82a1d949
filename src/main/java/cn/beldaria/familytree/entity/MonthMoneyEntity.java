/*
 * Pairs an amount with a time, both kept as text, so no arithmetic or date parsing is done here.
 */
package cn.beldaria.familytree.entity;

public class MonthMoneyEntity {

    private String amount;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
