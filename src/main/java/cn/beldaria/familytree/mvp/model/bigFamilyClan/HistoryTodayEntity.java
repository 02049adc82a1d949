/*
 * Carries one history-today list item: an int id plus image, time, title and viewTimes. time and
 * viewTimes are Strings, so sorting or counting needs parsing first.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import java.io.Serializable;

public class HistoryTodayEntity implements Serializable {

    private int id;
    private String image;
    private String time;
    private String title;
    private String viewTimes;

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
