package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class NewsTagEntity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
