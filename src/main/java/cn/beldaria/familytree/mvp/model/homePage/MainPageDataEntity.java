/*
 * Groups a code, a message and a responseStatus with lists of DictEntity entries,
 * HistoryTodayEntity items, AlbumBookEntity books and MainTaskEntity tasks, plus one
 * CalendarEntity. It only stores and returns these values, and no method reads across fields.
 * Every check on code or status, and every null test on the lists, is therefore left to the
 * caller.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;

import java.util.List;

public class MainPageDataEntity {

    /**
     * code and responseStatus are separate ints with no relation enforced between them; both read
     * 0 when unset.
     */
    private int code;
    /**
     * appList reuses DictEntity, so each entry carries the same label, value, url and image fields
     * as a dictionary record.
     */
    private List<DictEntity> appList;
    /**
     * calendar is a single object, not a list, and stays null until setCalendar is called.
     */
    private CalendarEntity calendar;
    private List<HistoryTodayEntity> histories;
    private String message;
    private List<AlbumBookEntity> myBooks;
    private int responseStatus;
    private List<MainTaskEntity> taskList;

    public List<DictEntity> getAppList() {
        return appList;
    }

    public CalendarEntity getCalendar() {
        return calendar;
    }

    public int getCode() {
        return code;
    }

    public List<HistoryTodayEntity> getHistories() {
        return histories;
    }

    public String getMessage() {
        return message;
    }

    public List<AlbumBookEntity> getMyBooks() {
        return myBooks;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public List<MainTaskEntity> getTaskList() {
        return taskList;
    }

    public void setAppList(List<DictEntity> appList) {
        this.appList = appList;
    }

    public void setCalendar(CalendarEntity calendar) {
        this.calendar = calendar;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHistories(List<HistoryTodayEntity> histories) {
        this.histories = histories;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyBooks(List<AlbumBookEntity> myBooks) {
        this.myBooks = myBooks;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTaskList(List<MainTaskEntity> taskList) {
        this.taskList = taskList;
    }
}
