/*
 * Wraps one list of ContentBean member records, each a flat set of profile strings plus two int
 * fields, with no logic beyond storing and returning them. FcMembersEntity also holds a list of
 * this same nested ContentBean, so any field added, removed or retyped here changes the records
 * seen through that class too.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyCiclermembersEntity {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Keeps the caller's list reference and does not copy it, so edits made to the list afterwards
     * are visible through getContent; null is stored as is.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, which is what lets FcMembersEntity name it as
     * FamilyCiclermembersEntity.ContentBean without an outer instance.
     */
    public static class ContentBean {

        private String avatar;
        /**
         * consecrateValue is a string, not a number, so anyone summing or sorting by it must parse
         * it and decide what to do when it is null or not numeric.
         */
        private String consecrateValue;
        private String description;
        /**
         * id is an int while userId is a String; they are separate fields and nothing here keeps
         * them in step.
         */
        private int id;
        /**
         * isFriend is a String rather than a boolean, so callers compare its text; nothing here
         * limits which values it may hold.
         */
        private String isFriend;
        private String mobile;
        /**
         * rank is a primitive int and reads 0 when never set.
         */
        private int rank;
        private String role;
        private String userAddress;
        private String userCompany;
        private String userId;
        private String userIntroduction;
        private String userJob;
        /**
         * userVip is a String like isFriend and role, with no set of allowed values checked here.
         */
        private String userVip;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getConsecrateValue() {
            return consecrateValue;
        }

        public void setConsecrateValue(String consecrateValue) {
            this.consecrateValue = consecrateValue;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserIntroduction() {
            return userIntroduction;
        }

        public void setUserIntroduction(String userIntroduction) {
            this.userIntroduction = userIntroduction;
        }

        public String getUserJob() {
            return userJob;
        }

        public void setUserJob(String userJob) {
            this.userJob = userJob;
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
