/*
 * Wraps a FamilyVisitorEntity list; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyVisitorListEntity implements Serializable {

    private List<FamilyVisitorEntity> data;

    public List<FamilyVisitorEntity> getData() {
        return data;
    }
}
