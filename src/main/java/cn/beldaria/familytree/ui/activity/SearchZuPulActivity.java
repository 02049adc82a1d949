/*
 * Hosts a WebView that loads the URL given in the launching intent and turns certain navigations
 * into native actions: closing, a full-page poster screenshot, share sheets, the membership page,
 * the task screen, payment apps and phone dialing. Any other link is loaded again in place with a
 * Referer header. Page file inputs go through a Matisse image picker, then a square crop, then
 * background compression with RxJava, and the result is handed to whichever WebView file callback
 * is pending. The poster flow keeps the captured page in posterBitmap, which the QQ and WeChat
 * buttons then send from a thread pool. Crop outputs are collected in tempFiles and deleted in
 * onDestroy.
 */
package cn.beldaria.familytree.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.zup.crop.Crop;
import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.other.WebShareEntitiy;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.GuideZpPopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.vellebex.android.socialsdk.share.SocialShareProxy;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for the toolbar and poster-popup buttons, and as the
 * WebSharePopWindow callback for sharing the page to a WeChat chat or to the timeline.
 */
public class SearchZuPulActivity extends AppCompatActivity implements View.OnClickListener, WebSharePopWindow.WebSharePopCallBack {
    private WebView webView;
    private ProgressBar progressBar;
    private WebSharePopWindow sharePopWindow;
    /**
     * Bar value read at the start of each progress callback; animateProgressTo starts its
     * animation from here.
     */
    private int lastProgress;
    private SdkTopPop posterSharePop;
    private File shareImageFile;
    private Bitmap posterBitmap;
    /**
     * Set when progress first reaches 100 so the fade-out runs only once per load; the fade's end
     * listener clears it again.
     */
    private boolean progressFinished = false;
    /**
     * Maps a tapped page image to its index in the page's image list and opens the image browser
     * there. Holds the Context passed in, which is this activity when created in initWebView.
     */
    public static class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Returns the last index whose entry equals img, or 0 when img is absent. For example, img
         * "b" with imgs ["a","b","c"] opens at 1; with ["b","x","b"] it opens at 2.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imgs) {
            ArrayList<String> photos = new ArrayList<>();
            int pos = 0;
            for (int i = 0; i < imgs.length; i++) {
                photos.add(imgs[i]);
                if (imgs[i].equals(img)) {
                    pos = i;
                }
            }
            ImageBrowseActivity.startWithImages(context, photos, pos);
        }
    }

    private JavascriptInterface jsInterface;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_CHOOSE = 1550;
    /**
     * Output file of the crop in progress; set by startCrop and cleared once its compressed copy
     * has been delivered.
     */
    private File cameraFile;
    /**
     * Pending Lollipop-style chooser callback from onShowFileChooser. Each path through
     * permission, picker, crop and compression ends by calling it, with null meaning cancel, and
     * then clearing it.
     */
    private ValueCallback<Uri[]> filePathCallback;


    /**
     * Builds a bitmap as tall as the scaled page content and fills it one viewport at a time from
     * the bottom up. For example, content height 1000 at scale 2.0 gives 2000 px; with an 800 px
     * view the slices start at 1200, 400 and then 0, and the last slice redraws 400 to 800. The
     * WebView is left scrolled to the top. RGB_565 stores no alpha, at 2 bytes per pixel.
     */
    private Bitmap captureWebViewBitmap(WebView webView) {
        int contentH = webView.getContentHeight();//Html 高度
        float originScale = webView.getScale();//原始缩放比例
        int webViewH = (int) (contentH *originScale);//原始webView 高度

        int width = webView.getWidth();//获取宽度

        //以Html 实际高度来创建inage
        Bitmap bitmap = Bitmap.createBitmap(width, webViewH, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        int height = webView.getHeight();

        //从底部开始逐屏向上滚动绘制，直到顶部
        while (webViewH > 0) {
            if (webViewH < height) {
                webViewH = 0;
            } else {
                webViewH -= height;
            }
            // Save, clip and restore limit each draw to its own slice, so the clips do not stack
            // across passes.
            canvas.save();
            canvas.clipRect(0, webViewH, width, webViewH +height);
            // Scrolling makes the WebView render the part of the page that belongs in this slice.
            webView.scrollTo(0, webViewH);
            webView.draw(canvas);//最後一块就会多绘制
            canvas.restore();
        }

        return bitmap;
    }


    /**
     * 判断是否安装了支付宝
     */
    public static boolean isAlipayInstalled(Context c) {
        // True when any installed activity handles the payment app's custom scheme; the check is
        // by intent resolution, not by package name.
        Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
        ComponentName component = intent.resolveActivity(c.getPackageManager());
        return component != null;
    }



    /**
     * When true, onRestart reloads the page once and resets the flag.
     */
    private boolean needReload;

    /**
     * Created only when the guide popup is scheduled; onStop drops its pending task.
     */
    private Handler handler;

    private SpConstant spConstant;

    /**
     * Launch-source extra; "zp" enables the one-time guide popup in onCreate.
     */
    private String from;

    /**
     * Resets both fields so each call inflates a new popup and captures the page again. The
     * capture stays in posterBitmap for the share buttons, whose clicks go to onClick. The
     * full-screen popup is anchored at the origin of the window that holds progressBar.
     */
    private void showPosterSharePop() {
        posterSharePop = null;
        posterBitmap = null;
        if (posterSharePop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_poster_share, null);
            ImageView iv = view.findViewById(R.id.pop_postershare_iv);
            ImageView iv_qq = view.findViewById(R.id.pop_postershare_qq_iv);
            ImageView iv_wx = view.findViewById(R.id.pop_postershare_wx_iv);
            ImageView iv_wxcicler = view.findViewById(R.id.pop_postershare_wxcicler_iv);
            ImageView iv_cacle = view.findViewById(R.id.pop_postershare_cacle_iv);
            if (posterBitmap == null)
                posterBitmap = captureWebViewBitmap(webView);
            iv.setImageBitmap(posterBitmap);

            iv_qq.setOnClickListener(this);
            iv_wx.setOnClickListener(this);
            iv_cacle.setOnClickListener(this);
            iv_wxcicler.setOnClickListener(this);

            posterSharePop = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        posterSharePop.showAtLocation(progressBar, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Fades the bar out over 1500 ms while filling it from the given value to 100. For example,
     * starting at 60, an animated fraction of 0.5 gives 60 + 40 × 0.5 = 80. At the end the bar is
     * reset to 0 and hidden, and progressFinished is cleared so the next load can fade again. The
     * parameter hides the field of the same name.
     */
    private void animateProgressHide(int lastProgress) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        alpha.setDuration(1500);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                int offset = 100 - lastProgress;
                progressBar.setProgress((int) (lastProgress + offset * fraction));
            }
        });
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressFinished = false;
            }
        });
        alpha.start();
    }

    /**
     * Animates from the field lastProgress, just read from the bar, to the new value over 300 ms.
     * Each callback starts a new animator and does not cancel earlier ones.
     */
    private void animateProgressTo(int progress) {
        ObjectAnimator alpha = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, progress);
        alpha.setDuration(300);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.start();
    }

    /**
     * Legacy single-Uri chooser callback, used by the crop branch when filePathCallback is null.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Last Uri delivered to the legacy callback; cancelFileChooser and the cancel branch resend it
     * instead of null once it is set.
     */
    private Uri fileUri;
    /**
     * Last array delivered to filePathCallback; it is resent on a later cancel in the same way as
     * fileUri.
     */
    private Uri[] fileUris;
    /**
     * Must run after webView and progressBar are bound, as onCreate does. It configures settings,
     * installs the chrome client, the navigation client and the back-key handler, then loads the
     * "url" extra; an empty extra shows a toast and finishes.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setDomStorageEnabled(true);
        // Mixed content is allowed only on API levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        jsInterface = new JavascriptInterface(this);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setDrawingCacheEnabled(true);
        // Fixes text scaling at 100%, so the system font size does not enlarge the page text.
        settings.setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Captured before branching so the step animation starts from the value currently
                // shown.
                lastProgress = progressBar.getProgress();
                // Only the first report at or above 100 in a load starts the fade. Later reports
                // while the flag is set fall through to a step animation.
                if (newProgress >= 100 && !progressFinished) {
                    progressFinished = true;
                    progressBar.setProgress(newProgress);
                    animateProgressHide(progressBar.getProgress());
                } else {
                    animateProgressTo(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of the callback; onActivityResult,
                // onRequestPermissionsResult or cancelFileChooser must answer it.
                SearchZuPulActivity.this.filePathCallback = filePathCallback;
                openImagePicker();
                return true;
            }


            // 旧版本WebView的隐藏回调
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                // Stored for the crop branch of onActivityResult, which compresses into this
                // callback when filePathCallback is null.
                fileCallback = valueCallback;
                openImagePicker();
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Undoes the previous fade, which left the bar GONE at alpha 0.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1.0f);
                super.onPageStarted(view, url, favicon);
            }

            // Markers are tested in this order with contains or startsWith, and the first match
            // wins, so a URL holding the close marker anywhere just finishes. Every branch returns
            // true, so the WebView never navigates by itself; only the last branch loads the URL,
            // adding a header.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("m.jibai.close")) {
                    finish();
                } else if (url.contains("http://m.jibai.screenshot")) {
                    showPosterSharePop();
                } else if (url.contains("http://m.jibai.upgradevip")) {
                    IntentConstant.startVipDetail(SearchZuPulActivity.this);
                    return true;
                } else if (url.contains("http://m.jibai.share/")) {
                    // Decodes the URL, drops a fixed count of leading characters and parses the
                    // rest as JSON. optString gives "" for a missing key, and parse errors are
                    // only printed.
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                        String json = url.substring(32, url.length());
                        JSONObject jsonObject = new JSONObject(json);
                        String title = jsonObject.optString("title");
                        String desc = jsonObject.optString("desc");
                        String jibaiLink = jsonObject.optString("link");
                        String imgUrl = jsonObject.optString("imgUrl");
                        new NativeAdapter(getApplicationContext()).openShare(title, desc, imgUrl, jibaiLink, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.contains("https://m.familytree.example/dotask")) {
                    Intent intent=new Intent(getBaseContext(), TaskActivity.class);
                    startActivity(intent);
                } else if (url.contains("codeshare")) {
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                        // Everything after the last "=" of the decoded URL is parsed as JSON, so
                        // an "=" inside the JSON itself would shorten it.
                        String json = url.substring(url.lastIndexOf("=") + 1, url.length());
                        JSONObject jsonObject = new JSONObject(json);
                        String title = jsonObject.optString("title");
                        String jibaiLink = jsonObject.optString("link");

                        Intent intent = new Intent(SearchZuPulActivity.this, CodeShareActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("link", jibaiLink);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("articleshare")) {
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                        // Unlike codeshare, this cuts after the first "=", so the JSON may contain
                        // "=" but the URL before it may not. No image URL is passed to the share.
                        String json = url.substring(url.indexOf("=") + 1, url.length());
                        JSONObject jsonObject = new JSONObject(json);
                        String title = jsonObject.optString("title");
                        String subTitle = jsonObject.optString("content");
                        String jibaiLink = jsonObject.optString("link");

                        new NativeAdapter(getApplicationContext()).openShare(title, subTitle, "", jibaiLink, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.startsWith("weixin://wap/pay?")) {
                    // Hands the payment URL to the system; with no app to open it, the exception
                    // is printed and the URL is still consumed.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("alipays://platformapi")) {//跳转支付宝客户端
                    // Opens the payment app only when the scheme resolves; otherwise the link is
                    // dropped silently.
                    if(isAlipayInstalled(getApplicationContext())){
                        Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(alipayIntent);
                    }
                    return true;
                } else if(url.startsWith("tel:")){
                    try {
                        // Decodes, then strips the four-character "tel:" prefix, so "tel:010%2012"
                        // dials "010 12".
                        url = URLDecoder.decode(url, "UTF-8");
                        url = url.substring(4, url.length());
                        Utilities.dialPhone(getApplicationContext(), url);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                else {
                    // The Referer is the view's original URL, or a fixed site address when that is
                    // empty.
                    Map extraHeaders = new HashMap();
                    String originUrl = view.getOriginalUrl();
                    LogHelper.getInstance().log(originUrl);
                    if (TextUtils.isEmpty(originUrl)) {
                        extraHeaders.put("Referer", "http://m.memorial.example");
                    } else {
                        extraHeaders.put("Referer", originUrl);
                    }
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }
        });


        // Back presses that reach the WebView step through its history first; returning false lets
        // the activity handle them when there is none.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                LogHelper.getInstance().log(keyCode + "  " + webView.canGoBack()+ "  event:"+keyEvent.getAction());
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
                return false;
            }
        });
        // The "url" extra is the only page source.
        String url = getIntent().getStringExtra("url");
        LogHelper.getInstance().log(url);
        if (!TextUtils.isEmpty(url)) {
            LogHelper.getInstance().log(url);
            webView.loadUrl(url);
        } else {
            ToastUtil.showShortToast(this, "无效的链接");
            finish();
        }
    }

    /**
     * Crop outputs to delete in onDestroy. The same file is added in startCrop and again after a
     * successful crop; the exists() check skips the second entry.
     */
    private List<File> tempFiles = new ArrayList<>();

    /**
     * Asks the page's JAMS__share function for share data. evaluateJavascript passes its
     * JSON-encoded result, or the text "null" when nothing is returned, to shareWebPage with
     * isReal false; onShareWx does the same with true.
     */
    @Override
    public void onShareWxCircle() {
        webView.evaluateJavascript("javascript:JAMS__share()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                shareWebPage(s, false);
            }
        });
    }

    @Override
    public void onShareWx() {
        webView.evaluateJavascript("javascript:JAMS__share()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                shareWebPage(s, true);
            }
        });
    }


    /**
     * True only when the permission is already granted; nothing is requested here.
     */
    public boolean hasPermission(@androidx.annotation.NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers the pending chooser, preferring the Lollipop-style callback. It resends the last
     * delivered value if there is one, otherwise null, then clears the callback so it is answered
     * only once.
     */
    public void cancelFileChooser() {
        if (filePathCallback != null) {
            if (fileUris != null)
                filePathCallback.onReceiveValue(fileUris);
            else
                filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (fileCallback != null) {
            if (fileUri != null)
                fileCallback.onReceiveValue(fileUri);
            else
                fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    /**
     * With storage permission, opens Matisse for one image with camera capture through the app's
     * file provider authority; the result arrives as REQUEST_CODE_CHOOSE. Without it, requests the
     * permission with code 2, and onRequestPermissionsResult either calls this again or cancels
     * the chooser.
     */
    public void openImagePicker() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .maxSelectable(1)
                    .showSingleMediaType(true)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * When the page gives no data (empty or "null"), a built-in JSON is chosen by whether the
     * current URL contains the memorial site prefix. Gson maps it to WebShareEntitiy and the
     * fields go to WxShareUtils; isReal is passed through unchanged. Any exception, such as
     * malformed JSON, ends in an "unknown error" toast.
     */
    public void shareWebPage(String str, boolean isReal) {
        String title = "";
        String desc = "";
        String link = "";
        String imgUrl = "";
        LogHelper.getInstance().log(str);
        try {
            String currentUrl = webView.getUrl();
            if (TextUtils.isEmpty(str) || str.equals("null")) {
                if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("https://m.memorial.example/")) {
                    str = "{\"title\": \"绿色祭拜，超越时空的思念\"," +
                            "\"desc\": \"快来看看我分享给你的网站：示例纪念站-建网上纪念馆，让生命千古流芳\"," +
                            "\"link\": \"https://m.memorial.example/\"," +
                            "\"imgUrl\": \"https://img.familytree.example/photos/common/20201019/25331452-846a-476f-982a-d74cd6e4f5be.png\"}";
                } else {
                    str = "{\"title\": \"示例家谱平台 - 国内领先的家谱大数据平台\"," +
                            "\"desc\": \"快来看看我分享给你的网站： 示例家谱平台 - 国内领先的家谱大数据平台\"," +
                            "\"link\": \"https://m.familytree.example/\"," +
                            "\"imgUrl\": \"https://img.familytree.example/photos/common/20201019/25331452-846a-476f-982a-d74cd6e4f5be.png\"}";
                }
            }
            Gson gs = new Gson();
            WebShareEntitiy bean = gs.fromJson(str, WebShareEntitiy.class);
            title = bean.getTitle();
            desc = bean.getDesc();
            imgUrl = bean.getImgUrl();
            link = bean.getLink();
            WxShareUtils.shareWebPage(SearchZuPulActivity.this, title, desc, imgUrl, link, isReal);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            ToastUtil.showShortToast(getBaseContext(), "未知错误");
        }
    }


    /**
     * Names the output after the current time in milliseconds, exposes it through FileProvider7
     * and starts a square crop that returns Crop.REQUEST_CROP. The file is recorded for deletion
     * right away.
     */
    public void startCrop(Uri source, String originFilePath) {
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        //裁剪后存放
        cameraFile = new File(FileUtil.PATH_HEAD, destinationFileName);

        Uri destination = FileProvider7.getUriForFile(this, cameraFile);

        Crop.of(source, destination).withSourcePath(originFilePath).asSquare().start(this);


        tempFiles.add(cameraFile);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop.REQUEST_CROP: 裁剪请求码
        if ((data == null && requestCode == REQUEST_CODE_CHOOSE) || resultCode != RESULT_OK && requestCode == Crop.REQUEST_CROP) {
            if (filePathCallback != null) {
                if (fileUris != null)
                    filePathCallback.onReceiveValue(fileUris);
                else
                    filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (fileCallback != null) {
                if (fileUri != null)
                    fileCallback.onReceiveValue(fileUri);
                else
                    fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            return;
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {

            // Nothing is waiting for a file, so the picked image is ignored and no crop starts.
            if (fileCallback == null && filePathCallback == null) {
                return;
            }


            // Only the first pick is used; the picker allows one.
            List<Uri> uris = Matisse.obtainResult(data);
            List<String> originPaths = Matisse.obtainPathResult(data);
            //没选择图片条过
            if (originPaths == null || originPaths.size() <= 0) {
                cancelFileChooser();
                return;
            }
            //裁剪照片
            startCrop(uris.get(0), originPaths.get(0));

        } else if (requestCode == Crop.REQUEST_CROP) {

            // A failed crop already returned above, so reaching here with a cameraFile means the
            // crop succeeded.
            if (cameraFile != null) {
                tempFiles.add(cameraFile);
                // Picks the pipeline by which callback is pending; the legacy branch below mirrors
                // compressAndDeliverUris but sends one Uri.
                if (filePathCallback != null)
                    compressAndDeliverUris(requestCode, resultCode, data);
                else
                    Flowable.just(cameraFile.getAbsolutePath()).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull final String sPath) {
                            try {
                                // Compresses on an IO thread into the cache directory. On
                                // IOException the map returns null, which RxJava 2 turns into an
                                // error, so the error consumer shows a toast and cancels the
                                // chooser.
                                return Compress.compressImage(getApplicationContext(), 1024, getCacheDir().getAbsolutePath(), sPath);

                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }

                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File compressedFile) throws Exception {
                            //处理压缩后的图片
                            Uri uri = Uri.fromFile(compressedFile);
                            // Kept so a later cancel resends this Uri.
                            fileUri = uri;
                            fileCallback.onReceiveValue(uri);
                            fileCallback = null;
                            cameraFile = null;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showShortToast(getApplicationContext(),
                                    "加载失败 请重新选择");
                            cancelFileChooser();
                        }
                    });
            }
        } else {
            // Reached for a picker result that is not OK but carries data, and for any other
            // request code; the chooser is answered so it is not left pending.
            cancelFileChooser();
        }
    }


    /**
     * Runs only when both filePathCallback and cameraFile are set; the guard covers the whole
     * Flowable statement. Compression runs on an IO thread, and the result is delivered on the
     * main thread as a one-element array that is also kept in fileUris. Failures show a toast and
     * cancel the chooser.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void compressAndDeliverUris(int requestCode, int resultCode, Intent data) {

        if (filePathCallback != null && cameraFile != null)

        Flowable.just(cameraFile.getAbsolutePath()).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(@NonNull final String sPath) {
                try {
                    return Compress.compressImage(getApplicationContext(), 1024, getCacheDir().getAbsolutePath(), sPath);

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File compressedFile) throws Exception {
                //处理压缩后的图片
                Uri uri = Uri.fromFile(compressedFile);
                fileUris = new Uri[]{uri};
                filePathCallback.onReceiveValue(fileUris);
                filePathCallback = null;
                cameraFile = null;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showShortToast(getApplicationContext(),
                        "加载失败 请重新选择");
                cancelFileChooser();
            }
        });

    }


    /**
     * WebView history comes first. At its start, a "notifa" launch opens MainActivity at page 0
     * and finishes; a "news" launch sets result 305, finishes and still reaches super; any other
     * launch uses the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equals("notifa")) {
                startActivity(new Intent(this, MainActivity.class).putExtra("main_page", 0));
                finish();
                return;
            }else if ("news".equals(getIntent().getStringExtra("from"))){
                setResult(305);
                finish();
            }
            super.onBackPressed();
        }
    }

    /**
     * Routes toolbar and poster-popup clicks. The share icon creates its popup once and reuses it.
     * The poster buttons assume showPosterSharePop has set posterSharePop and posterBitmap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                LogHelper.getInstance().log("exit");
                finish();
                break;
            case R.id.iv_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                }
                sharePopWindow.showAt(findViewById(R.id.iv_share));
                break;
            case R.id.pop_postershare_cacle_iv:
                posterSharePop.dismiss();
                break;
            case R.id.pop_postershare_qq_iv:
                posterSharePop.dismiss();
                // On a pool thread, compresses the poster and writes it to share.jpg under
                // FileUtil.PATH_HEAD, replacing any earlier file, then shares that path to QQ.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Bitmap compressBitmap = FileUtil.compressBitmap(posterBitmap);
                        shareImageFile = FileUtil.saveBitmapAsFile(compressBitmap,
                                FileUtil.PATH_HEAD, "share.jpg");
                        SocialShareProxy.shareImageToQQ(SearchZuPulActivity.this,"YOUR_QQ_APP_ID", shareImageFile.getAbsolutePath());
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable);
                break;
            case R.id.pop_postershare_wx_iv:
                posterSharePop.dismiss();
                // Sends the captured poster bitmap as an image message to a WeChat chat; the
                // transaction tag is built from "img".
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        WXImageObject imageObject = new WXImageObject(posterBitmap); // 创建图片消息对象.
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req
                                .message = msg;
                        req.scene =
                                SendMessageToWX.Req
                                .WXSceneSession;

                        WeChat.getWXApi(
                                getApplicationContext(), "YOUR_WX_APP_ID")
                                .sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable2);
                break;
            case R.id.pop_postershare_wxcicler_iv:
                posterSharePop.dismiss();
                // Same message as the chat share, but to the WeChat timeline scene.
                Runnable runnable3 = new Runnable() {
                    @Override
                    public void run() {

                        WXImageObject imageObject = new WXImageObject(posterBitmap); // 创建图片消息对象.
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = SocialUtils.buildTransaction("img");
                        req
                                .message = msg;
                        req.scene =
                                SendMessageToWX.Req
                                .WXSceneTimeline;

                        WeChat.getWXApi(
                                getApplicationContext(), "YOUR_WX_APP_ID")
                                .sendReq(req);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable3);
                break;
        }
    }

    /**
     * Binds views before initWebView, which needs webView and progressBar. On the first "zp"
     * launch a guide popup is shown after 1500 ms, and it marks the guide as seen only when it is
     * dismissed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jibai_web);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }
        webView = findViewById(R.id.ad_web);
        progressBar = findViewById(R.id.adweb_prograssbar);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_exit).setOnClickListener(this);

        from = getIntent().getStringExtra("from");

        spConstant = SpConstant.getInstance(this);
        if (!spConstant.isZpGuide()&&("zp".equals(from))) {//进入tab页面如类
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideZpPopWindow pop=new GuideZpPopWindow(SearchZuPulActivity.this);
                    pop.setListener(new GuideZpPopWindow.onZpGuideDismiss() {
                        @Override
                        public void dismiss() {
                            spConstant.setZpGuide( true);
                        }
                    });
                    pop.showAtLocation(webView, Gravity.TOP, 0, 0);
                }
            },1500);
        }



        initWebView();
    }

    /**
     * Destroys the WebView, then deletes each crop file that still exists along with its entry
     * removed through FileUtil; errors on single files are printed and the loop continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        for (File tempFile : tempFiles) {
            if (tempFile.exists()) {
                try {
                    tempFile.delete();
                    FileUtil.deleteImagesByPath(getApplicationContext(), tempFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (jsInterface != null) {
            jsInterface = null;
        }
    }

    /**
     * Code 2 is the storage request from openImagePicker. Granting reopens the picker; denying
     * shows a toast and answers the pending chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast(this, "权限被禁止，无法打开相机");
                cancelFileChooser();
            }
        }
    }


    /**
     * Reloads only when needReload was set, then clears it so later restarts skip the reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (needReload) {
            webView.reload();
            needReload = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Drops the pending guide task, so stopping within 1500 ms skips the guide, and the unset flag
     * lets it appear on a later "zp" launch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
