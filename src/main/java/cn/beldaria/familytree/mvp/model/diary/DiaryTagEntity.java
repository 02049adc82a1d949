/*
 * Holds one diary tag record as plain mutable state: each field has a getter and a setter that
 * read or overwrite it directly, with no validation, defaults or derived values, and toString
 * renders every field. Because the class is Serializable and every field is an int or a String, an
 * instance can be written with standard Java serialization as it is. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * field makes earlier serialized copies unreadable.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;

public class DiaryTagEntity implements Serializable {
    /**
     * Numeric fields start at 0 and String fields at null until a setter runs, so a fresh instance
     * cannot tell an unset count from a real zero.
     */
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
    /**
     * Timestamps are kept as the raw strings given; nothing here parses them, so ordering or
     * comparing them needs the caller to know and parse the format.
     */
    private String createdAt;
    private String updatedAt;
    private int viewCount;
    private int diaryCount;
    private int likesCount;
    private int commentsCount;
    private int indexOrder;
    /**
     * ageStart and ageEnd are independent; the setters accept any pair, including ageStart greater
     * than ageEnd or negative values, so range checks belong to callers.
     */
    private int ageStart;
    private int ageEnd;
    /**
     * tagId is separate from id; neither setter touches the other, so they may differ or match
     * freely.
     */
    private int tagId;
    private String joins;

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

    public String getJoins() {
        return joins;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getName() {
        return name;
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

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public String toString() {
        // Concatenates every field in declaration order, with String fields wrapped in single
        // quotes and a null one printed as 'null' inside them. For example, an instance with id 3,
        // title "Tea" and nothing else set begins DiaryTagEntity{id=3, title='Tea', content='null'
        // and ends with , joins='null'}. Ints print bare, so unset counts show as 0.
        return "DiaryTagEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", tags='" + tags + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", bgCover='" + bgCover + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", viewCount=" + viewCount +
                ", diaryCount=" + diaryCount +
                ", likesCount=" + likesCount +
                ", commentsCount=" + commentsCount +
                ", indexOrder=" + indexOrder +
                ", ageStart=" + ageStart +
                ", ageEnd=" + ageEnd +
                ", tagId=" + tagId +
                ", joins='" + joins + '\'' +
                '}';
    }
}
