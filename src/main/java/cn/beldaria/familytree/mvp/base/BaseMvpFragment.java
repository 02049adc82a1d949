/*
 * Base fragment that plugs a presenter, created by the subclass, into the fragment lifecycle and
 * forwards toast and loading calls to the host BaseActivity. onCreate builds the presenter and
 * shared helpers. onCreateView inflates getLayoutId(), binds ButterKnife, collects resizable views
 * and calls initViews. onViewCreated then runs initListeners and initData before notifying the
 * presenter, and the other lifecycle callbacks forward to the presenter when one exists. It also
 * keeps one visible child fragment per container id for switchFragment, starts WeChat or Alipay
 * payments from a server response, and routes background results back through a weakly held
 * Handler.
 */
package cn.beldaria.familytree.mvp.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.view.common.ChangeSizeRadioButton;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.alipay.sdk.app.PayTask;
import com.vellebex.android.socialsdk.WeChat;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * base fragment for mvp model
 *
 * @param <T> presenter
 */
public abstract class BaseMvpFragment<T extends BaseMvpPresenterImpl> extends Fragment implements BaseMvpViewImpl {

    public LogHelper logger;
    private T presenter;
    private BaseActivity activity;
    /**
     * Maps a container view id to the fragment last shown in it by switchFragment; entries are
     * only added or replaced, never removed.
     */
    private SparseArray<Fragment> fragments;
    Unbinder unbinder;
    /**
     * Null until initHandler is called; the Alipay branch of startPay posts its result through it,
     * so subclasses using that branch must call initHandler first.
     */
    public WeakHandler handler;
    /**
     * Resizable views found in this fragment's layout; stays null when there is no host activity
     * at inflation.
     */
    protected List<View> views;
    protected SpConstant spConstant;
    /**
     * Subclasses add their popups here so onStop can dismiss any still showing.
     */
    protected List<PopupWindow> popupWindows;

    /**
     * Holds the fragment only weakly so queued messages do not keep a destroyed fragment alive; a
     * message that arrives after the fragment is collected is dropped.
     */
    public static  class WeakHandler extends Handler{
        WeakReference fragmentRef;

