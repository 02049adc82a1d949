/*
 * Holds one comment on a family feed item as plain mutable fields, each read and overwritten by a
 * paired getter and setter with no checks. It is Serializable, and all its fields are Strings or
 * ints, which lets it be serialized inside the feed item's comment list.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyDynamicCommentEntity implements Serializable {
    private String commentsContent;
    /**
     * createTime is stored as given and never parsed here.
     */
    private String createTime;
    private int dynamicId;
    private int id;
    private int jiatingId;
    private String objectName;
    /**
     * pid and userId are Strings while id, dynamicId and jiatingId are ints, so comparisons across
     * these need a conversion; compare the Strings with equals, not ==.
     */
    private String pid;
    private String userIcon;
    private String userId;
    private String userName;

    public String getCommentsContent() {
        return commentsContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getId() {
        return id;
    }

    public int getJiatingId() {
        return jiatingId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getPid() {
        return pid;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommentsContent(String commentsContent) {
        this.commentsContent = commentsContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJiatingId(int jiatingId) {
        this.jiatingId = jiatingId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
