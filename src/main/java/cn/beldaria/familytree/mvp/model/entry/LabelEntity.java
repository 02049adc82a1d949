/*
 * Pairs an int id with a name string; id reads 0 when unset.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class LabelEntity implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
