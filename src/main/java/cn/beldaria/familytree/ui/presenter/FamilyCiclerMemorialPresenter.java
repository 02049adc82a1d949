/*
 * Loads, searches, saves and removes memorial entries, with one NetworkApiHelper request for each
 * public method. Every result goes through a BaseObserver: failures show errMsg through
 * showMessage, and successes call an FcAppDataView callback, so the view passed in must implement
 * FcAppDataView. No request is bound to the activity lifecycle, and the presenter keeps no state
 * besides the cached view.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.FcAppDataView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class FamilyCiclerMemorialPresenter extends BasePresenter<BaseView> {
/**
 * Cached from getView() at construction and cast to FcAppDataView in every success callback.
 */
private BaseView view;

    public FamilyCiclerMemorialPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
    }

    /**
     * Calls getAppDataList. targetId is captured by the observer and handed back with the
     * response, so the view receives the same targetId the request was made with.
     */
    public void loadMemorials(String token, long userId, String period, String targetId, int loadType, int pageSize){
        NetworkApiHelper.getInstance().getAppDataList(token, userId, period, targetId, loadType, pageSize)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<FcAppDataEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        // Failure shows the error text; the view's list callback is not called.
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( FcAppDataEntity response ) {
                        ( (FcAppDataView) view ).showAppData( response,targetId);
                    }
                } );
    }

    /**
     * Takes the same parameters and handles results the same way as loadMemorials, but calls
     * queryAppData. Both routes end in showAppData, so the callback alone does not show which one
     * produced the data.
     */
    public void searchMemorials(String token, long userId, String period, String targetId, int loadType, int pageSize){
        NetworkApiHelper.getInstance().queryAppData(token, userId, period, targetId, loadType, pageSize)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<FcAppDataEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( FcAppDataEntity response ) {
                        ( (FcAppDataView) view ).showAppData( response,targetId);
                    }
                } );
    }

    /**
     * Forwards bookId, remindUserId and remindTime to saveAppSubject. On success only onDataSaved
     * is called; the response body is not read.
     */
    public void updateMemorial(String token, String bookId, String remindUserId, String remindTime){
        NetworkApiHelper.getInstance().saveAppSubject(token, bookId, remindUserId, remindTime)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity >(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity response ) {
                        ( (FcAppDataView) view ).onDataSaved();
                    }
                } );
    }

    /**
     * Takes no targetId, and its result goes to showAppDataDetail rather than showAppData.
     */
    public void loadMemorialData(String token, long userId, String period, int loadType, int pageSize){
        NetworkApiHelper.getInstance().searchAppData(token, userId, period, loadType, pageSize)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<FcAppDataEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( FcAppDataEntity response ) {
                        ( (FcAppDataView) view ).showAppDataDetail( response);
                    }
                } );
    }
    /**
     * Sends memorialId through getItemDetail. On success, onDataDeleted is called without reading
     * the response.
     */
    public void deleteMemorial(String token, long memorialId ){
        NetworkApiHelper.getInstance().getItemDetail( token, memorialId )
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity>(this) {

                    @Override
                    protected void onFailure(String errMsg, int code) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity response ) {
                        ( (FcAppDataView) view ).onDataDeleted();
                    }
                } );
    }
}
