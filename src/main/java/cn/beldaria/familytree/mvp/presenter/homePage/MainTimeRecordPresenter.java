/*
 * Sends time-record requests through FamilytreeApi and reports the outcome to the view. A delete
 * is reduced to a true/false refresh state, a comment post is returned with its text, a like's
 * success is not shown, and a page fetch asks for ten items. Each request is composed with
 * RxSchedulers.applySchedulers and subscribed at once, and callbacks that touch the view check
 * getView() first.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MainTimeRecordContract;

public class MainTimeRecordPresenter extends BaseMvpPresenter<MainTimeRecordContract.ViewImpl>
        implements MainTimeRecordContract.PresenterImpl {

    public MainTimeRecordPresenter(Context context, MainTimeRecordContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadTimeRecords(String id) {
        // Sends deleteStatus for id. The view gets true only for a non-null reply with code 0, so
        // a reply with code 1 gives false.
        FamilytreeApi.getInstance().deleteStatus(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(null) {

                    @Override
                    protected void onSuccess(DeleteEntity deleteEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showRefreshState((deleteEntity != null && deleteEntity.getCode() == 0));
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        // A failed request is also reported as false rather than through
                        // onRequestFailed, so the view cannot tell a refused delete from a network
                        // error.
                        getView().showRefreshState(false);
                    }
                });
    }

    @Override
    public void addTimeRecord(String status, String userId, final String content) {
        FamilytreeApi.getInstance().postComment(status,userId,content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<MyDyamicEntity>>(null){
                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> data) {
                        if (getView()!=null){
                            getView().showTimeRecordResult(data,content);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView()==null){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void loadTimeRecordsFiltered(String status, int createArr, String userId) {
        // status, createArr and userId go to likeStatus unchanged. Success leaves the view
        // untouched, and only failures are shown.
        FamilytreeApi.getInstance().likeStatus(status, createArr, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null){
                    @Override
                    protected void onSuccess(NormalEntity data) {
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView()!=null){
                            getView().onRequestFailed(msg);
                        }
                    }
                });
    }

    @Override
    public void loadTimeRecordsPage(String status, int page) {
        // Page size is fixed at 10 and page passes through unchanged, so page 3 calls
        // fetchUserPage with 3, 10 and status.
        int size = 10;
        FamilytreeApi.getInstance().fetchUserPage(page, size, status)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(null) {
                    @Override
                    protected void onSuccess(MultiEntity multiEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showMulti(multiEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
