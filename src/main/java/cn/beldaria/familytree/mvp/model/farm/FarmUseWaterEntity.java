/*
 * Holds an amount as a String plus sourceJiatingName; parse number before any arithmetic.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FarmUseWaterEntity implements Serializable {

    private String number;
    private String sourceJiatingName;

    public String getNumber() {
        return number;
    }

    public String getSourceJiatingName() {
        return sourceJiatingName;
    }
}
