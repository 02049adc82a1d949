/*
 * Wraps one DataBean holding amount, particulars, payType and three time values, all as Strings.
 * data is null until setData runs, so readers must check it first.
 */
package cn.beldaria.familytree.entity;

public class OrderDetailEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * amount is text, so any sum or comparison needs parsing; nothing here rounds or formats
         * it.
         */
        private String amount;
        /**
         * doneTime, submitTime and time are three separate Strings; no code here orders them or
         * derives one from another.
         */
        private String doneTime;
        private String particulars;
        private String payType;
        private String submitTime;
        private String time;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDoneTime() {
            return doneTime;
        }

        public void setDoneTime(String doneTime) {
            this.doneTime = doneTime;
        }

        public String getParticulars() {
            return particulars;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
