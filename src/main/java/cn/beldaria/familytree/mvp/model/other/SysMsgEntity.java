/*
 * Holds one message record as mutable fields with a plain getter and setter for each and no
 * checks. It implements Serializable, so a whole instance can be written with Java serialization,
 * and every field is a String or an int, so no field stands in the way. Nothing here links records
 * to each other; parentId, commentId and familyClanId are plain ints with no lookup behind them.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure; adding, removing or
 * retyping a field changes that value, and data serialized before the change then fails to read
 * back with InvalidClassException.
 */
public class SysMsgEntity implements Serializable {

    private String avatar;
    private int childSize;
    private int commentId;
    private String content;
    private String subjectType;
    /**
     * createAt, updateAt and stringDateTime are raw strings; this class never parses or validates
     * them, so any date format, or null, passes through unchanged.
     */
    private String createAt;
    /**
     * delete and lastDelete are ints that read 0 when unset; nothing here restricts them to
     * particular values.
     */
    private int delete;
    private String description;
    private int familyClanId;
    private String familyClanName;
    private int id;
    private String lastContent;
    private int lastDelete;
    /**
     * noticeIds is held as a single string, and this class does not split it into separate ids.
     */
    private String noticeIds;
    /**
     * parentId, like the other int ids, reads 0 when never set, which a caller cannot tell apart
     * from a real id of 0.
     */
    private int parentId;
    private int rank;
    private String state;
    private int stateId;
    private String stringDateTime;
    /**
     * subjectId and userId are Strings while id, commentId, parentId and familyClanId are ints, so
     * matching values across the two groups needs a conversion.
     */
    private String subjectId;
    private String title;
    private String trigger;
    private String type;
    private String updateAt;
    private String userId;
    private String username;
    private String userVip;
    private String userLevel;


    public String getAvatar() {
        return avatar;
    }

    public int getChildSize() {
        return childSize;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getDelete() {
        return delete;
    }

    public String getDescription() {
        return description;
    }

    public int getFamilyClanId() {
        return familyClanId;
    }

    public String getFamilyClanName() {
        return familyClanName;
    }

    public int getId() {
        return id;
    }

    public String getLastContent() {
        return lastContent;
    }

    public int getLastDelete() {
        return lastDelete;
    }

    public String getNoticeIds() {
        return noticeIds;
    }

    public int getRank() {
        return rank;
    }

    public String getState() {
        return state;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStringDateTime() {
        return stringDateTime;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getType() {
        return type;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getUserVip() {
        return userVip;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFamilyClanId(int familyClanId) {
        this.familyClanId = familyClanId;
    }

    public void setFamilyClanName(String familyClanName) {
        this.familyClanName = familyClanName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setLastDelete(int lastDelete) {
        this.lastDelete = lastDelete;
    }

    public void setNoticeIds(String noticeIds) {
        this.noticeIds = noticeIds;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStringDateTime(String stringDateTime) {
        this.stringDateTime = stringDateTime;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * As with the other setters, the value is stored as given, with no check against id or any
     * other field.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
