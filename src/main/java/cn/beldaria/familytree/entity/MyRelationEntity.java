/*
 * Wraps a list of DataBean records, each with an id, name, avatar, address, sex and relationship
 * text, a commonFriendNumber and two int fields. The wrapper adds nothing beyond the list, and no
 * accessor checks or converts its value.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MyRelationEntity {

    /**
     * Null until setData runs; getData hands back the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private String avatar;
        /**
         * commonFriendNumber is text rather than an int, so any sorting or arithmetic on it needs
         * parsing first.
         */
        private String commonFriendNumber;
        private String id;
        /**
         * identityAuthentication and vip are ints here, defaulting to 0, whereas
         * NewContachEntity.DataBean keeps the same-named fields as Strings.
         */
        private int identityAuthentication;
        private String name;
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String relationship;
        private String sex;
        private int vip;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCommonFriendNumber() {
            return commonFriendNumber;
        }

        public void setCommonFriendNumber(String commonFriendNumber) {
            this.commonFriendNumber = commonFriendNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIdentityAuthentication() {
            return identityAuthentication;
        }

        public void setIdentityAuthentication(int identityAuthentication) {
            this.identityAuthentication = identityAuthentication;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
