/*
 * Holds one reply on an activity post: author details, text, time, like state and counts, and a
 * nested list of replies of the same type, so a thread forms a tree. Only the like flag, like
 * count, comment count and reply list have setters, so these are the only values that can change
 * after the object is filled.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;
import java.util.List;

public class ActReplyEntity implements Serializable {

    private String avatar;
    private int commentTimes;
    private String content;
    private int id;
    /**
     * Stored as an int, and 0 when never set; setIsLike stores whatever value it is given, with no
     * range check.
     */
    private int isLike;
    private int likeTimes;
    /**
     * Each nested reply is itself an ActReplyEntity, so reading a deep thread means walking this
     * list level by level; it is null until set.
     */
    private List<ActReplyEntity> replyList;
    private String sourceId;
    private String time;
    private String title;
    private String userGender;
    private String userId;
    private String userLevel;
    private String userName;
    private String userVerifyPersonal;
    private String userVip;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entity.
     */
    public List<ActReplyEntity> getReplyList() {
        return replyList;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserId() {
        return userId;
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

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public void setReplyList(List<ActReplyEntity> replyList) {
        this.replyList = replyList;
    }
}
