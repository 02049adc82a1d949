/*
 * Read-only tag with a name and an id, with the id kept as a string.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class NewsTagEntity implements Serializable {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
