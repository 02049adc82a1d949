/*
 * Holds one diary post with its text, styling, media, place, weather, counters and author details,
 * plus reply entries and the list of people who liked it. Its accessors store and return values as
 * given, with no validation, and the two lists are kept by reference rather than copied. toString
 * joins most fields into one line of text. No constructor is declared, so a new instance starts
 * with null Strings and lists and with ints at 0.
 */
package cn.beldaria.familytree.mvp.model.diary;

import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

import java.util.List;

public class DiaryEntity {
    /**
     * id is a String here, unlike the int id in DiaryDaRenEntity, so two ids must be compared with
     * equals rather than ==.
     */
    private String id;
    private String title;
    /**
     * createdAt, updatedAt, deletedAt, publishedAt and occuredAt are all kept as Strings; the
     * class neither parses nor orders them.
     */
    private String createdAt;
    private String content;
    private String type;
    /**
     * allowComment and allowRepublish are ints, so no set of allowed values is enforced here; when
     * unset they read 0.
     */
    private int allowComment;
    private int allowRepublish;
    private String deletedAt;
    /**
     * state, statusType and checkState are three independent Strings; no method here keeps them
     * consistent with each other.
     */
    private String state;
    private int tagId;
    private String statusType;
    private String checkState;
    private String updatedAt;
    private int recommend;
    /**
     * likesCount and likes are separate ints with no link between them; changing one through its
     * setter leaves the other as it was.
     */
    private int likesCount;
    private int likes;
    /**
     * individualId and userId are independent Strings; the class only stores them and relates
     * neither to the other.
     */
    private String individualId;
    private String publishedAt;
    private String occuredAt;
    private String fileCache;
    private String privacyPolicy;
    private String slug;
    private String userId;
    /**
     * commentsCount is not derived from commentList, so nothing keeps the two equal: a list of 5
     * replies stored with a count of 3 stays that way.
     */
    private int commentsCount;
    /**
     * audios, tags and images are each a single String; this class does no splitting or decoding
     * of them.
     */
    private String audios;
    private String tags;
    private String bgCover;
    /**
     * fontColor, fontSize and fontAlpha are Strings, not numbers, so they are stored without any
     * range or format check.
     */
    private String fontColor;
    private String fontSize;
    private String fontAlpha;
    private String weatherImage;
    private String weatherName;
    private String address;
    /**
     * longitude and latitude are Strings, so no numeric range is checked, and an empty or
     * malformed value is stored as it is.
     */
    private String longitude;
    private String latitude;
    /**
     * videoUrl and videoCoverUrl are set separately, so one can be filled while the other is still
     * null.
     */
    private String videoUrl;
    private String videoCoverUrl;
    /**
     * views and viewTimes are two separate ints; neither setter touches the other.
     */
    private int views;
    private String cardNumber;
    private String mobile;
    private int dailyNum;
    /**
     * brown, green, red and multiColour share their names with the int fields of DiaryDaRenEntity,
     * but nothing here copies values between the two classes.
     */
    private int brown;
    private int green;
    private int red;
    private int multiColour;
    /**
     * shareLink is stored as given; no link is built from id or slug here.
     */
    private String shareLink;
    /**
     * vip and level are Strings here, so any check on them goes through String comparison rather
     * than arithmetic.
     */
    private String vip;
    private String name;
    private String level;
    private String userVerifyPersonal;
    private String gender;
    /**
     * avatar, name, gender and mobile are plain values stored on this object; nothing here loads
     * them from another entity.
     */
    private String avatar;
    private String images;
    /**
     * viewTimes has a getter and setter but is not part of the toString output.
     */
    private int viewTimes;

    //评论的回复消息
    private List<ActReplyEntity> commentList;
    /**
     * likePeople, like commentList, is held by reference: the getter hands back the list itself,
     * so a caller's edits change this object, and a null list stays null.
     */
    private List<LikePeopleEntity> likePeople;

