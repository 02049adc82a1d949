/*
 * Holds an int code, a message and one DataBean with fileName and imgUrl strings, all accessed
 * through plain getters and setters.
 */
package cn.beldaria.familytree.entity;

public class UserHeadEntity {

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

    public static class DataBean {

        private String fileName;
        /**
         * This field is named imgUrl, while the similar UpLoadImageEntity.DataBean names it
         * imageUrl, so the two beans do not match by field name.
         */
        private String imgUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
