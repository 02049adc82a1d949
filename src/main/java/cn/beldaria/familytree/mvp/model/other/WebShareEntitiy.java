/*
 * Read-only share payload for web content: title, description, image URL and link. All are strings
 * with no setters, so each stays null until filled by deserialization.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class WebShareEntitiy implements Serializable {

    private String desc;
    private String imgUrl;
    private String link;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
