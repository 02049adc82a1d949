/*
 * Holds a single REWARD_URL string inside a DataBean. Its accessors keep the upper-case name as
 * getREWARD_URL and setREWARD_URL.
 */
package cn.beldaria.familytree.entity;

public class AppConfigEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The value is stored as given and is null until set.
         */
        private String REWARD_URL;

        public String getREWARD_URL() {
            return REWARD_URL;
        }

        public void setREWARD_URL(String REWARD_URL) {
            this.REWARD_URL = REWARD_URL;
        }
    }
}
