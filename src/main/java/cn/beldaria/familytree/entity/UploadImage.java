/*
 * Pairs an int position with a url string. position reads as 0 when never set.
 */
package cn.beldaria.familytree.entity;

public class UploadImage {

    private int position;
    private String url;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
