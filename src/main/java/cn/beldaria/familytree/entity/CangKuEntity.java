/*
 * Response object with an int code, a message, a total and a list of DataBean rows. Each row
 * describes a good by its ids, name, avatar, counts, expiry and creation times, medal limit and
 * remark. The outer class and DataBean both implement Serializable, so writing an instance writes
 * its rows too, provided the list implementation is itself serializable.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding or
 * removing members changes that value, and copies written before the change stop reading back.
 */
public class CangKuEntity implements Serializable {

    private int code;
    private List<DataBean> data;
    private String message;
    /**
     * total is a string even though code is an int; parse it before doing any arithmetic.
     */
    private String total;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Must stay Serializable, because serializing the outer object also serializes each row held
     * in data.
     */
    public static class DataBean implements Serializable {

        private String createdAt;
        /**
         * exchangeGoodId and exchangeNumber sit beside goodId and number; all four are primitive
         * ints and read as 0 when absent.
         */
        private int exchangeGoodId;
        private int exchangeNumber;
        /**
         * expireTime and createdAt are kept as raw strings; nothing here parses or compares them.
         */
        private String expireTime;
        private String goodAvatar;
        private int goodId;
        private String goodName;
        /**
         * A string like the rest of the descriptive fields; no limit is checked or applied in this
         * class.
         */
        private String medalLimit;
        private int number;
        private String remark;

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getExchangeGoodId() {
            return exchangeGoodId;
        }

        public void setExchangeGoodId(int exchangeGoodId) {
            this.exchangeGoodId = exchangeGoodId;
        }

        public int getExchangeNumber() {
            return exchangeNumber;
        }

        public void setExchangeNumber(int exchangeNumber) {
            this.exchangeNumber = exchangeNumber;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getGoodAvatar() {
            return goodAvatar;
        }

        public void setGoodAvatar(String goodAvatar) {
            this.goodAvatar = goodAvatar;
        }

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getMedalLimit() {
            return medalLimit;
        }

        public void setMedalLimit(String medalLimit) {
            this.medalLimit = medalLimit;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
