/*
 * Holds a list of DataBean records, each a flat bag of nineteen fields. Fifteen of them are
 * strings, and four (commonweal, myViews, pos and rank) are ints. Every accessor stores and
 * returns its value unchanged, so no field is derived from another and none is validated.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class HomeNewsEntity {

    /**
     * Null until setData runs; getData hands back the stored list itself, so edits made through it
     * change this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int commonweal;
        private String description;
        /**
         * id is a String; compare it with equals, not ==.
         */
        private String id;
        /**
         * A single String, not a list; any splitting into separate images is left to the caller.
         */
        private String images;
        private String level;
        private String love;
        private String memberNumber;
        /**
         * myViews is an int while views is a String, so the two cannot be compared or added
         * without converting views first.
         */
        private int myViews;
        private int pos;
        /**
         * Primitive ints such as rank and pos read 0 when never set, which is indistinguishable
         * from an explicit 0.
         */
        private int rank;
        private String remark;
        private String time;
        private String title;
        private String type;
        private String url;
        private String userAvatar;
        /**
         * userId, userName and userAvatar are independent fields; setting one does not touch the
         * others, so a caller updating user details must set all three.
         */
        private String userId;
        private String userName;
        /**
         * Text, so sorting numerically on views needs a parse that can cope with null or
         * non-numeric values.
         */
        private String views;

        public int getCommonweal() {
            return commonweal;
        }

        public void setCommonweal(int commonweal) {
            this.commonweal = commonweal;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public int getMyViews() {
            return myViews;
        }

        public void setMyViews(int myViews) {
            this.myViews = myViews;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
