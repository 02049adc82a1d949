/*
 * Nests a static DataBean with five strings for avatar, a daily value, clan name, vip text and
 * username. The outer class has no fields, and no method computes or checks anything.
 */
package cn.beldaria.familytree.entity;

public class FcDaRenEntity {

    public static class DataBean {

        private String avatar;
        /**
         * dayConsecrateValue is a String, so ranking entries by it needs parsing and a rule for
         * null or non-numeric text.
         */
        private String dayConsecrateValue;
        private String familyClanName;
        /**
         * userVip is free text; no set of values is checked here.
         */
        private String userVip;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDayConsecrateValue() {
            return dayConsecrateValue;
        }

        public void setDayConsecrateValue(String dayConsecrateValue) {
            this.dayConsecrateValue = dayConsecrateValue;
        }

        public String getFamilyClanName() {
            return familyClanName;
        }

        public void setFamilyClanName(String familyClanName) {
            this.familyClanName = familyClanName;
        }

        public String getUserVip() {
            return userVip;
        }

        public void setUserVip(String userVip) {
            this.userVip = userVip;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
