/*
 * Holds seven double price values and a state string as a Serializable bean. The plain accessors
 * store and return each value exactly as given, and nothing here computes one price from another.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the id used for serialized forms follows the field layout
 * and changes whenever fields are added or retyped.
 */
public class ZupuVipSaveEntity implements Serializable {

    /**
     * Every price starts at 0.0. Nothing derives markedSavePrice or noMarkedSavePrice from the
     * first and final prices, or checks that the values agree with each other.
     */
    private double disCount, finalMarkedPrice, finalNoMarkedPrice,
            firstMarkedPrice, firstNOMarkedPrice, markedSavePrice,
            noMarkedSavePrice;
    /**
     * state is free text and stays null until setState is called.
     */
    private String state;

    public double getDisCount() {
        return disCount;
    }

    public double getFinalMarkedPrice() {
        return finalMarkedPrice;
    }

    public double getFinalNoMarkedPrice() {
        return finalNoMarkedPrice;
    }

    public double getFirstMarkedPrice() {
        return firstMarkedPrice;
    }

    /**
     * The field and its accessors use the capitalised "NO" spelling, unlike finalNoMarkedPrice.
     * Under the bean convention, renaming either one changes the property name.
     */
    public double getFirstNOMarkedPrice() {
        return firstNOMarkedPrice;
    }

    public double getMarkedSavePrice() {
        return markedSavePrice;
    }

    public double getNoMarkedSavePrice() {
        return noMarkedSavePrice;
    }

    public String getState() {
        return state;
    }

    public void setDisCount(double disCount) {
        this.disCount = disCount;
    }

    public void setFinalMarkedPrice(double finalMarkedPrice) {
        this.finalMarkedPrice = finalMarkedPrice;
    }

    public void setFinalNoMarkedPrice(double finalNoMarkedPrice) {
        this.finalNoMarkedPrice = finalNoMarkedPrice;
    }

    public void setFirstMarkedPrice(double firstMarkedPrice) {
        this.firstMarkedPrice = firstMarkedPrice;
    }

    public void setFirstNOMarkedPrice(double firstNOMarkedPrice) {
        this.firstNOMarkedPrice = firstNOMarkedPrice;
    }

    public void setMarkedSavePrice(double markedSavePrice) {
        this.markedSavePrice = markedSavePrice;
    }

    public void setNoMarkedSavePrice(double noMarkedSavePrice) {
        this.noMarkedSavePrice = noMarkedSavePrice;
    }

    public void setState(String state) {
        this.state = state;
    }
}
