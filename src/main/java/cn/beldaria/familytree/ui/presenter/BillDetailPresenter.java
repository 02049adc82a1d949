/*
 * Loads an order's details by id and the invoice result for an order code, passing each to a view
 * cast to BillDetailView. Both calls return early when there is no lifecycle provider, stop at the
 * activity's DESTROY event, and let BaseObserver route the results. Failures show fixed texts
 * instead of the server's message.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.ui.view.BillDetailView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BillDetailPresenter extends BasePresenter<BaseView> {

    private BaseView view = getView();

    public BillDetailPresenter(LifecycleProvider lifecycleProvider,
                               Context context,
                               BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    //加载账单详情
    public void loadOrderDetail(String id) {
        if (getLifecycleProvider() == null)
            return;
        NetworkApiHelper.getInstance().getOrderDetail(id)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OrderDetailEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // The server's message and code are dropped; every failure shows the same
                        // "no form data found" text.
                        view.showMessage("未查询到表单数据");
                    }

                    @Override
                    protected void onSuccess(OrderDetailEntity response) {
                        ((BillDetailView) view).showOrderDetail(response);
                    }
                });
    }

    //根据订单号获取发票申请结果
    public void loadOrderInfo(String code) {
        if (getLifecycleProvider() == null)
            return;
        // Like loadOrderDetail, this chain stops at ActivityEvent.DESTROY.
        OtherApi.getInvoice(code)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage("服务异常");
                    }

                    // The whole wrapper, not just its data, is passed to showBillResult.
                    @Override
                    protected void onSuccess(NormalEntity<String> response) {
                        ((BillDetailView) view).showBillResult(response);
                    }
                });
    }
}
