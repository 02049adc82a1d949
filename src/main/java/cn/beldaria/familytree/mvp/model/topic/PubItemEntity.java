/*
 * Immutable item built in code from a title, a drawable resource id and a description. All three
 * are fixed at construction and have getters only.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class PubItemEntity implements Serializable {

    private String title;
    private int imageRes;
    private String desc;

    public PubItemEntity(String title, int imageRes, String desc) {
        this.title = title;
        this.imageRes = imageRes;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getDesc() {
        return desc;
    }
}
