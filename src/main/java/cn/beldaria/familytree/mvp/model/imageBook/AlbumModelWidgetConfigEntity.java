/*
 * Read-only placement of a decorative widget in an album template: x, y, width and height kept as
 * strings, plus its image. Unlike the image slot config, it has no setters.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;

public class AlbumModelWidgetConfigEntity implements Serializable {

    private String height;
    private String image;
    private String width;
    private String x;
    private String y;

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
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
}
