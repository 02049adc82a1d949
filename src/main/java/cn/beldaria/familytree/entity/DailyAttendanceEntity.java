/*
 * Wraps a DataBean that carries a single award string; data and award stay null until they are
 * set.
 */
package cn.beldaria.familytree.entity;

public class DailyAttendanceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String award;

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }
    }
}
