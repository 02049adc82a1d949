/*
 * One task with its titles, description, image and target URL, creator details, reward values and
 * state. All fields are read-only, so an unset string reads null and an unset int reads 0.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class TaskNewEntity implements Serializable {

    private String buttonName;
    /**
     * createAt and createDate are two separate strings with no link between them here.
     */
    private String createAt;
    private String createDate;
    private String creatorAvatar;
    private String creatorName;
    private String description;
    private int id;
    private String imgUrl;
    private int kinshipValue;
    private String name;
    /**
     * parentId is a plain int, and 0 is both its default and a valid value. As a result, this
     * class cannot tell a missing parent from a parent whose id is 0.
     */
    private int parentId;
    private int rewardFb;
    private String state;
    private String subTitle;
    private String targetUrl;
    private String title;
    private int viewType;

    public String getButtonName() {
        return buttonName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getKinshipValue() {
        return kinshipValue;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getRewardFb() {
        return rewardFb;
    }

    public String getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }
}
