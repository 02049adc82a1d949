/*
 * Sends one feedback entry through NetworkApiHelper.submitFeedback and calls onQuestionSubmitted
 * on the view, which must implement OrderUqestionView, once the request succeeds.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.OrderUqestionView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class WalletQuestionPresenter extends BasePresenter<BaseView> {
    private BaseView view;
    public WalletQuestionPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView view) {
        super(lifecycleProvider,context,view);
        // The view comes from the base class and is later cast to OrderUqestionView.
        this.view =getView();
    }

    public void submitQuestion(String service_type, String userId, String title, String content, String appId){
        // The arguments are forwarded in order, and the request is bound to DESTROY. Failures are
        // ignored, so the view hears only of a successful submission.
        NetworkApiHelper.getInstance().submitFeedback(service_type,userId,title,content,appId)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        ((OrderUqestionView)view).onQuestionSubmitted();
                    }
                });
    }
}
