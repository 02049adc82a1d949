/*
 * Holds a list of DataBean entries, each with a double amount, a createdAt string and a
 * description, plus a double field named today.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class CrashFlowEntity {

    private List<DataBean> data;
    /**
     * A double here, unlike the int field named today in CoinFlowEntity.
     */
    private double today;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public double getToday() {
        return today;
    }

    public void setToday(double today) {
        this.today = today;
    }

    public static class DataBean {

        /**
         * A double, so amounts such as 0.1 are stored approximately; round them before display or
         * comparison.
         */
        private double amount;
        private String createdAt;
        private String description;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
