/*
 * Holds one video search hit: id, title, cover, username, media count and views. The two counts
 * are Strings, so they must be parsed before comparison or arithmetic.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;

public class GuoxueVideoSearchEntity implements Serializable {

    private String cover;
    private String id;
    private String mediaNum;
    private String title;
    private String username;
    private String views;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getMediaNum() {
        return mediaNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getViews() {
        return views;
    }
}
