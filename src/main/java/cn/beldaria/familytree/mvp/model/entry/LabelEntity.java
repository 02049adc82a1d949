package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class LabelEntity implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
