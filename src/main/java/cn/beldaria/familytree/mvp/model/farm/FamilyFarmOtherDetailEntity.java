/*
 * Same shape as FamilyFarmDetailEntity: one list of farm trees, readable only and null when unset.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;
import java.util.List;

public class FamilyFarmOtherDetailEntity implements Serializable {


    private List<FamilyFarmTreeEntity> data;

    public List<FamilyFarmTreeEntity> getData() {
        return data;
    }
}
