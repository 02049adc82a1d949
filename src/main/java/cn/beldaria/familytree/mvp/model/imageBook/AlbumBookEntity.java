/*
 * Plain data holder for one album book: twenty-two private fields, each with a hand-written getter
 * and setter that store and return the value unchanged, plus a toString for debugging. No method
 * checks or converts its input, so whatever a caller sets is exactly what other code reads back.
 * Fields never set keep Java defaults, null for Strings and 0 for ints, so a missing views count
 * reads as 0, not as absent.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

public class AlbumBookEntity {

    /**
     * id is a String here, while the page, model and style entities in this package keep an int
     * id, so compare it with equals rather than == and do not mix the two kinds.
     */
    private String id;
    private String cover;
    private String createdAt;
    /**
     * height and width are ints, so they can be used in arithmetic directly; an unset value reads
     * 0, which matters before dividing by either.
     */
    private int height;
    private String name;
    private String status;
    private String music;
    /**
     * style and styleId are stored independently; setting one does not touch the other, so code
     * that changes the style must set both itself.
     */
    private String style;
    private int views;
    private int likeTimes;
    private int recommend;
    private int styleId;
    private String updatedAt;
    private String userId;
    private int width;
    private int pagesCount;
    private int goodId;
    /**
     * payStatus is an int while status is a String; no code here links the two, so each must be
     * set on its own.
     */
    private int payStatus;
    private String userName;
    private String userAvatar;
    /**
     * orderId and sn have getters and setters like the rest but are left out of the toString
     * output below, so logs of this object will not show them.
     */
    private String orderId;
    private String sn;

    /**
     * Accessors follow getX and setX naming and appear in alphabetical order, not field order, so
     * bean-style tools that find properties by name see every field.
     */
    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public String getMusic() {
        return music;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getViews() {
        return views;
    }

    public int getWidth() {
        return width;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not; a null String prints as the
        // word null, so an unset name and height 0 show as name='null', height=0.
        return "AlbumBookEntity{" +
                "id='" + id + '\'' +
                ", cover='" + cover + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", height=" + height +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", music='" + music + '\'' +
                ", style='" + style + '\'' +
                ", views=" + views +
                ", likeTimes=" + likeTimes +
                ", recommend=" + recommend +
                ", styleId=" + styleId +
                ", updatedAt='" + updatedAt + '\'' +
                ", userId='" + userId + '\'' +
                ", width=" + width +
                ", pagesCount=" + pagesCount +
                ", goodId=" + goodId +
                ", payStatus=" + payStatus +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
