/*
 * Wraps a list of ContentBean posts, each mixing strings, ints, a long id and one boolean. Counts
 * are typed inconsistently: likeTimes is an int while commentTimes and viewTimes are strings.
 * Callers therefore convert before doing arithmetic on the latter two. Every accessor only reads
 * or writes its own field.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FcDynamiEntity {

    /**
     * Stays null until setContent is called.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference, so outside edits to that list show up through getContent.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so posts can be created without an outer FcDynamiEntity.
     */
    public static class ContentBean {

        private String avatar;
        /**
         * commentTimes is a String, so adding to it needs parsing; likeTimes below is an int and
         * can be incremented directly.
         */
        private String commentTimes;
        private String content;
        /**
         * id is a long, so values above 2147483647 fit without overflow.
         */
        private long id;
        private String images;
        /**
         * likeAvatars is a single string, not a list, so any splitting into separate avatars is
         * done by the caller.
         */
        private String likeAvatars;
        /**
         * likeTimes and likes are set independently; flipping likes does not change likeTimes
         * here, so a caller updating one must update the other itself.
         */
        private int likeTimes;
        private boolean likes;
        /**
         * read and top are primitive ints that read 0 when unset, with no allowed range checked.
         */
        private int read;
        private String stringDateTime;
        private String title;
        private int top;
        /**
         * type is free text, and nothing here restricts it to particular values.
         */
        private String type;
        private String userId;
        private int userRank;
        private String userRole;
        private String username;
        /**
         * viewTimes is a String like commentTimes and needs parsing before any arithmetic.
         */
        private String viewTimes;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCommentTimes() {
            return commentTimes;
        }

        public void setCommentTimes(String commentTimes) {
            this.commentTimes = commentTimes;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLikeAvatars() {
            return likeAvatars;
        }

        public void setLikeAvatars(String likeAvatars) {
            this.likeAvatars = likeAvatars;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }

        public boolean isLikes() {
            return likes;
        }

        public void setLikes(boolean likes) {
            this.likes = likes;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public String getStringDateTime() {
            return stringDateTime;
        }

        public void setStringDateTime(String stringDateTime) {
            this.stringDateTime = stringDateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUserRank() {
            return userRank;
        }

        public void setUserRank(int userRank) {
            this.userRank = userRank;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }
    }
}
