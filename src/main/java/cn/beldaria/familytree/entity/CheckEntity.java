/*
 * Wraps a DataBean that carries a single status string; both data and status stay null until they
 * are set.
 */
package cn.beldaria.familytree.entity;

public class CheckEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
