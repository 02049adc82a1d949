/*
 * Carries one dynasty entry as read-only cover and name strings; both read null when unset.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;

public class DynastyEntity implements Serializable {

    private String cover;
    private String name;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }
}
