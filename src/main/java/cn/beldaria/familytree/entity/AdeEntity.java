/*
 * Holds an img string and a url string as plain get and set fields, with no checks and no
 * defaults.
 */
package cn.beldaria.familytree.entity;

public class AdeEntity {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
