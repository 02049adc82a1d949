/*
 * Requests one page of status messages for a user and passes the result, or the server's error
 * message, to the AllSystemMessageView given at construction. The request runs through
 * RxSchedulers.applySchedulers and a BaseObserver bound to this presenter.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.ui.view.AllSystemMessageView;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * System messages (AllSystemMessageActivity): the system square (getSystemSquare), paged.
 */
public class AllSystemMessagePresenter extends BasePresenter<AllSystemMessageView> {

    public AllSystemMessagePresenter(LifecycleProvider lifecycleProvider, Context context, AllSystemMessageView view) {
        super(lifecycleProvider, context, view);
    }

    public void requestMessages(String userId, int page, int size) {
        // fetchUserStatusPage takes page, size, userId, so userId moves from first parameter here
        // to last argument there.
        FamilytreeApi.getInstance().fetchUserStatusPage(page, size, userId)
                .compose(RxSchedulers.<MultiEntity>applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onSuccess(MultiEntity entity) {
                        getView().showMessages(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Only the message reaches the view; the error code is dropped.
                        getView().showError(msg);
                    }
                });
    }
}
