/*
 * Holds one item's fields: text, images, address, user fields, and lists of comments and likers
 * typed with the empty subclasses nested in MultiEntity.DataBean. Its field set overlaps
 * MultiEntity.DataBean, but it is a separate class that is not Serializable, has a commentId and
 * has no video fields, so the two are filled and read separately. Every member is a plain getter
 * or setter.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MyDyamicEntity {

    private String address;
    /**
     * avatar is an int here, while MultiEntity.DataBean keeps avatar as a String, so values cannot
     * be copied between them without conversion.
     */
    private int avatar;
    private String commentId;
    /**
     * Because the list is typed with CommentListBean, a List<CommonCommentEntity> cannot be passed
     * to setCommentList directly; its elements must be CommentListBean objects.
     */
    private List<MultiEntity.DataBean.CommentListBean> commentList;
    private String content;
    private String createdAt;
    private String id;
    /**
     * identityAuthentication, isMoreShow, likes and vip default to 0 until set.
     */
    private int identityAuthentication;
    /**
     * images is one String, with no splitting done here.
     */
    private String images;
    private int isMoreShow;
    /**
     * The same typing holds here: setLikePeople takes only a List of LikePeopleBean.
     */
    private List<MultiEntity.DataBean.LikePeopleBean> likePeople;
    private int likes;
    private String name;
    private String shareLink;
    private String userId;
    private int vip;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public List<MultiEntity.DataBean.CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<MultiEntity.DataBean.CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getIsMoreShow() {
        return isMoreShow;
    }

    public void setIsMoreShow(int isMoreShow) {
        this.isMoreShow = isMoreShow;
    }

    public List<MultiEntity.DataBean.LikePeopleBean> getLikePeople() {
        return likePeople;
    }

    public void setLikePeople(List<MultiEntity.DataBean.LikePeopleBean> likePeople) {
        this.likePeople = likePeople;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
