/*
 * Holds a list of DataBean records, each combining string and int fields such as name, mobile,
 * userId, userAvatar and individualId with integer counters and a nested WaterBean. That WaterBean
 * is declared inside DataBean and is a separate type from MoneyTreeInfo.WaterBean, though both
 * carry a waterSurplusSecond integer. Accessors only store and return values.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MoneyMemberStatus {

    /**
     * Null until setData; the getter returns the stored list reference itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * clicktype is a bare int; no constants or checks here define which values are allowed.
         */
        private int clicktype;
        private int helpWormTimes;
        /**
         * individualId is an int while userId is a String, so the two identifiers are not
         * interchangeable without conversion.
         */
        private int individualId;
        private int level;
        private String mobile;
        /**
         * moneyTreeId is a long, wider than the int ids beside it, so narrowing it to int
         * overflows for values above 2,147,483,647.
         */
        private long moneyTreeId;
        private String name;
        private String userAvatar;
        private String userId;
        /**
         * The qualified name DataBean.WaterBean resolves to the nested class below, not to
         * MoneyTreeInfo.WaterBean; it may be null, so check it before reading its fields.
         */
        private DataBean.WaterBean water;
        private int wateringTimes;

        public int getClicktype() {
            return clicktype;
        }

        public void setClicktype(int clicktype) {
            this.clicktype = clicktype;
        }

        public int getHelpWormTimes() {
            return helpWormTimes;
        }

        public void setHelpWormTimes(int helpWormTimes) {
            this.helpWormTimes = helpWormTimes;
        }

        public int getIndividualId() {
            return individualId;
        }

        public void setIndividualId(int individualId) {
            this.individualId = individualId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getMoneyTreeId() {
            return moneyTreeId;
        }

        public void setMoneyTreeId(long moneyTreeId) {
            this.moneyTreeId = moneyTreeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public DataBean.WaterBean getWater() {
            return water;
        }

        public void setWater(DataBean.WaterBean water) {
            this.water = water;
        }

        public int getWateringTimes() {
            return wateringTimes;
        }

        public void setWateringTimes(int wateringTimes) {
            this.wateringTimes = wateringTimes;
        }

        public static class WaterBean {

            private String time;
            /**
             * waterSurplusSecond is an int that is 0 when unset, while time beside it is an
             * unparsed string; nothing here relates the two.
             */
            private int waterSurplusSecond;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getWaterSurplusSecond() {
                return waterSurplusSecond;
            }

            public void setWaterSurplusSecond(int waterSurplusSecond) {
                this.waterSurplusSecond = waterSurplusSecond;
            }
        }
    }
}
