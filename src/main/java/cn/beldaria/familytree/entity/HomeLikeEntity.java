/*
 * The outer class declares no fields; the nested DataBean stores author, imageUrl, pageCount,
 * title, url and viewTimes, each as a string with a plain getter and setter.
 */
package cn.beldaria.familytree.entity;

public class HomeLikeEntity {

    public static class DataBean {

        private String author;
        private String imageUrl;
        /**
         * pageCount and viewTimes are both strings, so any counting or formatting needs a parse by
         * the caller, and that parse must cope with null and non-numeric text.
         */
        private String pageCount;
        private String title;
        /**
         * Stored as given; nothing here checks that url or imageUrl are well formed.
         */
        private String url;
        private String viewTimes;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }
    }
}
