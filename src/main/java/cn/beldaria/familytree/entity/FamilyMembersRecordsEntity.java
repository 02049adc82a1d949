/*
 * Wraps an int code, a message string and a list of DataBean records. Each record has an address,
 * content, an image url, a time string and a title, all of them strings. The class stores values
 * and checks none of them.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyMembersRecordsEntity {

    /**
     * code is a primitive int and reads 0 until set.
     */
    private int code;
    /**
     * The list is stored by reference; null stays null until setData is called.
     */
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

        private String address;
        private String content;
        /**
         * imageUrl holds one string, so any record carries at most one url here.
         */
        private String imageUrl;
        /**
         * occuredAt stays an unparsed string; nothing here reads it as a date or checks its
         * format.
         */
        private String occuredAt;
        private String title;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOccuredAt() {
            return occuredAt;
        }

        public void setOccuredAt(String occuredAt) {
            this.occuredAt = occuredAt;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
