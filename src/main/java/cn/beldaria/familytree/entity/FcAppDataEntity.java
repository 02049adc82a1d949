/*
 * Wraps a list of DataBean entries and an int total. Each entry holds two avatar strings,
 * descriptive text, a long id and an int level. Nothing here ties total to the list size.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FcAppDataEntity {

    private List<DataBean> data;
    /**
     * total is set separately and is not checked against data.size().
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        /**
         * avatar1 and avatar2 are independent strings; either may be null.
         */
        private String avatar1;
        private String avatar2;
        private String createAt;
        private String description;
        /**
         * hot is a String, so ranking by it needs parsing and a rule for null or non-numeric text.
         */
        private String hot;
        /**
         * id is a long, so values above 2147483647 fit without overflow.
         */
        private long id;
        /**
         * level is a primitive int and reads 0 when unset.
         */
        private int level;
        /**
         * pagesCount is a String despite holding a count, so arithmetic on it needs parsing first.
         */
        private String pagesCount;
        private String title;
        /**
         * type is free text; no allowed values are checked here.
         */
        private String type;
        private String url;
        private String username;

        public String getAvatar1() {
            return avatar1;
        }

        public void setAvatar1(String avatar1) {
            this.avatar1 = avatar1;
        }

        public String getAvatar2() {
            return avatar2;
        }

        public void setAvatar2(String avatar2) {
            this.avatar2 = avatar2;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(String pagesCount) {
            this.pagesCount = pagesCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
