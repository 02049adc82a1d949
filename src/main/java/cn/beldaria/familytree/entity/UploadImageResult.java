/*
 * Holds a single url string with a plain getter and setter.
 */
package cn.beldaria.familytree.entity;

public class UploadImageResult {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
