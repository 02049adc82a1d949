/*
 * Holds one entry with id, image, label, type, URL and value, all strings. Only image and label
 * can be changed after filling, through their setters; the other four keep the values they were
 * first given.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;

public class GuoxueVideoEntity implements Serializable {

    private String id;
    private String image;
    private String label;
    private String type;
    private String url;
    private String value;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
