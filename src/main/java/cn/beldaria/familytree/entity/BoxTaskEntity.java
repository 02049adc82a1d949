/*
 * Wraps a single DataBean that holds three int counters named officialAccount, shareBox and
 * todayBox.
 */
package cn.beldaria.familytree.entity;

public class BoxTaskEntity {

    /**
     * Null until setData is called, so check getData() before reading any counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three counters are primitive ints and read as 0 when they were never set.
         */
        private int officialAccount;
        private int shareBox;
        private int todayBox;

        public int getOfficialAccount() {
            return officialAccount;
        }

        public void setOfficialAccount(int officialAccount) {
            this.officialAccount = officialAccount;
        }

        public int getShareBox() {
            return shareBox;
        }

        public void setShareBox(int shareBox) {
            this.shareBox = shareBox;
        }

        public int getTodayBox() {
            return todayBox;
        }

        public void setTodayBox(int todayBox) {
            this.todayBox = todayBox;
        }
    }
}
