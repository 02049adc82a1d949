/*
 * Carries a single number String, null until setNumber runs.
 */
package cn.beldaria.familytree.entity;

public class OrderNumberEntity {

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
