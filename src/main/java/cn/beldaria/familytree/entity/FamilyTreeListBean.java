/*
 * Wraps a list of DataBean person records that mix strings, ints and one boolean. Each field is
 * returned exactly as last set. No field is derived from another, so flags such as birthday are
 * not computed from bornAt here.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyTreeListBean {

    /**
     * Stored by reference, with no copy made.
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
         * alive is a String, not a boolean, so callers compare its text; nothing here limits its
         * values.
         */
        private String alive;
        private String avatar;
        /**
         * birthday is a boolean read through isBirthday and defaults to false. It is set
         * independently of bornAt.
         */
        private boolean birthday;
        private String bornAt;
        /**
         * dueInfo is a free string and stays null until set.
         */
        private String dueInfo;
        private String id;
        private String mobile;
        private String name;
        /**
         * register and sex are primitive ints, so an unset value reads 0 and looks the same as a
         * real 0; no allowed set of codes is checked here.
         */
        private int register;
        private int sex;

        public String getAlive() {
            return alive;
        }

        public void setAlive(String alive) {
            this.alive = alive;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isBirthday() {
            return birthday;
        }

        public void setBirthday(boolean birthday) {
            this.birthday = birthday;
        }

        public String getBornAt() {
            return bornAt;
        }

        public void setBornAt(String bornAt) {
            this.bornAt = bornAt;
        }

        public String getDueInfo() {
            return dueInfo;
        }

        public void setDueInfo(String dueInfo) {
            this.dueInfo = dueInfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRegister() {
            return register;
        }

        public void setRegister(int register) {
            this.register = register;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
