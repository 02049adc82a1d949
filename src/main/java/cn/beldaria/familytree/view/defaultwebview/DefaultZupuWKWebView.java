/*
 * A WebView that carries the page-to-native bridge. Outside the layout editor, construction runs
 * init: it creates a dispatcher holding weak references to this view and its context, exposes it
 * to pages as window.webkit, applies settings, appends a user-agent suffix, and installs the
 * clients. Each page load shows a loading dialog until it finishes, and network images stay
 * blocked until the first page finishes. Links to another host are handed to an external app.
 * Quick repeated taps are dropped.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.beldaria.common.utils.Utilities;

import java.lang.ref.WeakReference;

public class DefaultZupuWKWebView extends WebView {
  DefaultNativeHandlerDispatcher dispatcher;
  Dialog requestDialog;
  /**
   * Starts true, becomes false at the first onPageFinished and stays false.
   */
  Boolean blockNetworkImage = true;
  /**
   * Time in milliseconds of the last ACTION_UP, read by dispatchTouchEvent.
   */
  long lastTouchTime = 0;

    public DefaultZupuWKWebView(Context context) {
        super(context);
        init();
        this.setClickable(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public DefaultZupuWKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        this.setClickable(true);
    }

    /**
     * No separator is added, so a versionCode of 42 turns "...Safari/537.36" into
     * "...Safari/537.36Zupu-develop42".
     */
    private String buildUserAgent(String userAgent, String suffix, int versionCode) {
        return userAgent + suffix + "-develop" + versionCode;
    }

    /**
     * init calls this first because configureSettings registers this.dispatcher as the bridge
     * object.
     */
    private void initDispatcher() {
        this.dispatcher = new DefaultNativeHandlerDispatcher(new WeakReference<>(getContext()));
        this.dispatcher.webView = new WeakReference<>(this);
    }

    @android.annotation.SuppressLint({"SetJavaScriptEnabled"})
    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//启用JavaScript
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);//设置是否显示缩放按钮，默认false
        settings.setLoadWithOverviewMode(true);//设置是否使用WebView推荐的窗口，默认false
        settings.setAppCacheEnabled(true);//是否使用缓存
        settings.setDatabaseEnabled(true);//开启数据库存储
        settings.setGeolocationEnabled(true);//开启地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置最大缓存
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置插件状态
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLightTouchEnabled(true);//设置用户能够使用可以模拟触摸点击事件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Zero leaves the starting scale to the WebView default, which works with the overview
        // mode set above.
        setInitialScale(0);
        settings.setBlockNetworkImage(blockNetworkImage);//开始时阻塞网络图片，页面加载完成后再去掉阻塞
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);//字体固定
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Pages reach the dispatcher as window.webkit and send it one JSON string per call.
        addJavascriptInterface(this.dispatcher, "webkit");
        setWebChromeClient(new DefaultZupuWkChromeClient());
    }

    private void appendUserAgent(String append) {
        try {
            // If the package lookup fails, the user agent is left unchanged and only the stack
            // trace is printed.
            int versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
            String userAgentString = getSettings().getUserAgentString();
            getSettings().setUserAgentString(buildUserAgent(userAgentString, append, versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setupWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String s) {
                closeRequestDialog();
                // The flag is cleared before the check below so that the setter receives false.
                // After the first page, the check fails and nothing more is done.
                DefaultZupuWKWebView.this.blockNetworkImage = Boolean.FALSE;//页面加载完成，去掉网络图片的阻塞
                webview.setVisibility(View.VISIBLE);
                if (DefaultZupuWKWebView.this.getSettings().getBlockNetworkImage()) {
                    DefaultZupuWKWebView.this.getSettings().setBlockNetworkImage(blockNetworkImage);
                }
                super.onPageFinished(webview, s);
            }

            @Override
            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);
                showRequestDialog("加载中...", false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Same-host links are loaded again into this view. Both paths return true, so the
                // WebView never follows a link by itself.
                if (openOutside(webView, url)) {
                    return true;
                }
                webView.loadUrl(url);
                return true;//返回true是系统不处理，自己处理
            }
        });
    }

    /**
     * 链接不在当前页面的主机上时交给外部应用打开，不在带原生桥的页面里加载
     */
    public static boolean openOutside(WebView webView, String url) {
        String currentUrl = webView.getUrl();
        if (currentUrl == null || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(currentUrl).getHost())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("DefaultZupuWebView", "No activity for " + url);
            }
            // Returns true even when no app could open the link, so the link is still not loaded
            // here.
            return true;
        }
        return false;
    }

    public void closeRequestDialog() {
        if (this.requestDialog != null) {
            this.requestDialog.dismiss();
            // Clearing the field lets close and show be called repeatedly without dismissing the
            // same dialog twice.
            this.requestDialog = null;
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        int scrollRange = super.computeVerticalScrollRange();
        Log.i("DefaultZupuWebView", "computeVerticalScrollRange" + scrollRange);
        return scrollRange;
    }

    @Override
    public void destroy() {
        removeAllViews();
        this.setVisibility(View.GONE);
        // This clears every child of the parent, not only this view, before the WebView is torn
        // down.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) (getParent())).removeAllViews();
        }
        releaseAllWebViewCallback();
        super.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // An ACTION_UP within the double-tap timeout of the previous one is consumed and not
        // passed on. The timestamp still moves forward, so with a 300 ms timeout, ups at 0, 200
        // and 450 ms drop both the second and the third. Because lastTouchTime starts at 0, the
        // first up always passes.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            long current = System.currentTimeMillis();
            if (current - this.lastTouchTime <= ViewConfiguration.getDoubleTapTimeout()) {
                this.lastTouchTime = current;
                return true;
            }
            this.lastTouchTime = current;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void execute_javascript(String javaScript) {
        // loadUrl is called directly, so callers must be on the UI thread.
        // DefaultNativeHandler.executeJavascript posts for this reason.
        loadUrl("javascript:" + javaScript);
    }

    public DefaultNativeHandlerDispatcher getDefaultNativeHandlerDispatcher() {
        return this.dispatcher;
    }

    public void init() {
        // Skips setup in the layout editor, where the dispatcher and settings are not needed.
        if (!this.isInEditMode()) {
            initDispatcher();
            configureSettings();
            appendUserAgent("Zupu");
            setWebChromeClient(new DefaultZupuWkChromeClient());
            setupWebViewClient();
        }
    }

    public void releaseAllWebViewCallback() {
    }

    public void runZupuJs(String javaScript) {
        // For example, "refresh()" runs javascript:window.AndroidNativeAdapter.refresh().
        execute_javascript("window.AndroidNativeAdapter." + javaScript);
    }

    public void showRequestDialog(String message, boolean isLock) {
        // Any open dialog is dismissed first, so at most one loading dialog is held. The new one
        // closes on back or an outside touch.
        if (this.requestDialog != null) {
            this.requestDialog.dismiss();
            this.requestDialog = null;
        }
        this.requestDialog = Utilities.createDialog(this.getContext(), message);
        this.requestDialog.setCancelable(true);
        this.requestDialog.setCanceledOnTouchOutside(true);
        this.requestDialog.show();
    }
}
