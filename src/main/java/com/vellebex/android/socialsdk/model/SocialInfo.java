/*
 * Holds the four ids that the share and sign-in code reads: SocialSDK.init fills one shared
 * instance, and sign-in passes it on to WeChat and QQ. Being Serializable lets it travel as an
 * Intent extra.
 */
package com.vellebex.android.socialsdk.model;

import java.io.Serializable;

/**
 * The app ids the module signs in and shares with; handed to SocialOauthActivity under "info".
 */
public class SocialInfo implements Serializable {
    /**
     * Fields default to "" rather than null, so SocialSDK.shareTo's isEmpty check on the QQ id
     * works even before init.
     */
    private String wechatAppId = "";
    private String weiboAppKey = "";
    private String weiboRedirectUrl = "";
    private String qqAppId = "";

    public String getWechatAppId() { return wechatAppId; }
    public void setWechatAppId(String wechatAppId) { this.wechatAppId = wechatAppId; }
    public String getWeiboAppKey() { return weiboAppKey; }
    public void setWeiboAppKey(String weiboAppKey) { this.weiboAppKey = weiboAppKey; }
    public String getWeiboRedirectUrl() { return weiboRedirectUrl; }
    public void setWeiboRedirectUrl(String weiboRedirectUrl) { this.weiboRedirectUrl = weiboRedirectUrl; }
    public String getQqAppId() { return qqAppId; }
    public void setQqAppId(String qqAppId) { this.qqAppId = qqAppId; }
}
