/*
 * Carries one diary task record as plain mutable fields with a getter and a setter each; the
 * setters store exactly what they are given, and nothing is computed, checked or kept in sync. It
 * repeats the field set of the tag record and adds status, join and rewardFb, but shares no code
 * with it. Unlike that class, it is not Serializable and has no toString, so printing it falls
 * back to Object's identity-based string.
 */
package cn.beldaria.familytree.mvp.model.diary;

public class DiaryTaskEntity {
    private int id;
    private String title;
    private String content;
    private String userId;
    private String name;
    private String tags;
    private String type;
    private String description;
    private String imgUrl;
    private String bgCover;
    private String createdAt;
    private String updatedAt;
    private int viewCount;
    private int diaryCount;
    private int likesCount;
    private int commentsCount;
    private int indexOrder;
    /**
     * As in the tag record, ageStart and ageEnd are never checked against each other.
     */
    private int ageStart;
    private int ageEnd;
    private int tagId;
    /**
     * status is a bare int with no named constants here; unset it reads 0, so any meaning given to
     * 0 must allow for an entity that was never filled.
     */
    private int status;
    /**
     * join (an int) and joins (a String) are separate fields with separate accessors; setting one
     * leaves the other untouched.
     */
    private int join;
    private String joins;
    /**
     * rewardFb is a binary double, so a decimal amount such as 0.1 is stored only approximately,
     * and sums of several rewards can drift in the last digits; round before displaying or
     * comparing for equality.
     */
    private double rewardFb;

    /**
     * Accessors are ordered alphabetically rather than by field, getters first and then setters;
     * the order has no effect on behavior.
     */
    public int getAgeEnd() {
        return ageEnd;
    }

    public int getAgeStart() {
        return ageStart;
    }

    public String getBgCover() {
        return bgCover;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public int getDiaryCount() {
        return diaryCount;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndexOrder() {
        return indexOrder;
    }

    public int getJoin() {
        return join;
    }

    public String getJoins() {
        return joins;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getName() {
        return name;
    }

    public double getRewardFb() {
        return rewardFb;
    }

    public int getStatus() {
        return status;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setAgeEnd(int ageEnd) {
        this.ageEnd = ageEnd;
    }

    public void setAgeStart(int ageStart) {
        this.ageStart = ageStart;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiaryCount(int diaryCount) {
        this.diaryCount = diaryCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndexOrder(int indexOrder) {
        this.indexOrder = indexOrder;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardFb(double rewardFb) {
        this.rewardFb = rewardFb;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
