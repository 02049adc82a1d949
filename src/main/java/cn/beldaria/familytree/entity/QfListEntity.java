/*
 * Holds two parts: dailyBlessList, a list of DailyBlessListBean entries, and myDailyBless, a
 * single MyDailyBlessBean. Both nested types share avatar, createAt, name and times; list entries
 * add a userId, and the single entry adds a rank instead. Every field is a String and every member
 * a plain accessor.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class QfListEntity {

    /**
     * Null until setDailyBlessList runs; the setter keeps the caller's list itself.
     */
    private List<DailyBlessListBean> dailyBlessList;
    /**
     * Set independently of the list; nothing here checks that it matches an entry in
     * dailyBlessList.
     */
    private MyDailyBlessBean myDailyBless;

    public List<DailyBlessListBean> getDailyBlessList() {
        return dailyBlessList;
    }

    public void setDailyBlessList(List<DailyBlessListBean> dailyBlessList) {
        this.dailyBlessList = dailyBlessList;
    }

    public MyDailyBlessBean getMyDailyBless() {
        return myDailyBless;
    }

    public void setMyDailyBless(MyDailyBlessBean myDailyBless) {
        this.myDailyBless = myDailyBless;
    }

    public static class DailyBlessListBean {

        private String avatar;
        private String createAt;
        private String name;
        /**
         * times is text, so counting or ranking by it needs parsing first.
         */
        private String times;
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static class MyDailyBlessBean {

        private String avatar;
        private String createAt;
        private String name;
        /**
         * rank is also text; sorting it as a String would put "10" before "9", so numeric ordering
         * needs parsing first.
         */
        private String rank;
        private String times;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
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

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
