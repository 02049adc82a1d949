/*
 * Base presenter that holds its context and view only through weak references, so a presenter that
 * outlives its screen does not keep that screen alive. getView does not return null: once the view
 * is gone it returns a proxy of the view interface whose methods do nothing. getContext falls back
 * to an application context found when the class loads or at the first attach. detach disposes
 * every subscription held in disposables.
 */
package cn.beldaria.familytree.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.NormalEntity;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class BasePresenter<T> {
    /**
     * Shared by all presenters; the static block sets it first, and attach fills it in if that
     * fails.
     */
    private static Context appContext = null;
    private static final InvocationHandler mvpViewHandler = new MvpViewInvocationHandler();
    private WeakReference<Context> contextRef;
    private WeakReference<T> viewRef;
    private T mvpView;
    private Class viewClass = null;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected LifecycleProvider lifecycleProvider;

    static {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null, (Object[]) null);
            if (application != null) {
                appContext = application;
            }
            if (appContext == null) {
                Application initialApplication = (Application) Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication")
                        .invoke(null, (Object[]) null);
                if (initialApplication != null) {
                    appContext = initialApplication;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Attaches at once; attach can be called again, and each call replaces both weak references.
     */
    public BasePresenter(LifecycleProvider provider,Context context,T view){
        lifecycleProvider = provider;
        attach(context,view);
    }


    private static class MvpViewInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every proxied call returns null, so a view method with a primitive return type
            // throws NullPointerException when it is called on the proxy.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T createMvpView(Class<T> viewClass) {
        return (T) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class[]{viewClass}, mvpViewHandler);
    }

    /**
     * Reads the first type argument of the direct generic superclass and caches it. For example, a
     * presenter declared as extending BasePresenter of LoginView yields LoginView. The presenter
     * must directly extend this class with a concrete class argument, or the casts fail.
     */
    private Class<T> getViewClass() {
        if (viewClass == null) {
            Type superClassType = getClass().getGenericSuperclass();
            ParameterizedType paramType = (ParameterizedType) superClassType;
            Type[] typeArguments = paramType.getActualTypeArguments();
            viewClass = (Class) typeArguments[0];
        }
        return viewClass;
    }

    /**
     * A missing, cleared or non-Activity context counts as finished, so getContext then uses the
     * application context.
     */
    private boolean isContextFinished() {
        if (contextRef == null) {
            return true;
        }
        Context context = contextRef.get();
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        } else {
            return true;
        }
    }

    public void attach(Context context, T view) {
        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(view);
        // Fills appContext only if the static block found nothing, and only from the first
        // non-null context.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }


    public void detach() {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if(lifecycleProvider!=null){
            lifecycleProvider = null;
        }
        // A disposed CompositeDisposable disposes anything added to it later, so a detached
        // presenter cannot start working subscriptions again.
        disposables.dispose();
    }
    public CompositeDisposable getDisposables(){
        return disposables;
    }

    /**
     * Example: after the activity calls finish, contextRef may still hold it, but isFinishing is
     * true, so the application context is returned.
     */
    protected Context getContext() {
        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
        }
        if (context == null || isContextFinished()) {
            context = appContext;
        }
        return context;
    }

    protected T getView() {
        T view = null;
        if (viewRef != null) {
            view = viewRef.get();
        }
        if (view == null) {
            if (mvpView == null) {
                mvpView = createMvpView(getViewClass());
            }
            view = mvpView;
        }
        return view;
    }
    /**
     * Returns the stored provider, or null once detach has cleared it.
     */
    protected LifecycleProvider getLifecycleProvider(){
        LifecycleProvider provider = null;
        if(lifecycleProvider!=null){
            provider = lifecycleProvider;
        }
        return provider;
    }

    /**
     * Formerly the piece BasePresenter$1. Both callbacks throw AbstractMethodError, so every use
     * must override them.
     */
    static class EmptyObserver extends BaseObserver<NormalEntity> {
        protected void onFailure(String msg, int errorCode) {
            throw new AbstractMethodError();
        }

        protected void onSuccess(NormalEntity data) {
            throw new AbstractMethodError();
        }

        protected EmptyObserver() {
            super(null);
        }
    }

    /** Reports a tap to the click statistics; the answer is not used. */
    public void reportClickEvent(String userId, String event, String page, String objId, String action, String deviceId) {
        FamilytreeApi.getInstance().reportAction(userId, event, page, objId, action, deviceId)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                    }
                });
    }
}
