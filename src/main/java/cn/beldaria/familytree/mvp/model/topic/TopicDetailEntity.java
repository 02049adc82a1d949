/*
 * Detail response for one topic: a status code, the FamilyClanEntity it belongs to, a join flag
 * kept as a string, and the post itself in a nested StatesBean. Every field is read-only, so
 * values come only from reflection or deserialization. An unset field stays null, 0 or false.
 */
package cn.beldaria.familytree.mvp.model.topic;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.io.Serializable;

public class TopicDetailEntity implements Serializable {

    private int code;
    private FamilyClanEntity familyClan;
    /**
     * isJoin is a string, not a boolean, so a missing value reads as null rather than false.
     */
    private String isJoin;
    private StatesBean states;

    public int getCode() {
        return code;
    }

    public FamilyClanEntity getFamilyClan() {
        return familyClan;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public StatesBean getStates() {
        return states;
    }

    /**
     * The post itself: author details, text in both content and contentText, images as one string,
     * and counters for comments, likes and views. It also holds a top value, a state and a type.
     */
    public static class StatesBean implements Serializable {

        private String avatar;
        private int commentTimes;
        private String content;
        private String contentText;
        private String images;
        private int likeTimes;
        private String state;
        private String stringDateTime;
        private String title;
        private int top;
        private String type;
        private String userId;
        private int userRank;
        private String userRole;
        private String username;
        private int viewTimes;
        /**
         * likes is a boolean kept apart from likeTimes; both are read as given and neither is
         * recomputed from the other.
         */
        private boolean likes;

        public String getAvatar() {
            return avatar;
        }

        public int getCommentTimes() {
            return commentTimes;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }

        public String getImages() {
            return images;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public String getState() {
            return state;
        }

        public String getStringDateTime() {
            return stringDateTime;
        }

        public String getTitle() {
            return title;
        }

        public int getTop() {
            return top;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public int getUserRank() {
            return userRank;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getUsername() {
            return username;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public boolean isLikes() {
            return likes;
        }
    }
}
