/*
 * Wraps a FamilyMemorialEntity list; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyMemorialListEntity implements Serializable {

    private List<FamilyMemorialEntity> data;

    public List<FamilyMemorialEntity> getData() {
        return data;
    }
}
