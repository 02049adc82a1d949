/*
 * Fetches one page of getDailyBless data for a family, passes it to a QfListView, and shows errMsg
 * on failure.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.ui.view.QfListView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FamilyCiclerQfListPresenter extends BasePresenter<BaseView> {
/**
 * The cached view must implement QfListView, or the success cast throws.
 */
private BaseView view;

    public FamilyCiclerQfListPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
    }

    public void  loadQfList(String token, long familyId, int loadType, int pageSize){
        // loadType and pageSize are forwarded unchanged. The DESTROY binding comes before the
        // schedulers, so no callback reaches the view after the activity is destroyed.
        FamilyClanApi.getDailyBless(token, familyId, loadType, pageSize)
                .compose( getLifecycleProvider().bindUntilEvent( ActivityEvent.DESTROY ) )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<QfListEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code) {
                        // Failure shows the error text and leaves the list callback uncalled.
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess(QfListEntity response) {
                        ((QfListView)view).showQfList(response);
                    }
                });
    }
}
