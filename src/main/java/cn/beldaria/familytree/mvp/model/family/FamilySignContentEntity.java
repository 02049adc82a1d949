/*
 * Holds one day's sign content under a field named date, typed DateBean, whose values are all
 * Strings, id included.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilySignContentEntity implements Serializable {

    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    /**
     * With no setters, every field stays null unless deserialization fills it, so each getter may
     * return null; id is a String, so it compares as text, not as a number.
     */
    public static class DateBean implements Serializable {

        private String chineseDay;
        private String content;
        private String day;
        private String id;
        private String pic;
        private String title;
        private String year;

        public String getChineseDay() {
            return chineseDay;
        }

        public String getContent() {
            return content;
        }

        public String getDay() {
            return day;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getYear() {
            return year;
        }
    }
}
