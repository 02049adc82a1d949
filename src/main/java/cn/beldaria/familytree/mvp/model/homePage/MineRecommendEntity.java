/*
 * Read-only holder for one recommendation card's strings: title, image, link, button text and two
 * values named current and original. There are no setters or constructor, so fields are filled
 * only reflectively or by deserialization.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

public class MineRecommendEntity implements Serializable {

    private String button;
    private String current;
    private String image;
    private String link;
    private String original;
    private String title;

    public String getButton() {
        return button;
    }

    public String getCurrent() {
        return current;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getOriginal() {
        return original;
    }

    public String getTitle() {
        return title;
    }
}
