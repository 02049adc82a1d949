/*
 * Wraps a list of DataBean entries. Each entry holds string fields for avatar, createAt, hot,
 * level, love, name, url and user, plus an int vip. Access is through plain getters and setters
 * that store and return references as given.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class SearchJngEntity {

    /**
     * Null until setData runs. getData returns the stored list itself rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        private String createAt;
        private String hot;
        private String level;
        private String love;
        private String name;
        private String url;
        /**
         * user is a plain String, not a nested bean, so this entry carries only that one value for
         * it.
         */
        private String user;
        /**
         * vip is the only primitive field here and reads as 0 when unset. The eight String fields
         * stay null until set.
         */
        private int vip;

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

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
