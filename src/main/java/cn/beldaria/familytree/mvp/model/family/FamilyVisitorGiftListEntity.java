/*
 * Wraps a FamilyVisitorGiftEntity list; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyVisitorGiftListEntity implements Serializable {

    private List<FamilyVisitorGiftEntity> data;

    public List<FamilyVisitorGiftEntity> getData() {
        return data;
    }
}
