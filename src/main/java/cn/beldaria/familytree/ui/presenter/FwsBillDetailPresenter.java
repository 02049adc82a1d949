/*
 * Loads one bill's detail through FwsBillDetailModel and passes the data to an FwsBillView, with
 * the request tied to the activity's DESTROY event. Errors skip the view and appear as a short
 * Toast on the presenter's context.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.widget.Toast;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FwsBillDetailEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.model.FwsBillDetailModel;
import cn.beldaria.familytree.ui.view.FwsBillView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FwsBillDetailPresenter extends BasePresenter<BaseView> {
/**
 * Cached from getView() and cast to FwsBillView on success.
 */
private BaseView view;
/**
 * A fresh model for each presenter, used only by loadBillDetail.
 */
private FwsBillDetailModel model;

    public FwsBillDetailPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
        this.model = new FwsBillDetailModel();
    }

    public void loadBillDetail(String billId){
        // The DESTROY binding is applied before the schedulers, so the callbacks stop once the
        // activity is gone.
        model.getBillDetail(billId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity<FwsBillDetailEntity>>(this) {
                    // Failures show the error message; the screen keeps
                    // whatever it showed before.
                    @Override
                    protected void onFailure(String errMsg, int code ) {
                        // A null errMsg produces no toast at all.
                        if (errMsg != null) {
                            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onSuccess( NormalEntity<FwsBillDetailEntity> response ) {
                        ( (FwsBillView) view ).showBillDetail(response.getData() );
                    }
                } );
    }
}
