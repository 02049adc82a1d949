/*
 * Pairs an int id with a categoryName string, both read-only; id reads 0 when unset.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyMemorialTypeEntity implements Serializable {

    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
