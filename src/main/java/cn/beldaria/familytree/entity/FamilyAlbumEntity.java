/*
 * Holds a list of DataBean entries, each describing an album by id, name, content, cover, creator
 * name and user id, jurisdiction, counts and update time. Every value is a string except
 * newPhotoNumber, which is an int, so photoNumber and viewTimes need parsing before any
 * arithmetic.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyAlbumEntity {

    /**
     * Null until setData is called; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String cover;
        private String createName;
        /**
         * createUserId and createName are separate strings, and nothing here keeps them consistent
         * with each other.
         */
        private String createUserId;
        private String id;
        /**
         * Kept as a raw string; no set of allowed values is checked here.
         */
        private String jurisdiction;
        private String name;
        /**
         * An int that reads as 0 when unset, while photoNumber is a string. Comparing the two
         * means parsing photoNumber first, which throws NumberFormatException on non-numeric text.
         */
        private int newPhotoNumber;
        private String photoNumber;
        /**
         * Stays unparsed text; this class does no date handling.
         */
        private String updatedAt;
        /**
         * A string, so a count such as "12" must be parsed before it is incremented or compared.
         */
        private String viewTimes;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJurisdiction() {
            return jurisdiction;
        }

        public void setJurisdiction(String jurisdiction) {
            this.jurisdiction = jurisdiction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNewPhotoNumber() {
            return newPhotoNumber;
        }

        public void setNewPhotoNumber(int newPhotoNumber) {
            this.newPhotoNumber = newPhotoNumber;
        }

        public String getPhotoNumber() {
            return photoNumber;
        }

        public void setPhotoNumber(String photoNumber) {
            this.photoNumber = photoNumber;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }
    }
}
