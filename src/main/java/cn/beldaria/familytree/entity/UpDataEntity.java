/*
 * Carries an int code, a message string and one DataBean. The DataBean holds addressCode,
 * avatar_url, bornAt, originAddress, sex and userName strings. All classes are plain
 * getter-and-setter holders that store values as given.
 */
package cn.beldaria.familytree.entity;

public class UpDataEntity {

    /**
     * code is a primitive int, so it reads as 0 when never set and cannot signal absence on its
     * own.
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

    public static class DataBean {

        private String addressCode;
        /**
         * avatar_url keeps its underscore, and its accessors are named getAvatar_url and
         * setAvatar_url to match. Renaming the field alone would leave those accessor names
         * unchanged.
         */
        private String avatar_url;
        /**
         * bornAt is stored as text, so any date handling needs the caller to parse it.
         */
        private String bornAt;
        private String originAddress;
        private String sex;
        private String userName;

        public String getAddressCode() {
            return addressCode;
        }

        public void setAddressCode(String addressCode) {
            this.addressCode = addressCode;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getBornAt() {
            return bornAt;
        }

        public void setBornAt(String bornAt) {
            this.bornAt = bornAt;
        }

        public String getOriginAddress() {
            return originAddress;
        }

        public void setOriginAddress(String originAddress) {
            this.originAddress = originAddress;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
