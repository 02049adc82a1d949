/*
 * Represents one family feed item together with its nested data: the family it belongs to, its
 * comments and the users who gave it a zan, each held as another entity from this package. Every
 * field has a plain getter and setter, the boolean hasZan being read through isHasZan, and nothing
 * is derived, so related fields are consistent only if the caller sets them together. Serializing
 * an instance also serializes the nested family, comment and zan-user objects, which are
 * themselves Serializable.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyDynamicEntity implements Serializable {

    /**
     * The List fields are declared as the List interface, which is not itself Serializable; Java
     * serialization of this entity succeeds only when the lists actually assigned are serializable
     * implementations such as ArrayList, or null.
     */
    private List<FamilyDynamicCommentEntity> comments;
    private String content;
    private String createAt;
    private String createDateStr;
    private String dynamicType;
    /**
     * hasVisit is an int while hasZan is a boolean; isHasZan follows the JavaBeans naming for a
     * boolean property called hasZan.
     */
    private int hasVisit;
    private boolean hasZan;
    private int id;
    /**
     * jiating and jiatingId are set separately, so nothing guarantees that jiatingId equals
     * jiating.getId(), and jiating may be null while jiatingId holds a number.
     */
    private FamilyEntity jiating;
    private int jiatingId;
    private String link;
    private int myJiating;
    /**
     * pics is a list while urls is a single String; the two are stored independently, and neither
     * is built from the other.
     */
    private List<String> pics;
    private String type;
    private String urls;
    private int userGender;
    private String userIcon;
    private String userId;
    private int userLevel;
    private String userName;
    private String videoCoverUrl;
    private String videoUrl;
    private int viewCount;
    /**
     * zanCount is not computed from zanUsers; a count of 5 can sit beside a list of 2 or a null
     * list, so code that shows both must decide which one to use.
     */
    private int zanCount;
    private List<FamilyDynamicZanUserEntity> zanUsers;

    /**
     * Getters hand back the stored list objects themselves, so adding to getComments() changes
     * this entity.
     */
    public List<FamilyDynamicCommentEntity> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getDynamicType() {
        return dynamicType;
    }

    public int getHasVisit() {
        return hasVisit;
    }

    public int getId() {
        return id;
    }

    public FamilyEntity getJiating() {
        return jiating;
    }

    public int getJiatingId() {
        return jiatingId;
    }

    public String getLink() {
        return link;
    }

    public int getMyJiating() {
        return myJiating;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getType() {
        return type;
    }

    public String getUrls() {
        return urls;
    }

    public int getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public List<FamilyDynamicZanUserEntity> getZanUsers() {
        return zanUsers;
    }

    public boolean isHasZan() {
        return hasZan;
    }

    public void setComments(List<FamilyDynamicCommentEntity> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setHasVisit(int hasVisit) {
        this.hasVisit = hasVisit;
    }

    public void setHasZan(boolean hasZan) {
        this.hasZan = hasZan;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJiating(FamilyEntity jiating) {
        this.jiating = jiating;
    }

    public void setJiatingId(int jiatingId) {
        this.jiatingId = jiatingId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMyJiating(int myJiating) {
        this.myJiating = myJiating;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public void setZanUsers(List<FamilyDynamicZanUserEntity> zanUsers) {
        this.zanUsers = zanUsers;
    }
}
