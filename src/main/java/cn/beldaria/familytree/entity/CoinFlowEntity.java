/*
 * Holds a list of DataBean entries, each with a number, a createAt time string and a description,
 * plus an int field named today.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class CoinFlowEntity {

    private List<DataBean> data;
    /**
     * today is an int, while each entry's number is a double, so fractional entry values cannot be
     * added into it without rounding.
     */
    private int today;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public static class DataBean {

        /**
         * A double, so values such as 0.1 are stored approximately; round or format them before
         * display.
         */
        private double number;
        private String createAt;
        private String description;

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
