/*
 * Holds one history-today article reply: data is the article itself, last and next hold the id and
 * title of neighbouring entries, and recommendList holds further HistoryTodayEntity items. Every
 * member is read through a getter only.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;
import java.util.List;

public class HistoryTodayDetailEntity implements Serializable {

    private DataBean data;
    /**
     * LastBean and NextBean have the same id and title fields but are separate classes, so one
     * cannot be passed where the other is expected; either may be null when the reply lacks it.
     */
    private LastBean last;
    private NextBean next;
    private List<HistoryTodayEntity> recommendList;

    public DataBean getData() {
        return data;
    }

    public LastBean getLast() {
        return last;
    }

    public NextBean getNext() {
        return next;
    }

    public List<HistoryTodayEntity> getRecommendList() {
        return recommendList;
    }

    /**
     * Matches HistoryTodayEntity's fields plus content, but is a distinct type and cannot be used
     * in its place.
     */
    public static class DataBean implements Serializable {

        private String content;
        private int id;
        private String image;
        private String time;
        private String title;
        private String viewTimes;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getViewTimes() {
            return viewTimes;
        }
    }

    public static class LastBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class NextBean implements Serializable {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
