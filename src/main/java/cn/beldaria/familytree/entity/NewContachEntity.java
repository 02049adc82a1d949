/*
 * Carries a list of DataBean records together with a userId at the outer level. Each DataBean
 * holds every value as a String, including identityAuthentication and vip, which other classes
 * here keep as ints. It groups identity fields (id, userId, name, userName), phone fields
 * (mobiles, telephones) and fields such as initial, relationship and state. No method converts,
 * checks or derives a value; each getter returns what its setter stored.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class NewContachEntity {

    private List<DataBean> data;
    /**
     * This userId sits beside the list and is independent of the userId in each DataBean; nothing
     * keeps them equal.
     */
    private String userId;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class DataBean {

        private String avatar;
        private String id;
        /**
         * Held as a String, so it is null rather than 0 when never set, and callers must parse it
         * before any numeric test.
         */
        private String identityAuthentication;
        /**
         * initial is a separate field; nothing here derives it from name or userName.
         */
        private String initial;
        /**
         * mobiles and telephones are each one String; any list inside them is not split here.
         */
        private String mobiles;
        private String name;
        private String number;
        private String relationship;
        private String state;
        private String telephones;
        private String userId;
        private String userName;
        /**
         * Also a String, unlike the int vip of MyRelationEntity.DataBean and NewAddFriendEntity.
         */
        private String vip;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentityAuthentication() {
            return identityAuthentication;
        }

        public void setIdentityAuthentication(String identityAuthentication) {
            this.identityAuthentication = identityAuthentication;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getMobiles() {
            return mobiles;
        }

        public void setMobiles(String mobiles) {
            this.mobiles = mobiles;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTelephones() {
            return telephones;
        }

        public void setTelephones(String telephones) {
            this.telephones = telephones;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
