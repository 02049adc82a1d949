/*
 * Base activity that registers with ActivitiesManager for its lifetime and forwards each lifecycle
 * step to an optional presenter and to MobclickAgent. It also offers shared helpers: a
 * weak-reference Handler, a tag-based loading dialog, per-container fragment switching, click
 * throttling and a recursive view search. The handler, popupWindows and fragments are created in
 * onCreate and used by later lifecycle methods, so subclasses must call super.onCreate before
 * touching them. onStop dismisses registered popups; onDestroy clears the handler queue and
 * unbinds views before calling super.onDestroy.
 */
package cn.beldaria.familytree.mvp.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the mvp screens. onCreate: window mode and status bar, layout, view binding, presenter
 * (createPresenter, may be null), then initView/initViews, presenter.onViewInflated,
 * initListener/initListeners, initData and presenter.onViewCreated; initScreenSize after the first
 * layout. A subclass overrides the hooks it needs; each pair (initView/initViews,
 * initListener/initListeners) is called in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseMvpViewImpl {

    /**
     * getWindowMode(): the content is laid out under a translucent status bar.
     */
    public static final int MODE_STATUS_BAR = 1;
    /**
     * Milliseconds, compared against the System.currentTimeMillis gap in isFastClick.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    public LogHelper logger;
    public SpConstant spConstant;
    /**
     * Public so other code, such as BaseMvpActivity's Alipay thread, can send to it; it is built
     * in onCreate on the main thread, so its messages are handled there.
     */
    public WeakHandler handler;
    /**
     * Subclasses add popups here so onStop can dismiss them; BaseActivity never removes entries,
     * so each added popup stays referenced until the activity goes away.
     */
    protected List<PopupWindow> popupWindows;
    private BaseMvpPresenterImpl presenter;
    /**
     * Keyed by container id. It only records switches made through switchFragment, not fragments
     * added by other means.
     */
    private SparseArray<Fragment> fragments;
    private Unbinder unbinder;
    /**
     * Starts at 0, so the first isFastClick call returns false.
     */
    private long lastClickTime;

    /**
     * Holds the activity weakly; messages that arrive after it is collected are dropped.
     */
    public static class WeakHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        WeakHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added first and removed at the start of onDestroy, so the manager holds this activity
        // for its whole lifetime.
        ActivitiesManager.getInstance().addActivity(this);
        logger = LogHelper.getInstance();
        spConstant = SpConstant.getInstance(getApplicationContext());
        // Created before setContentView and the init hooks, so any of them may send messages
        // through handler.
        handler = new WeakHandler(this);
        popupWindows = new ArrayList<>();
        fragments = new SparseArray<>();
        // The default getWindowMode returns 0, so a subclass must override it to get the
        // translucent layout.
        if (getWindowMode() == MODE_STATUS_BAR) {
            StatusBarUtil.applyDefaultTranslucent(this);
        }
        StatusBarUtil.setStatusBarDarkMode(this, isLightStatusBar());
        setContentView(getLayoutId());
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Created after binding, so by the time onViewInflated runs after initView, the views are
        // bound.
        presenter = createPresenter();
        initView();
        initViews();
        if (presenter != null) {
            presenter.onViewInflated();
        }
        initListener();
        initListeners();
        initData();
        if (presenter != null) {
            presenter.onViewCreated();
        }
        // After the first layout, so the views have their sizes.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                initScreenSize();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Appends to one shared static string on every start of any screen, so it grows by one
        // entry each time, for example "MainActivity onStart ->".
        Constants.cachedPath += getClass().getSimpleName() + " onStart ->";
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so every resume reported has a matching
        // pause.
        MobclickAgent.onResume(this);
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
        // Popups registered in popupWindows do not stay showing once the screen is stopped.
        for (PopupWindow popupWindow : popupWindows) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ActivitiesManager.getInstance().removeActivity(this);
        // Drops everything still queued on handler, so no message reaches handleMessage after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Called last, so the cleanup above runs while the activity is still intact.
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * @return 当前页面的 presenter, null 表示没有
     */
    protected BaseMvpPresenterImpl createPresenter() {
        return null;
    }

    /**
     * Package-private; BaseMvpActivity.getPresenter casts this to its own presenter type.
     */
    BaseMvpPresenterImpl presenter() {
        return presenter;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Called once the content has been laid out.
     */
    protected void initScreenSize() {
    }

    /**
     * Messages sent through handler arrive here on the main thread.
     */
    protected void handleMessage(Message msg) {
        onHandleMessage(msg);
    }

    protected void onHandleMessage(Message msg) {
    }

    /**
     * true: dark status bar icons on a light status bar.
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    protected int getWindowMode() {
        return 0;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showLoading() {
        // An empty message leaves any earlier text in place, because showLoading(String) skips
        // setMessage for empty text.
        showLoading("");
    }

    @Override
    public synchronized void showLoading(String message) {
        try {
            // Every call uses the "loading" tag, so hideLoading finds the same dialog that
            // showLoading shows.
            LoadingDialog prev = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
            if (prev == null) {
                prev = new LoadingDialog();
            }
            if (!TextUtils.isEmpty(message)) {
                prev.setMessage(message);
            }
            // When the dialog is already visible, a new message is still applied above, but show
            // is not called again, so no second fragment with this tag is added.
            if (prev.getDialog() != null && prev.getDialog().isShowing()) {
                return;
            }
            prev.show(getSupportFragmentManager(), "loading");
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
    }

    @Override
    public synchronized void hideLoading() {
        try {
            LoadingDialog prev = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loading");
            if (prev != null && prev.getDialog() != null && prev.getDialog().isShowing()) {
                prev.dismiss();
            }
        } catch (Exception e) {
            LogHelper.getInstance().log(e.toString());
        }
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
        // The toast appears even when hideLoading finds no dialog to dismiss.
        hideLoading();
    }

    public boolean isActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public void handleBack() {
        onBackPressed();
    }

    public boolean checkPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true for a click that follows the previous one within FAST_CLICK_INTERVAL ms
     */
    protected boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 and 1300 ms give a 300 ms gap, which is under 500, so the second
        // is fast. lastClickTime is updated even on a fast click, so clicks arriving every 400 ms
        // all stay fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 在指定容器切换fragment: the fragment last switched into resId is hidden, to is added or shown.
     */
    public void switchFragment(@IdRes int resId, Fragment to) {
        Fragment current = fragments.get(resId);
        // Switching to the current fragment commits nothing, so repeated taps cause no
        // transaction.
        if (current == to) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Adding a fragment that is already added is an error, so an added one is only shown.
        if (!to.isAdded()) {
            transaction.add(resId, to);
        } else {
            transaction.show(to);
        }
        transaction.commit();
        // Recorded right after commit schedules the transaction, so findFragment reflects the
        // switch before the transaction runs.
        fragments.put(resId, to);
    }

    /**
     * @return the fragment last switched into resId, or null
     */
    public Fragment findFragment(@IdRes int resId) {
        return fragments.get(resId);
    }

    /**
     * The ChangeSizeTextView / ChangeSizeRadioButton views under root, depth first.
     */
    public List<View> findChangeSizeViews(View root) {
        List<View> views = new ArrayList<>();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // The root itself is never tested, and a non-ViewGroup root gives an empty list. A
                // match is added and then its own children are still searched, so nested matches
                // are returned too.
                if (child instanceof ChangeSizeTextView || child instanceof ChangeSizeRadioButton) {
                    views.add(child);
                }
                views.addAll(findChangeSizeViews(child));
            }
        }
        return views;
    }
}