    public String getAddress() {
        return address;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public int getAllowRepublish() {
        return allowRepublish;
    }

    public String getAudios() {
        return audios;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBgCover() {
        return bgCover;
    }

    public int getBrown() {
        return brown;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCheckState() {
        return checkState;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it also changes what
     * this diary holds.
     */
    public List<ActReplyEntity> getCommentList() {
        return commentList;
    }

    /**
     * Reads only the stored int; it does not count the entries of commentList.
     */
    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDailyNum() {
        return dailyNum;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getFileCache() {
        return fileCache;
    }

    public String getFontAlpha() {
        return fontAlpha;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getGender() {
        return gender;
    }

    public int getGreen() {
        return green;
    }

    /**
     * Returns the String id; a diary built without a call to setId returns null here.
     */
    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getIndividualId() {
        return individualId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public List<LikePeopleEntity> getLikePeople() {
        return likePeople;
    }

    public int getLikes() {
        return likes;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMultiColour() {
        return multiColour;
    }

    public String getName() {
        return name;
    }

    public String getOccuredAt() {
        return occuredAt;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRed() {
        return red;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSlug() {
        return slug;
    }

    public String getState() {
        return state;
    }

    public String getStatusType() {
        return statusType;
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

    public String getUserVerifyPersonal() {
        return userVerifyPersonal;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public int getViews() {
        return views;
    }

    public String getVip() {
        return vip;
    }

    public String getWeatherImage() {
        return weatherImage;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public void setAllowRepublish(int allowRepublish) {
        this.allowRepublish = allowRepublish;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBgCover(String bgCover) {
        this.bgCover = bgCover;
    }

    public void setBrown(int brown) {
        this.brown = brown;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's list show up through
     * getCommentList.
     */
    public void setCommentList(List<ActReplyEntity> commentList) {
        this.commentList = commentList;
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

    public void setDailyNum(int dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFileCache(String fileCache) {
        this.fileCache = fileCache;
    }

    public void setFontAlpha(String fontAlpha) {
        this.fontAlpha = fontAlpha;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Keeps the list by reference in the same way as setCommentList, and a null list is accepted.
     */
    public void setLikePeople(List<LikePeopleEntity> likePeople) {
        this.likePeople = likePeople;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMultiColour(int multiColour) {
        this.multiColour = multiColour;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccuredAt(String occuredAt) {
        this.occuredAt = occuredAt;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * recommend is a plain int; any value is accepted, and 0 is the default.
     */
    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * tagId is an int while tags is a String; setting one does not change the other.
     */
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

    public void setUserVerifyPersonal(String userVerifyPersonal) {
        this.userVerifyPersonal = userVerifyPersonal;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Takes a String, unlike SessionEntity where vip is an int, so an int value has to be
     * converted to text before this call.
     */
    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }

    @Override
    public String toString() {
        // Builds one line with String fields in single quotes and int fields bare, and a null
        // String prints as 'null'. For id "7", a null title and tagId 0, the text starts
        // DiaryEntity{id='7', title='null', and tagId=0 appears further on. commentList,
        // likePeople and viewTimes are left out, so they never appear in this output.
        return "DiaryEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", allowComment=" + allowComment +
                ", allowRepublish=" + allowRepublish +
                ", deletedAt='" + deletedAt + '\'' +
                ", state='" + state + '\'' +
                ", tagId=" + tagId +
                ", statusType='" + statusType + '\'' +
                ", checkState='" + checkState + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", recommend=" + recommend +
                ", likesCount=" + likesCount +
                ", likes=" + likes +
                ", individualId='" + individualId + '\'' +
                ", publishedAt='" + publishedAt + '\'' +
                ", occuredAt='" + occuredAt + '\'' +
                ", fileCache='" + fileCache + '\'' +
                ", privacyPolicy='" + privacyPolicy + '\'' +
                ", slug='" + slug + '\'' +
                ", userId='" + userId + '\'' +
                ", commentsCount=" + commentsCount +
                ", audios='" + audios + '\'' +
                ", tags='" + tags + '\'' +
                ", bgCover='" + bgCover + '\'' +
                ", fontColor='" + fontColor + '\'' +
                ", fontSize='" + fontSize + '\'' +
                ", fontAlpha='" + fontAlpha + '\'' +
                ", weatherImage='" + weatherImage + '\'' +
                ", weatherName='" + weatherName + '\'' +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoCoverUrl='" + videoCoverUrl + '\'' +
                ", views=" + views +
                ", cardNumber='" + cardNumber + '\'' +
                ", mobile='" + mobile + '\'' +
                ", dailyNum=" + dailyNum +
                ", brown=" + brown +
                ", green=" + green +
                ", red=" + red +
                ", multiColour=" + multiColour +
                ", shareLink='" + shareLink + '\'' +
                ", vip='" + vip + '\'' +
                ", name='" + name + '\'' +
                ", level='" + level + '\'' +
                ", userVerifyPersonal='" + userVerifyPersonal + '\'' +
                ", gender='" + gender + '\'' +
                ", avatar='" + avatar + '\'' +
                ", images='" + images + '\'' +
                '}';
    }
}
