/*
 * Mutable Serializable holder of four independent String values, each null until its setter runs.
 * Getters return whatever was last set, so the fields can be filled in any order.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;

public class ContactSearchRecommendEntity implements Serializable {
    private String code;
    private String label;
    private String labelDesc;
    private String name;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
