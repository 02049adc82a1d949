/*
 * Fetches the daily task list, the daily attendance record and the user's profile info. Each is an
 * independent request whose result goes to the view cast to TaskView. None of the three requests
 * is bound to a lifecycle event. loadDailyTask reads the user id from SpConstant, while the other
 * two take it as an argument.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.TaskDailyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.ui.view.TaskView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class TaskPresenter extends BasePresenter<BaseView> {


    /**
     * Captured once after the super constructor has run. The callbacks in loadMineInfo test it for
     * null before use; the other callbacks do not.
     */
    private final BaseView view = getView();

    public TaskPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }
    /**
     * The stored user id is read from SpConstant at call time, so it is whatever id is saved when
     * the method runs.
     */
    public void loadDailyTask(){
        NetworkApiHelper.getInstance().getTaskDaily(SpConstant.getInstance(getContext()).getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TaskDailyEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(TaskDailyEntity taskDailyEntity) {
                        ((TaskView)view).showDailyTask(taskDailyEntity);
                    }
                });
    }

    public void loadDailyAttendance(String userId){
        NetworkApiHelper.getInstance().getDailyAttendance(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DailyAttendanceEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(DailyAttendanceEntity entity) {
                        ((TaskView)view).showAttendance(entity);
                    }
                });
    }

    /**
     * Unlike the other requests here, the observer is built with null instead of this presenter.
     * Both callbacks return early when no view was captured, so with a missing view the result is
     * dropped silently.
     */
    public void loadMineInfo(String userId){
        NetworkApiHelper.getInstance().getMineInfo(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MineInfoEntity>(null) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        if (view == null) return;
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(MineInfoEntity entity) {
                        if (view == null) return;
                        ((TaskView)view).showMineInfo(entity);
                    }
                });
    }
}
