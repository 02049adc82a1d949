/*
 * Shows a web page named by the "url" intent extra in a WebView with JavaScript and DOM storage
 * on. The toolbar back button and the hardware back key step back through web history before
 * leaving the activity. The WebChromeClient's progress reports drive a ProgressBar. Reports below
 * 100 are eased toward the new value, and the first report of 100 starts a 1.5 second fade-out.
 * progressFinished and lastProgress are the state shared between that callback and the two
 * animation helpers.
 */
package cn.beldaria.familytree.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.view.MyBackView;

public class H5DetailActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private MyBackView backView;
    /**
     * Set when the fade-out starts and cleared when it ends, so a repeated report of 100 does not
     * start a second fade; while the fade runs, such reports take the easing branch instead.
     */
    private boolean progressFinished;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web);
        progressFinished=false;
        backView=findViewById(R.id.toolbar_back_view);
        // Goes back one page while the WebView has history; otherwise it falls through to
        // onBackPressed, the same path the system back button takes.
        backView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    onBackPressed();
                }
            }
        });

        webView = findViewById(R.id.ad_web);
        progressBar = findViewById(R.id.adweb_prograssbar);

        ((TextView) findViewById(R.id.toolbar_name)).setText("活动详情");
        initWebView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the activity was opened with "from" set to "notifa", MainActivity is started with
        // "main_page" 0 after this activity finishes.
        if (getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equals("notifa")){
            startActivity(new Intent(H5DetailActivity.this, MainActivity.class).putExtra("main_page",0));
        }
    }

    /**
     * Bar value read at the start of each progress callback and used as the start of the next
     * easing animation, so a running animation is continued from wherever it currently stands.
     */
    private int lastProgress;
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setDrawingCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                lastProgress = progressBar.getProgress();  // 获取上一次进度值
                // Example: with the bar at 30, a report of 70 eases 30 to 70 over 300 ms; a report
                // of 100 with no fade running sets 100 and starts the fade.
                if (newProgress >= 100 && !progressFinished) {
                    progressFinished = true;
                    // 确保最终进度为100
                    progressBar.setProgress(newProgress);
                    // 启动1.5秒的淡出动画
                    fadeOutProgress(progressBar.getProgress());
                } else {
                    animateProgress(newProgress);  // 启动平滑过渡动画
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A finished fade leaves the bar GONE with alpha 0, so both are reset for every
                // new navigation.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        //返回键优先回退网页历史
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's down event is handled, and it is consumed only when there is
                // web history; returning false lets the activity's own back handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        // Without a "url" extra nothing is loaded and the page stays blank.
        if (getIntent().getStringExtra("url") != null) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Eases the bar from lastProgress to newProgress over 300 ms; each call starts its own
     * animator.
     */
    private void animateProgress(int newProgress) {
        // 进度平滑过渡动画
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * The parameter hides the field of the same name; each frame sets progress to lastProgress +
     * (100 - lastProgress) × fraction, truncated by the int cast, e.g. a start of 80 at fraction
     * 0.33 gives 80 + 6.6, shown as 86.
     */
    private void fadeOutProgress(int lastProgress){
        // 淡出动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        alphaAnim.setDuration(1500);
        alphaAnim.setInterpolator(new DecelerateInterpolator());

        // 设置进度条平滑过渡到100%
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                int currentProgress = (int) (lastProgress + (100 - lastProgress) * animatedFraction);
                progressBar.setProgress(currentProgress);
            }
        });

        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Emptying and hiding the bar and clearing progressFinished lets the next page's
                // report of 100 start a fresh fade.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressFinished = false;
            }
        });

        alphaAnim.start();
    }
}
