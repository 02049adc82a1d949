/*
 * A comment on a topic, with author details, like state and counts, and its replies. Replies are
 * themselves CommentEntity objects in replyList, so comments form a tree. Only delete, isLike,
 * likeTimes, childSize and child have setters; they are the only fields that can change in place.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.List;

public class CommentEntity implements Serializable {

    private String avatar;
    /**
     * childSize is stored on its own and is not computed from replyList, so changing the list does
     * not update it.
     */
    private int childSize;
    private String content;
    private int delete;
    private int id;
    private String images;
    private int isLike;
    private int likeTimes;
    private String rank;
    /**
     * Replies reuse this class, so each reply can carry its own replyList; the list is null unless
     * it is filled in.
     */
    private List<CommentEntity> replyList;
    private String stringDateTime;
    private String title;
    private String userId;
    private String userVip;
    private String username;
    /**
     * child has a setter but, as a boolean, defaults to false when unset.
     */
    private boolean child;
    private String author;

    public String getAvatar() {
        return avatar;
    }

    public int getChildSize() {
        return childSize;
    }

    public String getContent() {
        return content;
    }

    public int getDelete() {
        return delete;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public String getRank() {
        return rank;
    }

    public List<CommentEntity> getReplyList() {
        return replyList;
    }

    public String getStringDateTime() {
        return stringDateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getUsername() {
        return username;
    }

    public boolean isChild() {
        return child;
    }

    public String getAuthor() {
        return author;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    /**
     * setIsLike does not touch likeTimes. A caller updating a like must set both, since nothing
     * here keeps them consistent.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setChild(boolean child) {
        this.child = child;
    }
}
