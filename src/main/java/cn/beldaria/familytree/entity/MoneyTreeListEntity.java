/*
 * Holds a list of DataBean rows plus a separate myRank string. Each row has id, levelId, name,
 * rank, userAvatar and userId strings and an int memberNumber.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MoneyTreeListEntity {

    private List<DataBean> data;
    /**
     * Set independently of data; nothing here derives it from the rows.
     */
    private String myRank;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMyRank() {
        return myRank;
    }

    public void setMyRank(String myRank) {
        this.myRank = myRank;
    }

    public static class DataBean {

        private String id;
        /**
         * levelId is a String, unlike the int level in MoneyTreeInfo.LevelBean.
         */
        private String levelId;
        /**
         * memberNumber is an int while the other numeric-looking fields here are strings; it reads
         * 0 when unset.
         */
        private int memberNumber;
        private String name;
        /**
         * rank is text, so a string sort puts "10" before "2"; parse it before ordering rows
         * numerically.
         */
        private String rank;
        private String userAvatar;
        private String userId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(int memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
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
    }
}
