/*
 * Shared base for the app's screens. onCreate sets up preferences, the layout, view binding and
 * the presenter, collects the resizable text views, and then calls the subclass's initViews and
 * initData in that order. While a screen is resumed it is registered with the network interceptor,
 * so an expired-login signal reaches onLoginExpired. That handler clears the stored user, finishes
 * every tracked activity and opens the login screen. Loading feedback goes through one dialog
 * fragment tagged "loading", and every start or finish plays a slide-up or slide-down transition.
 */
package cn.beldaria.familytree.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.FamilyTreeInterceptor;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.LoadingDialog;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.CheckSafeUtil;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.igexin.sdk.PushManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * V is the view type the presenter talks to; onCreate casts this activity to V, so a subclass must
 * implement V.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends RxAppCompatActivity implements FamilyTreeInterceptor.InterceptorCallBack {
    public T presenter;
    /**
     * Filled once in onCreate from the whole decor view, so views added later are not part of it
     * and are never resized.
     */
    protected List<View> resizableViews;
    public SpConstant spConstant;
    private SparseArray<Fragment> fragments;//页面缓存
    /**
     * Holds this same activity, set in onCreate.
     */
    public Context activity;

    /**
     * Resets the stored user data and the shared user name; forceLogout calls it only after the
     * push alias has been unbound, because that unbind reads the stored user id.
     */
    private void clearUserData(){
        spConstant.resetUserData();
        Constants.userName = "";
    }

    /**
     * Called from onResume with the stored preference, so a size change made on another screen
     * shows up when the user comes back here; list entries of any other type are skipped.
     */
    protected void applyTextSizeMode(boolean isLarge) {
        if (resizableViews != null && resizableViews.size() > 0) {
            for (View view : resizableViews) {
                if (view instanceof ChangeSizeTextView) {
                    ((ChangeSizeTextView) view).setEnlarged(isLarge);
                } else if (view instanceof ChangeSizeRadioButton) {
                    ((ChangeSizeRadioButton) view).setEnlarged(isLarge);
                }
            }
        }
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The order of steps matters: the push alias is unbound with the stored user id, dashes
     * removed (for example "ab-12" becomes "ab12"), before clearUserData resets the stored user,
     * and every tracked activity is finished before login starts.
     */
    public void forceLogout(Activity activity,String msg){
        PushManager.getInstance().unBindAlias(getApplicationContext(), spConstant.getUserId().replace("-", ""), true);
        clearUserData();
        ContactsUtil.clearInstance();
        ActivitiesManager.getInstance().finishAllActivities();
        Intent intent = new Intent(activity, LoginNewActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair starts login in a fresh
        // task, so Back cannot return to the logged-out screens, and msg travels as the
        // "result_msg" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result_msg",msg);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Walks the tree depth first and also recurses into matched views. Example: a layout holding a
     * ChangeSizeTextView and a FrameLayout that wraps a ChangeSizeRadioButton yields [text view,
     * radio button]. A root that is not a ViewGroup yields an empty list.
     */
    protected List<View> collectResizableViews(View root) {
        List<View> views = new ArrayList<>();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ChangeSizeTextView || child instanceof ChangeSizeRadioButton) {
                    views.add(child);
                }
                views.addAll(collectResizableViews(child));
            }
        }
        return views;
    }

    /**
     * Hook that runs after super.onCreate but before the layout is set and before spConstant or
     * the presenter exist, so an override must not use them.
     */
    public void beforeCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CheckSafeUtil().checkEnvironment();
        beforeCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        spConstant = SpConstant.getInstance(getApplicationContext());
        fragments = new SparseArray<>();
        // A layout id of 0 skips setContentView, which lets a subclass that sets its content in
        // some other way return 0.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ActivitiesManager.getInstance().addActivity(this);
        // Binding happens after setContentView, so bound fields are ready from initViews on.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast; it fails at the presenter's first use of the view if the subclass
            // does not implement V.
            presenter.attach(this, (V) this);
        }
        // Collected after the layout is set but before initViews, so views that initViews inflates
        // are not included.
        resizableViews = collectResizableViews(getWindow().getDecorView());
        initViews();
        initData();
    }

    protected void applyEnterAnimation() {
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_hold);
    }

    protected void applyExitAnimation() {
        overridePendingTransition(R.anim.slide_hold, R.anim.slide_out_down);
    }

    /**
     * Delegates to showLoadingDialog.
     */
    public void showLoading(String msg, boolean cancel) {
        showLoadingDialog(msg);
    }

    /**
     * 关闭加载框
     */
    public synchronized void dismissLoading() {
        try {
            // The dialog is dismissed only while it is showing; any exception, such as one from
            // dismissing after the state is saved, is printed and swallowed.
            LoadingDialog prev = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
            if (prev != null && prev.getDialog() != null && prev.getDialog().isShowing()) {
                prev.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow finish so that the slide-down applies to this
        // transition.
        super.finish();
        applyExitAnimation();
    }

    /**
     * 显示加载
     *
     * @param msg
     */
    public synchronized void showLoadingDialog(String msg) {
        try {
            LoadingDialog prev = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
            if (prev == null) {
                prev = new LoadingDialog();
            }
            if (!TextUtils.isEmpty(msg)) {
                prev.setMessage(msg);
            }
            if (prev.getDialog() != null && prev.getDialog().isShowing()) {
                return;
            }
            prev.show(getSupportFragmentManager(), "loading");
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
    }

    //创建Presenter
    public abstract T createPresenter();

    //获取布局ID
    protected abstract int getLayoutId();

    //修改View状态
    public abstract void initViews();

    // 初始化数据
    public abstract void initData();

    @Override
    protected void onDestroy() {
        // Untracking comes first, so finishAllActivities no longer reaches a screen that is being
        // destroyed; the presenter then detaches, which disposes its subscriptions.
        ActivitiesManager.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The key is the simple class name, so only resumed screens receive onLoginExpired, and
        // two screens of the same class share one key.
        NetworkApiHelper.getInstance().getInterceptor().unregisterCallBack(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        NetworkApiHelper.getInstance().getInterceptor().registerCallBack(getClass().getSimpleName(), this);
        applyTextSizeMode(spConstant.isTextSizeLarge());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Appends a navigation trace, for example "MainActivity onStart ->MainActivity onStop ->".
        Constants.cachedPath = Constants.cachedPath + this.getClass().getSimpleName() + " onStart ->";
    }

    @Override
    protected void onStop() {
        super.onStop();
        Constants.cachedPath = Constants.cachedPath + this.getClass().getSimpleName() + " onStop ->";
    }

    @Override
    public void onLoginExpired() {
        // The message reaches the login screen through the "result_msg" extra.
        forceLogout(this,"登录信息失效，请重新登录");
    }

    @Override
    public void startActivity(Intent intent) {
        // The enter transition plays on every start, including the login start in forceLogout.
        super.startActivity(intent);
        applyEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyEnterAnimation();
    }
}
