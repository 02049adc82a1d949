/*
 * One topic in a list: author details, text, media URLs, counters and an embedded comment preview
 * in commentsList. Only commentsList, commentTimes, id, likeTimes, myViews and likes have setters;
 * every other field is read-only.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.List;

public class TopicItemEntity implements Serializable {

    private int commentTimes;
    /**
     * Comment preview; setCommentsList replaces the reference. commentTimes is a separate count
     * and is not derived from this list's size, so adding a comment means updating both.
     */
    private List<CommentEntity> commentsList;
    private String commonweal;
    private String createAt;
    private String description;
    private int id;
    private String images;
    private int likeTimes;
    private String love;
    /**
     * myViews is an int while views is a string; the two are stored independently and never
     * derived from each other.
     */
    private int myViews;
    private String remark;
    private String time;
    private String title;
    private int top;
    private String type;
    private String url;
    private String userAvatar;
    private String userGender;
    private String userLevel;
    private String userName;
    private String userVerifyPersonal;
    private String userVip;
    private String videoCoverUrl;
    private String videoUrl;
    /**
     * viewAvatars is a single string, not a list.
     */
    private String viewAvatars;
    private String views;
    /**
     * likes and likeTimes have separate setters, and nothing keeps them in step. A like toggle
     * must update both: for example, likes set to true and likeTimes changed from 7 to 8.
     */
    private boolean likes;

    public int getCommentTimes() {
        return commentTimes;
    }

    public List<CommentEntity> getCommentsList() {
        return commentsList;
    }

    public String getCommonweal() {
        return commonweal;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public String getLove() {
        return love;
    }

    public int getMyViews() {
        return myViews;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserVerifyPersonal() {
        return userVerifyPersonal;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewAvatars() {
        return viewAvatars;
    }

    public String getViews() {
        return views;
    }

    public boolean isLikes() {
        return likes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCommentsList(List<CommentEntity> commentsList) {
        this.commentsList = commentsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public void setMyViews(int myViews) {
        this.myViews = myViews;
    }

    public void setLikes(boolean likes) {
        this.likes = likes;
    }
}
