/*
 * Read-only VIP category holding only a label string.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class VipCategoryEntity implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }
}
