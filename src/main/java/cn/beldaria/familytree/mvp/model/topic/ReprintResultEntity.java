/*
 * Result of a reprint: status code, message, a title that can be overwritten, and a list of
 * content blocks in data.
 */
package cn.beldaria.familytree.mvp.model.topic;

import java.io.Serializable;
import java.util.List;

public class ReprintResultEntity implements Serializable {

    private int code;
    private List<DataBean> data;
    private String message;
    private String title;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One content block: a type string plus text and an image list. All three are settable, and
     * nothing here checks that the filled fields match the type value.
     */
    public static class DataBean implements Serializable {

        private List<String> images;
        private String text;
        private String type;

        public List<String> getImages() {
            return images;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
