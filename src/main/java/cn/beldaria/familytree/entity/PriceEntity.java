/*
 * Carries one price as a double, 0.0 until setPrice runs.
 */
package cn.beldaria.familytree.entity;

public class PriceEntity {

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
