/*
 * Shows an advertised web page in a WebView with an animated progress bar, and sends the back
 * button either through web history or to a screen chosen by the launching intent. onCreate sets
 * up the toolbar and calls setupWebView. setupWebView installs a chrome client that passes load
 * progress to animateProgress, or to fadeOutProgress once the page completes. The fields
 * lastProgress and loadComplete are shared between those callbacks and the animators. The target
 * URL comes from the "url" extra and may get the stored access token appended.
 */
package cn.beldaria.familytree.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.MyBackView;

public class AdWebActivity extends AppCompatActivity {
    /**
     * Bar value read just before each progress callback, used as the start point of the next
     * smoothing animation.
     */
    private int lastProgress;
    /**
     * Set when a load reaches 100 so the fade starts only once; cleared again when the fade
     * animation ends.
     */
    private boolean loadComplete = false;
    private MyBackView backView;
    private WebView webView;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_web);
        StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#130B20"));

        // Read once and captured by the back listener: "main" and "login" pick a screen to open
        // when history runs out, and any other value, including null, just closes the activity.
        final String to = getIntent().getStringExtra("to");
        backView = (MyBackView) findViewById(R.id.toolbar_back_view);
        backView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                // Web history comes first, so back steps through visited pages before leaving the
                // activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (to != null && to.equals("main")) {
                        Utilities.openActivity(AdWebActivity.this, MainActivity.class);
                        finish();
                    } else if (to != null && to.equals("login")) {
                        Utilities.openActivity(AdWebActivity.this, LoginNewActivity.class);
                        finish();
                    } else {
                        AdWebActivity.this.finish();
                    }
                }
            }
        });

        webView = (WebView) findViewById(R.id.ad_web);
        progressBar = (ProgressBar) findViewById(R.id.adweb_prograssbar);
        TextView token = (TextView) findViewById(R.id.toolbar_name);
        token.setText("活动详情");

        backView.setBackString("");


        setupWebView();

    }

    private void setupWebView() {
        // 配置WebView设置
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);// 开启本地DOM存储
        webView.setDrawingCacheEnabled(true);

        // 设置WebChromeClient来监听页面加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reading the bar before any change gives animateProgress its start value; if a
                // 300 ms animation is still running, this is its current intermediate value.
                lastProgress = progressBar.getProgress();

                // At 100 the bar jumps to full and starts fading; later values of 100 or more,
                // until the fade ends, go to animateProgress instead.
                if (newProgress >= 100 && !loadComplete) {
                    loadComplete = true;
                    progressBar.setProgress(newProgress);

                    fadeOutProgress(progressBar.getProgress());
                } else {
                    animateProgress(newProgress);
                }
            }
        });

        // 设置WebViewClient，页面开始加载时显示进度条
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page makes the bar visible and opaque again, undoing the hidden,
                // transparent state a finished fade leaves behind.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1.0f);

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, inside this activity.
                return false;
            }


        });

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // The token is joined with & or ? depending on whether the URL already has a query,
            // and only when isOwnSiteUrl returns true; for example /p?x=1 becomes
            // /p?x=1&access_token=<token>. With an empty or missing url extra nothing is loaded.
            if (url.contains("?")) {
                webView.loadUrl(url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "&access_token=" + SpConstant.getInstance(getApplicationContext()).getAccessToken() : ""));
            } else {
                webView.loadUrl(url + (cn.beldaria.familytree.utils.Utilities.isOwnSiteUrl(url) ? "?access_token=" + SpConstant.getInstance(getApplicationContext()).getAccessToken() : ""));

            }
        }
    }

    /**
     * 进度条数字平滑变化
     *
     * @param newProgress 要更新的进度
     */
    private void animateProgress(int newProgress) {
        // Animates the bar's progress property from the captured lastProgress to the new value
        // over 300 ms, slowing toward the end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
        progressAnimator.setDuration(300); // 设置动画持续时间
        progressAnimator.setInterpolator(new DecelerateInterpolator()); // 使用减速插值器
        progressAnimator.start();

    }

    /**
     * 渐变消失并重置进度
     */
    private void fadeOutProgress(int last) {
        // 渐变动画
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        // Fades the bar's alpha from 1 to 0 over 1.5 s while the update listener moves progress
        // from last toward 100.
        fadeOutAnimator.setDuration(1500); // 动画持续时间
        fadeOutAnimator.setInterpolator(new DecelerateInterpolator()); // 减速插值器
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Linear interpolation by the animated fraction: with last 60 and fraction 0.5
                // this gives 60 + 40 × 0.5 = 80, and at fraction 1 it reaches 100.
                int currentProgress = (int) (last + (100 - last) * fraction);
                progressBar.setProgress(currentProgress);
            }
        });
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the bar is invisible it is reset to 0 and hidden, so the next page starts
                // from empty, and loadComplete is cleared so a later completion can fade again.
                progressBar.setProgress(0); // 重置进度条
                progressBar.setVisibility(View.GONE);
                loadComplete = false;
            }
        });
        fadeOutAnimator.start(); // 开始渐变动画
    }


    // 确保在Activity销毁时销毁WebView
    @Override
    protected void onDestroy() {
        // Destroying the WebView here releases its resources before the activity is torn down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
