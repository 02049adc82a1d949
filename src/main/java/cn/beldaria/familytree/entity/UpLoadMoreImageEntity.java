/*
 * Holds an int code, a message and a list of DataBean entries. Each entry carries fileName,
 * imageUrl, text and type strings plus its own list of image strings. Compared with
 * UpLoadImageEntity, data here is a list, and each entry adds images, text and type.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class UpLoadMoreImageEntity {

    private int code;
    /**
     * Null until set. getData returns this same list rather than a copy.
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

        private String fileName;
        private String imageUrl;
        /**
         * images is a second, nested list, so each entry can hold several strings besides the
         * single imageUrl. It is null when never set.
         */
        private List<String> images;
        private String text;
        private String type;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
