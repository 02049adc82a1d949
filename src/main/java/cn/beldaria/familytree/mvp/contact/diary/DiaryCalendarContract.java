package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskListEntity;
import cn.beldaria.familytree.mvp.model.diary.MonthDiaryEntity;

public class DiaryCalendarContract {

    public interface ViewImpl extends BaseMvpViewImpl {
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

    public interface PresenterImpl extends BaseMvpPresenterImpl {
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
}
