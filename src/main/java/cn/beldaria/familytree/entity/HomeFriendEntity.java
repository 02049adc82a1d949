/*
 * The outer class has no fields; its nested DataBean is the record, holding address, avatar, id,
 * name and sex strings plus an integer vip.
 */
package cn.beldaria.familytree.entity;

public class HomeFriendEntity {

    public static class DataBean {

        private String address;
        private String avatar;
        /**
         * Id is a String, so callers comparing entries must use equals rather than ==.
         */
        private String id;
        private String name;
        private String sex;
        /**
         * Primitive int defaulting to 0 when unset, unlike the string fields beside it, which
         * default to null.
         */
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
