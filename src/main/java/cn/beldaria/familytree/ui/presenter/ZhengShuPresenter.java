/*
 * Fetches one user's certificate data through ZhengShuModel and passes the RzData to ZhengShuView.
 * Failures are shown as text, and the request is not tied to the activity lifecycle.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.RzData;
import cn.beldaria.familytree.ui.model.ZhengShuModel;
import cn.beldaria.familytree.ui.view.ZhengShuView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class ZhengShuPresenter extends BasePresenter<BaseView> {
    private BaseView view;
    private ZhengShuModel zhengShuModel;
    public ZhengShuPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
        super(lifecycleProvider,context,view);
        this.view =getView();
        // Each presenter creates its own model.
        zhengShuModel = new ZhengShuModel();
    }
    public void loadZhengShu(String userId){
        // The data of the reply goes to showCertificate unchanged.
        zhengShuModel.getCertificate(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<RzData>>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<RzData> response) {
                        ((ZhengShuView)view).showCertificate(response.getData());
                    }
                });
    }
}
