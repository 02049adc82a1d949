package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyMemorialTypeEntity implements Serializable {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
