/*
 * Base presenter that holds its view and context through weak references so it never keeps a
 * closed screen alive. It tracks a destroyed flag from the lifecycle calls its fragment forwards:
 * onDestroy sets it, and onViewCreated and onResume clear it. isInvalid combines that flag with
 * the liveness of view and activity so subclasses can skip work after teardown. The user id read
 * at construction is sent as token with reportAction.
 */
package cn.beldaria.familytree.mvp.base;

import android.app.Activity;
import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * mvp 模式 中presenter 的基类
 *
 * @param <T> 与Presenter关联的View
 */
public abstract class BaseMvpPresenter<T extends BaseMvpViewImpl> implements BaseMvpPresenterImpl {

    private WeakReference<T> viewRef;
    private WeakReference<Context> contextRef;
    private CompositeDisposable disposables;
    protected boolean destroyed;
    protected String token = "";

    public BaseMvpPresenter(Context context, T view) {
        destroyed = false;
        disposables = new CompositeDisposable();
        viewRef = new WeakReference<>(view);
        contextRef = new WeakReference<>(context);
        // Read once at construction; a later change of user is not picked up by this presenter.
        token = SpConstant.getInstance(context).getUserId();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public T getView() {
        return viewRef.get();
    }

    public boolean isInvalid(){
        // && binds tighter than ||, so the finishing/destroyed test applies only when the context
        // is an Activity; any other live context passes.
        return getView() == null || getContext() == null || destroyed || getContext() instanceof Activity && (((Activity)getContext()).isFinishing() || ((Activity)getContext()).isDestroyed());
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void onViewCreated() {
        destroyed = false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onViewInflated() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        destroyed = false;
    }

    @Override
    public void reportAction(final String  eventKey,String gid,String eventType,String eventTitle,String  eventRole) {
        // Fire-and-forget: the BaseObserver gets null, and success and failure are both ignored.
        NetworkApiHelper.getInstance().reportOperate(token,eventKey,gid,eventType,eventTitle,eventRole)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {

                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {

                    }
                });
    }

}
