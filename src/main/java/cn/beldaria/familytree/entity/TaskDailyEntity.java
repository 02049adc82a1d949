/*
 * Wraps one DataBean whose dailyAttendance list holds DailyAttendanceBean entries, each with a
 * single int status. DailyAttendanceBean is nested in the outer class rather than in DataBean, so
 * it is referenced as TaskDailyEntity.DailyAttendanceBean. AssignmentDayBean, nested inside
 * DataBean, repeats the field set of TaskEntity.DataBean as a separate type.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class TaskDailyEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The getter returns the stored reference, not a copy.
         */
        private List<DailyAttendanceBean> dailyAttendance;

        public List<DailyAttendanceBean> getDailyAttendance() {
            return dailyAttendance;
        }

        public void setDailyAttendance(List<DailyAttendanceBean> dailyAttendance) {
            this.dailyAttendance = dailyAttendance;
        }

        /**
         * Having the same fields as TaskEntity.DataBean does not make the two types
         * interchangeable; converting between them means copying each of the six fields.
         */
        public static class AssignmentDayBean {

            private String award;
            private String details;
            private String img;
            private String name;
            private int status;
            private String type;

            public String getAward() {
                return award;
            }

            public void setAward(String award) {
                this.award = award;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * dailyAttendanceStatus is a primitive int, so an entry built without it reads 0.
     */
    public static class DailyAttendanceBean {

        private int dailyAttendanceStatus;

        public int getDailyAttendanceStatus() {
            return dailyAttendanceStatus;
        }

        public void setDailyAttendanceStatus(int dailyAttendanceStatus) {
            this.dailyAttendanceStatus = dailyAttendanceStatus;
        }
    }
}
