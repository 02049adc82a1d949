package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskListEntity;
import cn.beldaria.familytree.mvp.model.diary.MonthDiaryEntity;

public interface DiaryCalendarContract$ViewImpl extends BaseMvpViewImpl {
    void showMonthDiaries(MonthDiaryEntity entity);

    void showDiaryList(DiaryListEntity entity);

    /**
     * showTaskList and showDayTasks share DiaryTaskListEntity, so only the method called tells the
     * two results apart.
     */
    void showTaskList(DiaryTaskListEntity entity);

    void showDayTasks(DiaryTaskListEntity entity);

    void showResult(NormalEntity entity);
}
