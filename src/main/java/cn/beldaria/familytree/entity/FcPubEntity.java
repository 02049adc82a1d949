/*
 * Mutable pair of strings, path and text, each stored and returned as given; both stay null until
 * set.
 */
package cn.beldaria.familytree.entity;

public class FcPubEntity {

    private String path;
    private String text;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
