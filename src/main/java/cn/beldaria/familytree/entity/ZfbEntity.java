/*
 * Wraps an Alipay order under a data key. startPay parses the response data straight into the
 * nested DataBean, not into this outer class. It hands DataBean.data to PayTask.payV2 when pay_url
 * is empty, and otherwise puts pay_url into an alipays link.
 */
package cn.beldaria.familytree.entity;

public class ZfbEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The order string passed unchanged to PayTask.payV2 on a new thread.
         */
        private String data;
        private String number;
        private String pay_url;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }
}
