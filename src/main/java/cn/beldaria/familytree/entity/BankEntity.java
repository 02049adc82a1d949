/*
 * Wraps a list of DataBean rows, each with a bank name, a card number, an int id and a status
 * string; the outer class adds nothing beyond the list.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class BankEntity {

    /**
     * Null until setData is called; nothing here creates an empty list, so check for null before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One card row; id is a primitive int and reads as 0 when it was never set.
     */
    public static class DataBean {

        private String bankName;
        private String cardNum;
        private int id;
        private String status;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