        WeakHandler(BaseMvpFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseMvpFragment fragment = (BaseMvpFragment) fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(msg);
            }
        }
    }

    /**
     * Receives messages from handler on the thread whose looper created it; for the Alipay flow
     * msg.what is 1 and msg.obj is the Map returned by payV2.
     */
    protected void onHandleMessage(Message message){

    }

    /**
     * Handler() binds to the calling thread's looper, so call this from the main thread if the
     * messages touch views.
     */
    public void initHandler(){
        handler = new WeakHandler(this);
    }

    @Override
    public void showToast(String message) {
        activity.showToast(message);
    }

    public boolean isActivityValid(){
        return activity != null && activity.isActivityValid();
    }

    /**
     * Re-serializes the data of normalEntity to JSON and parses it into the payment entity for the
     * chosen channel; any payType other than "wx" is treated as Alipay. In each channel an empty
     * pay_url selects the native SDK payment, while a non-empty one opens a mini program page with
     * the URL passed as the qrCode parameter.
     */
    public void startPay(String payType,NormalEntity normalEntity){
        Gson gson = new Gson();
        if ("wx".equals(payType)){
            // Round-tripping through Gson turns the loosely typed data object into the typed
            // entity.
            WxPayEntity wxPayEntity = gson.fromJson(gson.toJson(normalEntity.getData()),WxPayEntity.class);
            if (TextUtils.isEmpty(wxPayEntity.getPay_url())) {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = wxPayEntity.getPartnerid();
                request.prepayId = wxPayEntity.getPrepayid();
                request.nonceStr = wxPayEntity.getNoncestr();
                request.timeStamp = wxPayEntity.getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = wxPayEntity.getSign();
                WeChat.getWXApi(getContext(), "YOUR_WECHAT_APP_ID").sendReq(request);
            }else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "pages/index/index?qrCode=" + wxPayEntity.getPay_url();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                WeChat.getWXApi(getContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
            }
        }else {
            ZfbEntity.DataBean alipayEntity = gson.fromJson(gson.toJson(normalEntity.getData()),ZfbEntity.DataBean.class);
            if (TextUtils.isEmpty(alipayEntity.getPay_url())) {
                final String payInfo = alipayEntity.getData();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the payment flow ends, which is why it runs on its
                        // own thread; the result map is then handed to onHandleMessage through
                        // handler.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else {
                // Opens the Alipay app through its URI scheme; startActivity throws
                // ActivityNotFoundException if no app handles the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index?qrCode=" + alipayEntity.getPay_url()));
                startActivity(intent);
            }

        }
    }

    /**
     * 在指定容器切换fragment
     *
     * @param resId 容器id
     * @param to    将显示的fragment
     */
    public void switchFragment(@IdRes int resId, Fragment to) {
        // Case trace: with nothing recorded for resId, to is added (or shown if already added) and
        // recorded; if to is already current, the transaction is dropped uncommitted; otherwise
        // the current fragment is hidden rather than removed, so it keeps its state, and to is
        // added or shown.
        Fragment current = fragments.get(resId);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current == null || current == to) {
            if (current == null) {
                if (!to.isAdded()) {
                    transaction
                            .add(resId, to)
                            .commit();
                } else {
                    transaction
                            .show(to)
                            .commit();
                }
                fragments.put(resId, to);
            }
            return;
        }
        if (!to.isAdded()) {
            transaction
                    .hide(current)
                    .add(resId, to)
                    .commit();
        } else {
            transaction
                    .hide(current)
                    .show(to)
                    .commit();
        }
        fragments.put(resId, to);
    }

    public void handleBack(){
        activity.handleBack();
    }

    public Fragment getFragment(@IdRes int resId) {
        return fragments.get(resId);
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showLoading(String tip) {
        activity.showLoading(tip);
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
        hideLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is any mvp BaseActivity (BaseMvpActivity or the plain one). Methods that
        // delegate to activity assume it is set.
        activity = (BaseActivity) getActivity();
        // The presenter exists before any view, so it can receive onViewInflated and onViewCreated
        // later.
        presenter = createPresenter();
        fragments = new SparseArray<>();
        logger = LogHelper.getInstance();
        spConstant = SpConstant.getInstance(getContext());
        popupWindows = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutId(), container, false);
        unbinder =  ButterKnife.bind(this,layout);
        if (activity != null){
            // Collects the resizable text views so updateTextSize can toggle them later.
            views = activity.findChangeSizeViews(layout);
        }
        // initViews runs before the presenter hears onViewInflated, so the presenter can rely on
        // views already set up.
        initViews(layout);
        if (presenter != null) {
            presenter.onViewInflated();
        }
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Appends a lifecycle trail entry to a shared static string, which grows with each onStart
        // and onDestroyView.
        Constants.cachedPath += getClass().getSimpleName()+" onDestroyView ->";
        // unbinder is set only in onCreateView, which always precedes this callback.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume for page analytics.
        MobclickAgent.onPause(getContext());
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        if (presenter != null){
            presenter.onResume();
        }
        // Reapplied on every resume so a text-size setting changed on another screen takes effect
        // on return.
        updateTextSize(spConstant.isTextSizeLarge());
    }

    @Override
    public void onStart() {
        super.onStart();
        Constants.cachedPath += getClass().getSimpleName()+" onStart ->";
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }

        // Dismisses still-visible popups so none outlive the visible fragment.
        if (popupWindows != null && popupWindows.size()>0){
            for (PopupWindow popupWindow : popupWindows){
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initListeners and initData can use the views bound there;
        // the presenter is told last.
        initListeners();
        initData();
        if (presenter != null) {
            presenter.onViewCreated();
        }
    }

    /**
     * Only ChangeSizeTextView and ChangeSizeRadioButton react; other views in the list are
     * skipped.
     */
    protected void updateTextSize(boolean isLarge){
        if (views != null && views.size() >0){
            for(View view : views){
                if (view instanceof ChangeSizeTextView){
                    ((ChangeSizeTextView)view).setEnlarged(isLarge);
                }else if (view instanceof ChangeSizeRadioButton){
                    ((ChangeSizeRadioButton)view).setEnlarged(isLarge);
                }
            }
        }
    }

    protected boolean hasPermission(@NonNull String permission){
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts at 0, so the first call compares against the epoch and is never fast.
     */
    private long lastClickTime;

    /**
     * @return true for a click that follows the previous one within 500 ms
     */
    protected boolean isFastClick() {
        // Example: clicks at t=1000 and t=1300 differ by 300 < 500, so the second is fast. The
        // time is updated on every call, fast or not, so a steady run of clicks 400 ms apart keeps
        // returning true.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    protected abstract int getLayoutId();

    /**
     * View初始化
     *
     * @param view 当前fragment 对应的view
     */
    protected abstract void initViews(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听事件
     */
    protected abstract void initListeners();

    /**
     * @return 当前的 presenter 对象
     */
    public T getPresenter() {
        return presenter;
    }

    /**
     * 初始化 presenter
     *
     * @return Presenter 对象
     */
    protected abstract T createPresenter();
}
