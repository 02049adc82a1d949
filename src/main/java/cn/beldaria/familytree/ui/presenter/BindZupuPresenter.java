/*
 * Binds a genealogy to the current user by sending the user id with a code and a genealogy id,
 * then tells a view cast to BindZupuView through onZupuBound. The request goes through
 * NetworkApiHelper.verifyBankCard, stops at the activity's DESTROY event, and on failure shows the
 * server's message.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.ui.view.BindZupuView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BindZupuPresenter extends BasePresenter<BaseView> {

    private BaseView view = getView();

    public BindZupuPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
    }

    /**
     * Needs a non-null lifecycle provider, because the chain below binds to it without checking.
     * The response body is ignored on success.
     */
    public void bindZupu(String code, String zupuId) {
        NetworkApiHelper.getInstance().verifyBankCard(
                SpConstant.getInstance(getContext()).getUserId(),
                code, zupuId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(MultiEntity response) {
                        ((BindZupuView) view).onZupuBound();
                    }
                });
    }
}
