/*
 * Holds one media item: its id and albumsId, an imgUrl, intro text, userName and userAvatar,
 * videoCover and videoDuration, and an updatedAt time. Three booleans, collect, isdelete and
 * operate, hold per-item flags, and isCover is an int. All members are plain accessors.
 */
package cn.beldaria.familytree.entity;

public class PhotosBean {

    private String albumsId;
    private boolean collect;
    private String id;
    private String imgUrl;
    private String intro;
    /**
     * isCover is an int, not a boolean, so it defaults to 0 and callers compare it as a number.
     */
    private int isCover;
    /**
     * isdelete and operate default to false; their accessors are isIsdelete and isOperate,
     * following the bean naming for boolean fields.
     */
    private boolean isdelete;
    private boolean operate;
    /**
     * updatedAt is stored as text, with no parsing.
     */
    private String updatedAt;
    private String userAvatar;
    private String userName;
    private String videoCover;
    /**
     * videoDuration is text; nothing here parses it into a number.
     */
    private String videoDuration;

    public String getAlbumsId() {
        return albumsId;
    }

    public void setAlbumsId(String albumsId) {
        this.albumsId = albumsId;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public boolean isIsdelete() {
        return isdelete;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    public boolean isOperate() {
        return operate;
    }

    public void setOperate(boolean operate) {
        this.operate = operate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
