/*
 * Models a single DataBean under data. That DataBean groups balance, fb and inviteNum strings with
 * one InviterBean and a list of MyGeneralizeTeamBean entries. InviterBean and MyGeneralizeTeamBean
 * declare the same eleven fields with the same types and accessors, but they are separate,
 * unrelated classes, so a value of one cannot be assigned to the other without copying each field.
 * Every class is a plain getter-and-setter holder: nothing is validated, defaulted or copied, and
 * each setter stores the reference it is given.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class SpreadEntity {

    /**
     * data is a single object rather than a list, and it is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * balance, fb and inviteNum are Strings, so any arithmetic on them needs the caller to
         * parse them first. A null or non-numeric value will fail that parse.
         */
        private String balance;
        private String fb;
        private String inviteNum;
        /**
         * inviter is null when never set, so reading its fields needs a null check.
         */
        private DataBean.InviterBean inviter;
        /**
         * Null until set. getMyGeneralizeTeam returns the stored list itself, so edits made
         * through it change this bean's state.
         */
        private List<DataBean.MyGeneralizeTeamBean> myGeneralizeTeam;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFb() {
            return fb;
        }

        public void setFb(String fb) {
            this.fb = fb;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public DataBean.InviterBean getInviter() {
            return inviter;
        }

        public void setInviter(DataBean.InviterBean inviter) {
            this.inviter = inviter;
        }

        public List<DataBean.MyGeneralizeTeamBean> getMyGeneralizeTeam() {
            return myGeneralizeTeam;
        }

        public void setMyGeneralizeTeam(List<DataBean.MyGeneralizeTeamBean> myGeneralizeTeam) {
            this.myGeneralizeTeam = myGeneralizeTeam;
        }

        /**
         * Has the same field set as InviterBean but is a distinct type. Changing the fields of one
         * leaves the other untouched, so the two must be kept aligned by hand.
         */
        public static class MyGeneralizeTeamBean {

            /**
             * agency, facilitator, identityAuthentication and vip are primitive ints that read as
             * 0 when unset, so a stored 0 cannot be told apart from a missing value.
             */
            private int agency;
            private String avatar;
            private int facilitator;
            private int identityAuthentication;
            /**
             * num and the other six String fields default to null. sex is among them, although
             * RemindEntity.DataBean keeps sex as an int.
             */
            private String num;
            private String sex;
            private String time;
            private String userId;
            private String username;
            private int vip;
            private String vipExpiredAt;

            public int getAgency() {
                return agency;
            }

            public void setAgency(int agency) {
                this.agency = agency;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getFacilitator() {
                return facilitator;
            }

            public void setFacilitator(int facilitator) {
                this.facilitator = facilitator;
            }

            public int getIdentityAuthentication() {
                return identityAuthentication;
            }

            public void setIdentityAuthentication(int identityAuthentication) {
                this.identityAuthentication = identityAuthentication;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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
        }

        /**
         * Mirrors MyGeneralizeTeamBean field for field, so a helper that copies between the two
         * must list each of the eleven fields.
         */
        public static class InviterBean {

            /**
             * As in MyGeneralizeTeamBean, the four int fields default to 0 and the seven String
             * fields default to null.
             */
            private int agency;
            private String avatar;
            private int facilitator;
            private int identityAuthentication;
            private String num;
            private String sex;
            private String time;
            private String userId;
            private String username;
            private int vip;
            private String vipExpiredAt;

            public int getAgency() {
                return agency;
            }

            public void setAgency(int agency) {
                this.agency = agency;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getFacilitator() {
                return facilitator;
            }

            public void setFacilitator(int facilitator) {
                this.facilitator = facilitator;
            }

            public int getIdentityAuthentication() {
                return identityAuthentication;
            }

            public void setIdentityAuthentication(int identityAuthentication) {
                this.identityAuthentication = identityAuthentication;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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
        }
    }
}
