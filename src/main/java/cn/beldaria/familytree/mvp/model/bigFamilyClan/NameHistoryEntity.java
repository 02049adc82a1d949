/*
 * Carries one name-history item with read-only fields. id, love and type are Strings while top is
 * an int; an absent top reads 0 and an absent string reads null, so numeric use of love needs
 * parsing.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;

public class NameHistoryEntity implements Serializable {

    private String id;
    private String images;
    private String love;
    private String remark;
    private String title;
    private int top;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLove() {
        return love;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
