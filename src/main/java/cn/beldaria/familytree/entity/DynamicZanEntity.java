/*
 * Carries the result of a like action: a status code and message, the resulting like count,
 * whether the item is liked, a string of liker avatars, and a nested DataBean describing the liked
 * record. Every member is a plain accessor with no logic, so values come back exactly as set, and
 * unset fields stay null, 0 or false. The outer likeTimes and isLike are separate from the
 * DataBean fields of the same names, and nothing here keeps them in step.
 */
package cn.beldaria.familytree.entity;

public class DynamicZanEntity {

    /**
     * Stays null until setData is called, so callers reading the nested record must check for null
     * first.
     */
    private DataBean data;
    private int likeTimes;
    private int code;
    /**
     * A boolean here, while DataBean.isLike is an int; its accessors are named isIsLike and
     * setIsLike.
     */
    private boolean isLike;
    /**
     * Kept as a single String; any splitting into separate avatars is left to the caller.
     */
    private String likeAvatars;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(int likeTimes) {
        this.likeTimes = likeTimes;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getLikeAvatars() {
        return likeAvatars;
    }

    public void setLikeAvatars(String likeAvatars) {
        this.likeAvatars = likeAvatars;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so a DataBean can be created and filled without an outer instance.
     */
    public static class DataBean {

        private String title;
        /**
         * Typed as Object, like rank, familyClanName, lastContent, userRole, userRank, username,
         * userVip and userLevel. Any value can be stored, so callers must check the runtime type
         * before casting.
         */
        private Object author;
        private Object rank;
        private String content;
        private String createAt;
        private int familyClanId;
        private Object familyClanName;
        private String state;
        private String type;
        private String updateAt;
        private String images;
        private String userId;
        private String noticeIds;
        private int parentId;
        private Object lastContent;
        private Object userRole;
        private Object userRank;
        /**
         * id, parentId, commentId and familyClanId are ints and default to 0 when unset, while
         * userId is a String and defaults to null.
         */
        private int id;
        private int commentId;
        private int childSize;
        private int stateId;
        private int likeTimes;
        /**
         * An int flag here, unlike the outer boolean; this class gives no meaning to its values.
         */
        private int isLike;
        private Object username;
        private Object userVip;
        private Object userLevel;
        private String avatar;
        private String stringDateTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public Object getRank() {
            return rank;
        }

        public void setRank(Object rank) {
            this.rank = rank;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public int getFamilyClanId() {
            return familyClanId;
        }

        public void setFamilyClanId(int familyClanId) {
            this.familyClanId = familyClanId;
        }

        public Object getFamilyClanName() {
            return familyClanName;
        }

        public void setFamilyClanName(Object familyClanName) {
            this.familyClanName = familyClanName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNoticeIds() {
            return noticeIds;
        }

        public void setNoticeIds(String noticeIds) {
            this.noticeIds = noticeIds;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getLastContent() {
            return lastContent;
        }

        public void setLastContent(Object lastContent) {
            this.lastContent = lastContent;
        }

        public Object getUserRole() {
            return userRole;
        }

        public void setUserRole(Object userRole) {
            this.userRole = userRole;
        }

        public Object getUserRank() {
            return userRank;
        }

        public void setUserRank(Object userRank) {
            this.userRank = userRank;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getChildSize() {
            return childSize;
        }

        public void setChildSize(int childSize) {
            this.childSize = childSize;
        }

        public int getStateId() {
            return stateId;
        }

        public void setStateId(int stateId) {
            this.stateId = stateId;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getUserVip() {
            return userVip;
        }

        public void setUserVip(Object userVip) {
            this.userVip = userVip;
        }

        public Object getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Object userLevel) {
            this.userLevel = userLevel;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStringDateTime() {
            return stringDateTime;
        }

        public void setStringDateTime(String stringDateTime) {
            this.stringDateTime = stringDateTime;
        }

        @Override
        public String toString() {
            // Includes all 28 fields. String fields are wrapped in single quotes, so a null one
            // prints as 'null', while Object and int fields print bare.
            return "DataBean{" +
                    "id=" + id +
                    ", content='" + content + '\'' +
                    ", title='" + title + '\'' +
                    ", author=" + author +
                    ", rank=" + rank +
                    ", createAt='" + createAt + '\'' +
                    ", familyClanId=" + familyClanId +
                    ", familyClanName=" + familyClanName +
                    ", state='" + state + '\'' +
                    ", type='" + type + '\'' +
                    ", updateAt='" + updateAt + '\'' +
                    ", images='" + images + '\'' +
                    ", userId='" + userId + '\'' +
                    ", noticeIds='" + noticeIds + '\'' +
                    ", parentId=" + parentId +
                    ", lastContent=" + lastContent +
                    ", userRole=" + userRole +
                    ", userRank=" + userRank +
                    ", commentId=" + commentId +
                    ", childSize=" + childSize +
                    ", stateId=" + stateId +
                    ", likeTimes=" + likeTimes +
                    ", isLike=" + isLike +
                    ", username=" + username +
                    ", userVip=" + userVip +
                    ", userLevel=" + userLevel +
                    ", avatar='" + avatar + '\'' +
                    ", stringDateTime='" + stringDateTime + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Leaves out data, so the nested record has to be printed through its own toString.
        return "DynamicZanEntity{" +
                "likeTimes=" + likeTimes +
                ", code=" + code +
                ", isLike=" + isLike +
                ", likeAvatars='" + likeAvatars + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
