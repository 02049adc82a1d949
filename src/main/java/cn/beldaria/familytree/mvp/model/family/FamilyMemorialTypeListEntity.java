/*
 * Wraps a FamilyMemorialTypeEntity list; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyMemorialTypeListEntity implements Serializable {

    private List<FamilyMemorialTypeEntity> data;

    public List<FamilyMemorialTypeEntity> getData() {
        return data;
    }
}
