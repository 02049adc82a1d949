/*
 * Holds a list of reminder records as plain getter-and-setter beans: the outer object wraps a
 * single data list, and each DataBean carries one entry's fields. Both the wrapper and DataBean
 * implement Serializable, so an instance can be written through Java serialization if the list
 * implementation assigned to data is itself serializable. Nothing here validates or copies values,
 * and each setter stores exactly what it receives.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;
import java.util.List;

public class RemindEntity implements Serializable {

    /**
     * Null until setData is called. getData hands back the same list reference, so any change a
     * caller makes to the list is seen by every holder of this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String category;
        private String code;
        private String description;
        /**
         * dueDay, sex and top are primitive ints, so they read as 0 when never set. id is an
         * Integer and stays null when absent.
         */
        private int dueDay;
        private Integer id;
        private String name;
        private String reminderTime;
        private String reminderType;
        private int sex;
        private int top;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDueDay() {
            return dueDay;
        }

        public void setDueDay(int dueDay) {
            this.dueDay = dueDay;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public String getReminderType() {
            return reminderType;
        }

        public void setReminderType(String reminderType) {
            this.reminderType = reminderType;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }
}
