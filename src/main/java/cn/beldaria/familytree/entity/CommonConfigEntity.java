/*
 * Response envelope with an int code, a message and one DataBean. The DataBean holds a
 * description, an imageUrl, an int number, a state string and a title. The class is not generic,
 * so every payload field is declared here instead of being supplied through a type parameter as in
 * ContentNormalEntity.
 */
package cn.beldaria.familytree.entity;

public class CommonConfigEntity {

    private int code;
    /**
     * Stays null when it was never set, so check it before reading any payload field.
     */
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

        private String description;
        private String imageUrl;
        /**
         * Reads as 0 when unset, so a real 0 cannot be told apart from a missing value.
         */
        private int number;
        /**
         * A free-form string; no set of allowed values is checked here.
         */
        private String state;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
