/*
 * Wraps a FamilyMemberEntity list; getData returns the stored list itself, or null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyMemberListEntity implements Serializable {

    private List<FamilyMemberEntity> data;

    public List<FamilyMemberEntity> getData() {
        return data;
    }
}
