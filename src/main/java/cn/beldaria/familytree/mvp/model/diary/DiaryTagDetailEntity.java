/*
 * Wraps one tag detail record in a data object; every value except tagId is a String, counts
 * included, so any arithmetic on diaryCount or viewCount needs parsing first.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;

public class DiaryTagDetailEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Fields are only read here; with no setters, a field absent from the source stays null.
     */
    public static class DataBean implements Serializable {

        private String bgCover;
        private String description;
        private String diaryCount;
        private String imgUrl;
        private String joins;
        /**
         * The only numeric field; it reads 0 when never set, which cannot be told apart from a
         * real tag id of 0.
         */
        private int tagId;
        private String tags;
        private String title;
        private String viewCount;

        public String getBgCover() {
            return bgCover;
        }

        public String getDescription() {
            return description;
        }

        public String getDiaryCount() {
            return diaryCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJoins() {
            return joins;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getViewCount() {
            return viewCount;
        }
    }
}
