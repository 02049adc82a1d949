package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class LabelEntity implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
