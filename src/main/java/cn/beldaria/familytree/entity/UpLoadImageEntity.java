/*
 * Holds an int code, a message and one DataBean with a fileName and an imageUrl, all exposed
 * through plain accessors.
 */
package cn.beldaria.familytree.entity;

public class UpLoadImageEntity {

    /**
     * An unset code reads as 0, the int default.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested type with only two String fields, both null until set.
     */
    public static class DataBean {

        private String fileName;
        private String imageUrl;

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
    }
}
