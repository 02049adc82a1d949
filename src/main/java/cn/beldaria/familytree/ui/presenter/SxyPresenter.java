/*
 * Loads one page of home news of a given type and passes the entity's data to the view cast to
 * SxyView, or shows the failure reason.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.ui.view.SxyView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SxyPresenter extends BasePresenter<BaseView> {

    private final BaseView view = getView();

    public SxyPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }

    /**
     * Bound to ActivityEvent.DESTROY, so the stream ends when the activity is destroyed and the
     * lifecycle provider must emit activity events. The type and paging values are forwarded
     * unchanged.
     */
    public void loadHomeNews(String type,int pagenum,int pagesize){
        NetworkApiHelper.getInstance().getHomeNews(type,pagenum,pagesize)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<HomeNewsEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {
                        view.showMessage(reason);
                    }

                    @Override
                    protected void onSuccess(HomeNewsEntity entity) {
                        ((SxyView)view).showNewsList(entity.getData());
                    }
                });
    }
}
