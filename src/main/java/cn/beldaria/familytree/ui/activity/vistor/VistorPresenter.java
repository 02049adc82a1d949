/*
 * Loads visitor pages and sends friend requests through the network API, then reports results to
 * the view. Each request uses the activity's lifecycle and stops at its DESTROY event. Success
 * callbacks cast the view to VistorView, so the view given to the constructor must implement it.
 * Failures go to showMessage.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class VistorPresenter extends BasePresenter<BaseView> {
    private BaseView view;
    public VistorPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        // Caches the view once, so both callbacks use the instance passed at construction.
        this.view=getView();
    }
    public void loadVisitors(String page,String pageSize){
        // The current user id is read from SpConstant on each call, not passed in by the caller.
        String userId = SpConstant.getInstance(this.getContext()).getUserId();
        // bindUntilEvent(DESTROY) ends the request stream when the activity is destroyed, so no
        // callback reaches a finished screen.
        NetworkApiHelper.getInstance()
                .getVistorList(userId,page,pageSize)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<VistorEntity>(this) {
                    // Passes the server message on; the activity also uses this call to take back
                    // a failed load-more page.
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    // Casts to VistorView; a view that does not implement it would throw here.
                    @Override
                    protected void onSuccess(VistorEntity entity) {
                        ((VistorView) view).showVisitorData(entity);
                    }
                });
    }
    /**
     * position and entity are not part of the request; they are only handed back on success so the
     * activity can update that row.
     */
    public void addFriend(String fromUserId,String toUserId,int position,UserSimpleEntity entity) {
        NetworkApiHelper.getInstance()
                .applyFriend(fromUserId, toUserId, "")
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // Shows a fixed failure text instead of the server message.
                        view.showMessage("发送失败");
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((VistorView) view).onFriendRequestSent(position,entity);
                    }
                });
    }
}
