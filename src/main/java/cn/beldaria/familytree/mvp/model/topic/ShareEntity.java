/*
 * Share payload with title, description, link URL, avatar and topic type, built up through
 * setters. Each field that is not set stays null.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    private String desc;
    private String linkUrl;
    private String shareAvatar;
    private String title;
    /**
     * topicType has a setter but no getter, so it can be written here but nothing in this class
     * reads it back.
     */
    private String topicType;

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareAvatar() {
        return shareAvatar;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setShareAvatar(String shareAvatar) {
        this.shareAvatar = shareAvatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
