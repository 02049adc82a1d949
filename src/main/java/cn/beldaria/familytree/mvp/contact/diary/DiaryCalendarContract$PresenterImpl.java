package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryCalendarContract$PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * This signature does not fix whether month starts at zero or one; callers and implementation
     * must agree.
     */
    void loadMonthDiaries(int year, int month);

    void selectDay(int day);

    void loadDiaryList(String familyId, String date, int loadType);

    void loadTaskList();

    void loadCurrentMonth();
}
