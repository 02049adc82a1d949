package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class PubItemEntity implements Serializable {

    private String desc;
    private int imageRes;
    private String title;

    public String getDesc() {
        return desc;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
