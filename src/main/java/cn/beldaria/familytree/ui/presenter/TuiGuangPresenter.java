/*
 * Loads one page of spread records for a user and spread type and gives the whole entity to the
 * view cast to TuiGuangView, or shows the failure reason.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.SpreadEntity;
import cn.beldaria.familytree.ui.view.TuiGuangView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class TuiGuangPresenter extends BasePresenter<BaseView> {

    /**
     * Captured after the super constructor has run and used by both callbacks.
     */
    private final BaseView view = getView();

    public TuiGuangPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }
    /**
     * Paging values arrive as strings, not ints, and are forwarded unchanged. The request is not
     * bound to a lifecycle event.
     */
    public void loadSpreadInfo(String userId,String spreadType,String pagenum,String pagesize){
        NetworkApiHelper.getInstance().getSpreadList(userId,spreadType,pagenum,pagesize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SpreadEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(SpreadEntity spreadEntity) {
                        ((TuiGuangView)view).showSpread(spreadEntity);
                    }
                });

    }
}
