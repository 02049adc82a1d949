/*
 * Holds one selectable interest with an id and a name; the select flag starts false and changes
 * only through setSelect, while the id has no setter.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

public class InterestPointEntity implements Serializable {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
