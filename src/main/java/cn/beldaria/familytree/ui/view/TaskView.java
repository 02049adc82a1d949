/*
 * Callbacks that give the screen three data sets: the mine info, the daily task data and the
 * attendance data.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;

/**
 * 任务中心界面
 */
public interface TaskView extends BaseView {
    /**
     * MineInfoEntity comes from the mvp model package, unlike the entity types the other two
     * methods take.
     */
    void showMineInfo(MineInfoEntity data);

    void showDailyTask(TaskDailyEntity data);

    void showAttendance(DailyAttendanceEntity data);
}
