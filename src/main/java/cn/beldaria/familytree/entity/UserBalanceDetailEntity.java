/*
 * Wraps a list of DataBean entries, each with an int amount and type plus orderNum, particulars,
 * subjectId and time strings, all exposed through plain accessors.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class UserBalanceDetailEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * amount is an int here, whereas UserBalanceEntity.DataBean keeps amount as a double.
         * Fractional values cannot be stored in this field, and an unset amount reads as 0.
         */
        private int amount;
        private String orderNum;
        private String particulars;
        private String subjectId;
        /**
         * time is text, so ordering entries by time needs the caller to parse it.
         */
        private String time;
        private int type;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getParticulars() {
            return particulars;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
