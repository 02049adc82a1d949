/*
 * Holds three strings, a memorial name, a memorial avatar and a url, each null until set; the
 * setters store values unchanged, with no trimming, format or null checks.
 */
package cn.beldaria.familytree.entity;

public class JngEntity {
    private String memorialName;
    private String memorialAvatar;
    private String url;

    public String getMemorialName() {
        return memorialName;
    }

    public void setMemorialName(String memorialName) {
        this.memorialName = memorialName;
    }

    public String getMemorialAvatar() {
        return memorialAvatar;
    }

    public void setMemorialAvatar(String memorialAvatar) {
        this.memorialAvatar = memorialAvatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
