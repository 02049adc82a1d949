/*
 * Carries a page of items: data holds one DataBean per item, and total is a count kept as text
 * beside it. Each DataBean gathers user fields (name, avatar, gender, vip, level), text and media
 * fields (content, images, video URLs), comment and like lists, and an ExtendDataBean with two
 * links and a vipLevel. The outer class, DataBean and ExtendDataBean implement Serializable, so an
 * instance can be serialized as long as the objects inside its lists can be too. No method does
 * more than read or store a field.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import java.io.Serializable;
import java.util.List;

public class MultiEntity implements Serializable {

    /**
     * Null until setData runs; the setter keeps the caller's list itself rather than a copy.
     */
    private List<DataBean> data;
    /**
     * Held as a String, so a caller comparing it with data.size() must parse it first; nothing
     * here keeps the two in step.
     */
    private String total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One item of the list; each field changes only through its own setter, and none is checked or
     * derived from another.
     */
    public static class DataBean implements Serializable {

        private String address;
        private String avatar;
        /**
         * Entries typed as CommonCommentEntity; MyDyamicEntity types its own comment list with the
         * empty CommentListBean subclass declared below.
         */
        private List<CommonCommentEntity> commentList;
        private String content;
        /**
         * createdAt and createdDate are separate strings; no code here derives one from the other.
         */
        private String createdAt;
        private String createdDate;
        /**
         * Null until setExtendData runs, so readers of its contentUrl, url or vipLevel need a null
         * check first.
         */
        private DataBean.ExtendDataBean extendData;
        private String gender;
        private String id;
        /**
         * identityAuthentication, isMoreShow, level and vip are plain ints and default to 0 until
         * set.
         */
        private int identityAuthentication;
        /**
         * All images are held in this one String; the class does no splitting into separate
         * entries.
         */
        private String images;
        private int isMoreShow;
        private int level;
        private List<LikePeopleEntity> likePeople;
        /**
         * likes and likesCount are independent ints; changing one leaves the other as it was.
         */
        private int likes;
        private int likesCount;
        private String name;
        private String number;
        /**
         * The only boolean field; false on a new object until setPlaying changes it.
         */
        private boolean playing;
        private String shareLink;
        private String userId;
        private String videoCoverUrl;
        private String videoUrl;
        private int vip;
        private String vipExpiredAt;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<CommonCommentEntity> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommonCommentEntity> commentList) {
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

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public DataBean.ExtendDataBean getExtendData() {
            return extendData;
        }

        public void setExtendData(DataBean.ExtendDataBean extendData) {
            this.extendData = extendData;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<LikePeopleEntity> getLikePeople() {
            return likePeople;
        }

        public void setLikePeople(List<LikePeopleEntity> likePeople) {
            this.likePeople = likePeople;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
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

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getVipExpiredAt() {
            return vipExpiredAt;
        }

        public void setVipExpiredAt(String vipExpiredAt) {
            this.vipExpiredAt = vipExpiredAt;
        }

        /**
         * Adds no members to LikePeopleEntity; MyDyamicEntity declares its likePeople list with
         * this type.
         */
        public static class LikePeopleBean extends LikePeopleEntity {
        }

        /**
         * Likewise adds nothing to CommonCommentEntity; MyDyamicEntity's commentList is typed with
         * it.
         */
        public static class CommentListBean extends CommonCommentEntity {
        }

        /**
         * Serializable like its enclosing class, so a DataBean holding one can be serialized with
         * it.
         */
        public static class ExtendDataBean implements Serializable {

            private String contentUrl;
            private String url;
            /**
             * Defaults to 0 until set and is kept apart from the vip field of the enclosing
             * DataBean.
             */
            private int vipLevel;

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(int vipLevel) {
                this.vipLevel = vipLevel;
            }
        }
    }
}
