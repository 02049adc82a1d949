/*
 * Presenter for a user's work and school records that maps four view actions onto NetworkApiHelper
 * calls: a school search, and delete, update and add calls on curriculum vitae entries. Every
 * request runs through RxSchedulers.applySchedulers() and a BaseObserver built with null. Each
 * callback returns early when isInvalid() is true and sends failures to onRequestFailed. Each
 * success goes to its own view method, so the view can tell which action answered. No state is
 * kept between calls.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserWorkAndSchoolContract;

public class UserWorkAndSchoolPresenter extends BaseMvpPresenter<UserWorkAndSchoolContract.ViewImpl> implements UserWorkAndSchoolContract.PresenterImpl {

    public UserWorkAndSchoolPresenter(Context context, UserWorkAndSchoolContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Passes keyword to searchSchool with the fixed arguments 1 and 10000 and shows the result
     * with showSchoolList.
     */
    @Override
    public void deleteSchoolInfo(String keyword) {

        NetworkApiHelper.getInstance().searchSchool(keyword, 1, 10000)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SelectSchoolEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(SelectSchoolEntity selectSchoolEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showSchoolList(selectSchoolEntity);
                    }
                });
    }

    @Override
    public void deleteWorkInfo(String cardNo) {
        // Deletes the CV entry cardNo (its userExperienceId) and passes the answer to showCvInfo.
        NetworkApiHelper.getInstance().deleteCurriculumVitae(cardNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CurriculumVitaeEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(CurriculumVitaeEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The delete response is a CurriculumVitaeEntity shown through showCvInfo,
                        // a different view method from the showCvList used by saveSchoolInfo.
                        getView().showCvInfo(entity);
                    }
                });
    }

    /**
     * The arguments are reordered for updateCurriculumVitae: uid comes before cardNo, and major
     * moves after the two dates. A call saveSchoolInfo(c, u, s, m, t1, t2, d, id) therefore sends
     * (u, c, s, t1, t2, m, d, id), with cvId kept last. The response goes to showCvList.
     */
    @Override
    public void saveSchoolInfo(String cardNo, String uid, String school_name, String major, String time_s, String time_e, String descri, String cvId) {
        NetworkApiHelper.getInstance().updateCurriculumVitae(uid, cardNo, school_name, time_s, time_e, major, descri, cvId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CurriculumVitaeEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(CurriculumVitaeEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showCvList(entity);
                    }
                });
    }

    /**
     * addCurriculumVitae uses the same kind of reordering: uid before cardNo, then work_name,
     * start, end, work_descrip, and position last. A call saveWorkInfo(c, u, n, d, s, e, p)
     * therefore sends (u, c, n, s, e, d, p). Unlike saveSchoolInfo, no entry id is passed, and the
     * response goes to showCvSaveResult.
     */
    @Override
    public void saveWorkInfo(String cardNo, String uid, String work_name, String work_descrip, String start, String end, String position) {
        NetworkApiHelper.getInstance().addCurriculumVitae(uid, cardNo, work_name, start, end, work_descrip, position)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CurriculumVitaeEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(CurriculumVitaeEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showCvSaveResult(entity);
                    }
                });
    }
}
