/*
 * Read-history entry with a title and an images string, plus viewId and viewType as ints that
 * default to 0 when unset. All fields are read-only.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class MyReadEntity implements Serializable {

    private String images;
    private String title;
    private int viewId;
    private int viewType;

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public int getViewId() {
        return viewId;
    }

    public int getViewType() {
        return viewType;
    }
}
