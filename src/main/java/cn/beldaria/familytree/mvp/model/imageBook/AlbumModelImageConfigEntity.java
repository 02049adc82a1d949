/*
 * Placement of one image slot in an album template, with position and size kept as strings. Only
 * image and url have setters, so a slot's content can change after creation but its geometry
 * cannot.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;

public class AlbumModelImageConfigEntity implements Serializable {

    private String height;
    private String image;
    private String url;
    private String width;
    private String x;
    private String y;

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
