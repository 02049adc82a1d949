/*
 * Drives the diary calendar screen by firing independent network requests through DiaryApi, each
 * signed with the inherited token and passed through RxSchedulers.applySchedulers(). Every method
 * subscribes a BaseObserver that checks isInvalid() first. It then forwards the parsed entity to
 * one dedicated view method, or the failure message to onRequestFailed. The methods share no state
 * beyond token and the view, and nothing here orders the requests, so the view must accept results
 * in whatever order they arrive.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.DiaryCalendarContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTaskListEntity;
import cn.beldaria.familytree.mvp.model.diary.MonthDiaryEntity;

public class DiaryClaendarPresenter extends BaseMvpPresenter<DiaryCalendarContract.ViewImpl>
        implements DiaryCalendarContract.PresenterImpl {
    public DiaryClaendarPresenter(Context context, DiaryCalendarContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadCurrentMonth() {
        // Sends only the token, with no year or month, and delivers the DiaryTaskListEntity to
        // showDayTasks. loadTaskList gets the same entity type from getJoinList but sends it to
        // showTaskList, so the two lists reach separate view slots.
        DiaryApi.getDiaryTaskList(token)
                .compose(RxSchedulers.<DiaryTaskListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryTaskListEntity>(null) {
                    @Override
                    protected void onSuccess(DiaryTaskListEntity diaryTaskListEntity) {
                        // Skipping the view call when isInvalid() is true keeps late responses
                        // away from getView(); each callback below repeats this guard for the same
                        // reason.
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDayTasks(diaryTaskListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        // Only the message reaches the view; the numeric code is dropped, so the
                        // view cannot tell failure kinds apart.
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadMonthDiaries(int year, int month) {
        // Year and month are forwarded as given, with no range check, so whatever month numbering
        // the caller uses reaches DiaryApi untouched.
        DiaryApi.getPersonDiaryData(token, year, month)
                .compose(RxSchedulers.<MonthDiaryEntity>applySchedulers())
                .subscribe(new BaseObserver<MonthDiaryEntity>(null) {
                    @Override
                    protected void onSuccess(MonthDiaryEntity monthDiaryEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showMonthDiaries(monthDiaryEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }


    @Override
    public void loadDiaryList(String personId, String date, int page) {
        // Passes token, then personId, date and page, with a fixed 20 after the page number;
        // DiaryListPresenter's method of the same name puts personId in the token's slot instead.
        DiaryApi.getPersonDiaryList(token, personId, date, page, 20)
                .compose(RxSchedulers.<DiaryListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryListEntity>(null) {
                    @Override
                    protected void onSuccess(DiaryListEntity diaryListEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showDiaryList(diaryListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadTaskList() {
        DiaryApi.getJoinList(token)
                .compose(RxSchedulers.<DiaryTaskListEntity>applySchedulers())
                .subscribe(new BaseObserver<DiaryTaskListEntity>(null) {
                    @Override
                    protected void onSuccess(DiaryTaskListEntity diaryTaskListEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showTaskList(diaryTaskListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void selectDay(int day) {
        // The chosen day number is sent to drawTaskReward, and the plain NormalEntity reply is
        // handed as-is to showResult.
        DiaryApi.drawTaskReward(token, day)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showResult(normalEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
