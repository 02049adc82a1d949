/*
 * Nests a static DataBean that holds one comment-style record as flat strings and ints with plain
 * accessors. The outer class has no fields, so it carries nothing by itself.
 */
package cn.beldaria.familytree.entity;

public class FcCommentReplyEntity {

    /**
     * Static, so it can be created and filled without an FcCommentReplyEntity instance.
     */
    public static class DataBean {

        private String avatar;
        /**
         * childSize is a stored int, not the size of any list held here, so nothing keeps it in
         * step with real child records.
         */
        private int childSize;
        private String content;
        /**
         * delete and isLike are primitive ints that read 0 when unset; no range is enforced.
         */
        private int delete;
        /**
         * images is one string, so any splitting into several images happens outside this class.
         */
        private String images;
        private int isLike;
        /**
         * likeTimes is a String here, while FcDynamiEntity.ContentBean stores likeTimes as an int,
         * so the two cannot be copied across without converting.
         */
        private String likeTimes;
        private String stringDateTime;
        private String title;
        private String userId;
        /**
         * userRank is an int, while userRole is a String; the two are set separately.
         */
        private int userRank;
        private String userRole;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getChildSize() {
            return childSize;
        }

        public void setChildSize(int childSize) {
            this.childSize = childSize;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDelete() {
            return delete;
        }

        public void setDelete(int delete) {
            this.delete = delete;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(String likeTimes) {
            this.likeTimes = likeTimes;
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
    }
}
