package com.vellebex.android.socialsdk.model;

import java.io.Serializable;

/**
 * What a share sends: the scene id that share results carry back, the app name, title, description, thumbnail
 * (a cached image key, an image URL, or "new"/"game" for the bundled pictures) and the page URL.
 */
public class SocialShareScene implements Serializable {
    private final int id;
    private final String appName;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;
    private final String webPageUrl;
    /** Set when the share should go to QQ (with a QQ app id given to SocialSDK.init) instead of WeChat. */
    private final boolean toQQ;

    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url) {
        this(id, appName, title, desc, thumbnail, url, null, false);
    }

    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url, boolean toQQ) {
        this(id, appName, title, desc, thumbnail, url, null, toQQ);
    }

    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url, String webPageUrl) {
        this(id, appName, title, desc, thumbnail, url, webPageUrl, false);
    }

    private SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url,
                             String webPageUrl, boolean toQQ) {
        this.id = id;
        this.appName = appName;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
        this.webPageUrl = webPageUrl;
        this.toQQ = toQQ;
    }

    public int getId() { return id; }
    public String getAppName() { return appName; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getThumbnail() { return thumbnail; }
    public String getUrl() { return url; }
    public String getWebPageUrl() { return webPageUrl; }
    public boolean isToQQ() { return toQQ; }
}
