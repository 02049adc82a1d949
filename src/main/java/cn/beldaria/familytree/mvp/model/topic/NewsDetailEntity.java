/*
 * Holds the fields of one content item as a serializable bean, with one getter and one setter per
 * private field and no other logic. Each setter stores its argument as given and each getter
 * returns it, so counters, ids and text are exactly what was last set. Fields typed String or
 * Object start as null and int fields start as 0, so a getter returning 0 cannot tell an unset
 * counter from a real zero. Several fields are typed Object and accept any value, which matters
 * when the instance is written with Java serialization.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;

public class NewsDetailEntity implements Serializable {

    private String author;
    /**
     * channelId and mainChannelId are separate ints. Nothing here ties one to the other or checks
     * that either names an existing channel.
     */
    private int channelId;
    private String channelName;
    private String channelPath;
    private String clearWater;
    /**
     * Counters such as commentTimes, likeTimes, dislikeTimes, shareTimes and views are plain ints
     * that change only through their setters. No method here increments them, so a caller that
     * adds to one must read it, add, and set it back.
     */
    private int commentTimes;
    private int contentId;
    /**
     * createAt, updateAt and releaseDate are unparsed Strings with no format enforced, so
     * comparing them as text only orders them correctly when all share one fixed-width format.
     */
    private String createAt;
    private String description;
    private int dislikeTimes;
    /**
     * The Object-typed fields, starting with examineAt, accept any value. When the instance is
     * written with ObjectOutputStream, each non-null value they hold must itself be Serializable,
     * or writing fails with NotSerializableException.
     */
    private Object examineAt;
    private Object examineResult;
    private Object examinerUserId;
    private Object examinerUserName;
    /**
     * images is one String with no parsing here, so any splitting into separate entries happens
     * outside this class.
     */
    private String images;
    private Object isAdded;
    private Object keywords;
    private Object labels;
    private int likeTimes;
    private String link;
    private int mainChannelId;
    /**
     * myViewTimes, rankViews and views are three independent ints. None is computed from another,
     * so each must be set on its own.
     */
    private int myViewTimes;
    private String nameTags;
    private Object origin;
    private Object originId;
    private int rankViews;
    private int recommend;
    private String releaseDate;
    /**
     * score and scoreTimes are stored independently, and no derived figure such as an average is
     * computed here.
     */
    private int score;
    private int scoreTimes;
    private int shareTimes;
    private int siteId;
    private Object siteName;
    /**
     * state is a String and status an int, kept as two separate fields, so setting one does not
     * change the other.
     */
    private String state;
    private int status;
    private String subtype;
    /**
     * sysUserId is an int while userId is an Object, so they read differently when unset: the int
     * reads 0 and the Object reads null.
     */
    private int sysUserId;
    private String tags;
    private String title;
    private int top;
    private String txt;
    private String typeImg;
    private String updateAt;
    private Object userId;
    private int views;

    public String getAuthor() {
        return author;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPath() {
        return channelPath;
    }

    public String getClearWater() {
        return clearWater;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public int getDislikeTimes() {
        return dislikeTimes;
    }

    public Object getExamineAt() {
        return examineAt;
    }

    public Object getExamineResult() {
        return examineResult;
    }

    public Object getExaminerUserId() {
        return examinerUserId;
    }

    public Object getExaminerUserName() {
        return examinerUserName;
    }

    public String getImages() {
        return images;
    }

    public Object getIsAdded() {
        return isAdded;
    }

    public Object getKeywords() {
        return keywords;
    }

    public Object getLabels() {
        return labels;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public String getLink() {
        return link;
    }

    public int getMainChannelId() {
        return mainChannelId;
    }

    public int getMyViewTimes() {
        return myViewTimes;
    }

    public String getNameTags() {
        return nameTags;
    }

    public Object getOrigin() {
        return origin;
    }

    public Object getOriginId() {
        return originId;
    }

    public int getRankViews() {
        return rankViews;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getScore() {
        return score;
    }

    public int getScoreTimes() {
        return scoreTimes;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public int getSiteId() {
        return siteId;
    }

    public Object getSiteName() {
        return siteName;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public String getTxt() {
        return txt;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public Object getUserId() {
        return userId;
    }

    public int getViews() {
        return views;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelPath(String channelPath) {
        this.channelPath = channelPath;
    }

    public void setClearWater(String clearWater) {
        this.clearWater = clearWater;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDislikeTimes(int dislikeTimes) {
        this.dislikeTimes = dislikeTimes;
    }

    public void setExamineAt(Object examineAt) {
        this.examineAt = examineAt;
    }

    public void setExamineResult(Object examineResult) {
        this.examineResult = examineResult;
    }

    public void setExaminerUserId(Object examinerUserId) {
        this.examinerUserId = examinerUserId;
    }

    public void setExaminerUserName(Object examinerUserName) {
        this.examinerUserName = examinerUserName;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Takes any Object, so a Boolean, a number or a String are all accepted and stored as given.
     * Callers reading isAdded must check the runtime type.
     */
    public void setIsAdded(Object isAdded) {
        this.isAdded = isAdded;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMainChannelId(int mainChannelId) {
        this.mainChannelId = mainChannelId;
    }

    public void setMyViewTimes(int myViewTimes) {
        this.myViewTimes = myViewTimes;
    }

    public void setNameTags(String nameTags) {
        this.nameTags = nameTags;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public void setOriginId(Object originId) {
        this.originId = originId;
    }

    public void setRankViews(int rankViews) {
        this.rankViews = rankViews;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreTimes(int scoreTimes) {
        this.scoreTimes = scoreTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(Object siteName) {
        this.siteName = siteName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * Overwrites views outright. An int can hold at most 2147483647, so a count past that cannot
     * be represented here.
     */
    public void setViews(int views) {
        this.views = views;
    }
}
