/*
 * Holds the single String eatExperince, readable only through its getter.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmWorm implements Serializable {

    private String eatExperince;

    public String getEatExperince() {
        return eatExperince;
    }
}
