/*
 * Holds a list of per-member records, each with avatar and name strings plus two counts. The list
 * itself is null until set, and an empty list means there are no members.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class AlbumMemberEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field, including both counts, is a String. A caller must parse uploadPhotoNumber and
     * viewTimes before doing any arithmetic, and either one may be null.
     */
    public static class DataBean {

        private String avatar;
        private String name;
        private String uploadPhotoNumber;
        private String viewTimes;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUploadPhotoNumber() {
            return uploadPhotoNumber;
        }

        public void setUploadPhotoNumber(String uploadPhotoNumber) {
            this.uploadPhotoNumber = uploadPhotoNumber;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }
    }
}
