/*
 * Pairs an image string with a text string, both null until filled in.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class NameIntroduceEntity implements Serializable {

    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
