/*
 * Pairs a list of DataBean entries with a message string, both reachable through plain getters and
 * setters. Each DataBean carries strings such as name, familyName, description, cover and url,
 * together with an int pagesCount. No method checks, copies or transforms values, so whatever is
 * set is returned unchanged.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class SearchGenealogyEntity {

    /**
     * data stays null until set, so a caller that iterates it needs a null check first.
     */
    private List<DataBean> data;
    private String message;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String cover;
        private String coverName;
        private String createdAt;
        private String description;
        private String familyName;
        /**
         * index is kept as a String rather than a number, so any ordering or arithmetic on it
         * needs the caller to parse it.
         */
        private String index;
        private String name;
        /**
         * pagesCount is the only primitive field in DataBean and reads as 0 when never set. Every
         * other field is a String that stays null until set.
         */
        private int pagesCount;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCoverName() {
            return coverName;
        }

        public void setCoverName(String coverName) {
            this.coverName = coverName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
