/*
 * Hosts a web page in a DefaultZupuWKWebView and connects it to native features. onCreate reads
 * the launch extras and sets up the title bar and right button from them. It then loads either the
 * given URL or, for "dashang", a reward URL fetched from app config with the access token
 * appended. When the page asks for a file, the chrome client stores the page's callback and opens
 * a single-image picker; the image is cropped square, compressed on an IO thread, and its file URI
 * is given to the pending callback. Results and payment outcomes reach the page as success/failure
 * JS calls carrying the dispatcher's taskId.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zup.crop.Crop;
import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.common.WebViewActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AppConfigEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;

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
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DefaultZupuWebViewActivity extends WebViewActivity {
    /**
     * Target address from the "url" extra. The literal "dashang" selects the config-driven reward
     * page instead of a direct load. It must be non-null by the time setupRightButton and onCreate
     * call contains and equals on it.
     */
    public String url = "";
    String rightBtnText = "";
    /**
     * Filled from "action_code". getInt yields 0 when the extra is absent, and setupShareButton
     * treats 0 as no action.
     */
    Integer actionCode = 0;
    String actionValue = "";
    /**
     * Reported to the caller as the "count" extra with result code 201 when the left button is
     * used after a launch from "main". Only a non-zero value produces that result.
     */
    private int resultCount = 0;
    String actionUrl = "";
    String actionName = "";
    String actionTitle = "";
    String shareCount = "0";
    boolean isLoaded = false;
    /**
     * Copy of the "from" extra. It decides whether the left button sets a result before finishing.
     */
    private String fromSource;
    DefaultZupuWKWebView webView;
    @BindView(R.id.ll_right)
    LinearLayout rightLine;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.ll_left)
    LinearLayout leftLine;

    /**
     * Single-URI callback from the openFileChooser entry points. It is nulled after it receives a
     * file or null, so each request is answered once.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback from onShowFileChooser. cancelFileChooser and the crop result check it
     * before uploadCallback.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Crop destination for the current pick. startCrop sets it, and it must still hold when the
     * crop result arrives in a later onActivityResult.
     */
    private File tempImageFile;
    /**
     * Every crop destination created in this activity. onDestroy deletes each one that still
     * exists.
     */
    private List<File> cropFiles;

    /**
     * 压缩裁剪后的图片并回传给多文件选择回调
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void compressSelectedFile(int requestCode, int resultCode, Intent data) {
        // Without a pending array callback there is nobody to hand the file to, so no compression
        // starts.
        if (uploadCallbackArray == null) {
            return;
        }

        // The file is compressed on an IO thread into the app cache directory, passing 1024 to
        // Compress.compress. The result is delivered on the main thread.
        Flowable.just(tempImageFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String input) {
                        try {
                            return Compress.compress(getApplicationContext(), 1024, getApplication().getCacheDir().getAbsolutePath(), input);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrowing as unchecked sends the failure to the error consumer
                            // below instead of the success path.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        Uri[] results = new Uri[]{Uri.fromFile(file)};
                        // Checked again on the main thread because cancelFileChooser may have
                        // answered the page during compression. Nulling the field stops a second
                        // delivery.
                        if (uploadCallbackArray != null) {
                            uploadCallbackArray.onReceiveValue(results);
                            uploadCallbackArray = null;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the page gets null so its chooser is released, and a toast
                        // asks the user to pick again.
                        tempImageFile = null;
                        cancelFileChooser();
                        ToastUtil.showToast(getApplicationContext(), "加载失败 请重新选择");
                    }
                });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 reads the "content" and "images" extras. When both the request code
        // and the result code are 20001, the "params" string is forwarded to the page as a
        // success.
        if (resultCode == 1) {
            String fileName = data.getExtras().getString("content");
            ArrayList<String> imageList = data.getExtras().getStringArrayList("images");
        } else if (requestCode == 20001 && resultCode == 20001) {
            // The params text goes through callJsSuccess, which escapes it for a single-quoted JS
            // string.
            String json = data.getExtras().getString("params");
            callJsSuccess(json);
        }
    }

    /**
     * 取消上传
     */
    protected void cancelFileChooser() {
        // The array callback is checked first. Sending null tells the WebView the chooser closed
        // without a file, and clearing the field keeps a later result from reusing it.
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * openImagePicker uses this to choose between opening the picker and requesting the
     * permission.
     */
    public boolean hasPermission(@androidx.annotation.NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Must run before setupRightButton and the load in onCreate, which read url, rightBtnText and
     * actionCode. Missing string extras come back null, and a missing action_code comes back 0.
     */
    public void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        rightBtnText = bundle.getString("right_btn");
        actionValue = bundle.getString("action_value");
        actionCode = bundle.getInt("action_code");
        fromSource = bundle.getString("from");
    }

    public void setupShareButton() {
        // A null or non-positive code leaves the right button as laid out. Only the share code
        // shows the share icon and makes the area clickable.
        if (actionCode != null && actionCode > 0) {
            if (actionCode == Constants.ACTION_JS_SHARE) {//分享
                tv_right.setVisibility(View.GONE);
                iv_right.setImageResource(R.drawable.icon_family_share);
                iv_right.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                rightLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping runs the action_value string as script in the page, so the share
                        // behaviour comes entirely from what the launcher passed.
                        webView.execute_javascript(actionValue);
                    }
                });
            }
        }
    }

    public void setupRightButton() {
        // Three exclusive layouts, checked in order. A URL containing genealogies.html gets the
        // add-book icon. A right text equal to 提现 gets a text button. Anything else falls through
        // to the share setup.
        if (url.contains("genealogies.html")) {
            rightLine.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.icon_family_book_add);
            iv_right.setVisibility(View.VISIBLE);
            rightLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (StringUtils.isNotBlank(rightBtnText) && rightBtnText.equals("提现")) {
            rightLine.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("提现");
            iv_right.setVisibility(View.GONE);

        } else {

            setupShareButton();
        }
    }


    /**
     * Calls the page's success function with the dispatcher's current taskId and the given text as
     * a quoted string.
     */
    public void callJsSuccess(String resultString) {
        // 转义后放入 JS 单引号字符串
        String escaped = resultString == null ? null : resultString.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Example: with taskId 7 and input it's, the script is success(7,'it\'s'). A null input
        // becomes the text null inside the quotes.
        webView.runZupuJs("success(" + webView.getDefaultNativeHandlerDispatcher().taskId + ",'" + escaped + "')");
    }

    /**
     * Opens the picker for one image with camera capture allowed. Without read-storage permission
     * it asks with request code 2, and onRequestPermissionsResult calls this again if the
     * permission is granted.
     */
    public void openImagePicker() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .maxSelectable(1)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "PhotoPicker"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * Names the output after the current milliseconds under FileUtil.PATH_HEAD and exposes it
     * through FileProvider7 as the crop destination. It then starts a square crop, whose result
     * onActivityResult handles under Crop.REQUEST_CROP. The file is recorded in cropFiles so
     * onDestroy removes it.
     */
    public void startCrop(Uri uri, String path) {
        tempImageFile = new File(FileUtil.PATH_HEAD, System.currentTimeMillis() + ".jpg");
        Uri destination = FileProvider7.getUriForFile(this, tempImageFile);
        Crop.of(uri, destination).withSourcePath(path).asSquare().start(this);
        cropFiles.add(tempImageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two stages: the picker result starts a crop, and the crop result compresses and delivers
        // the file. A cancelled pick or crop answers the page with null.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (resultCode == RESULT_OK && data != null) {
                List<Uri> uris = Matisse.obtainResult(data);
                List<String> paths = Matisse.obtainPathResult(data);
                // Only the first picked item is used. An OK result with no paths starts no crop,
                // and the callback stays set.
                if (paths != null && paths.size() > 0) {
                    startCrop(uris.get(0), paths.get(0));
                }
            } else {
                cancelFileChooser();
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (tempImageFile != null) {
                    // The single-URI callback is served here with the same compression pipeline.
                    // The array case goes to compressSelectedFile.
                    if (uploadCallback != null) {
                        Flowable.just(tempImageFile.getAbsolutePath())
                                .subscribeOn(Schedulers.io())
                                .map(new Function<String, File>() {
                                    @Override
                                    public File apply(@NonNull String input) {
                                        try {
                                            return Compress.compress(getApplicationContext(), 1024, getApplication().getCacheDir().getAbsolutePath(), input);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            throw new RuntimeException(e);
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        Uri result = Uri.fromFile(file);
                                        if (uploadCallback != null) {
                                            uploadCallback.onReceiveValue(result);
                                            uploadCallback = null;
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        tempImageFile = null;
                                        cancelFileChooser();
                                        ToastUtil.showToast(getApplicationContext(), "加载失败 请重新选择");
                                    }
                                });
                    } else if (uploadCallbackArray != null) {
                        compressSelectedFile(requestCode, resultCode, data);
                    }

                } else {
                    // A successful crop without a destination file has nothing to deliver, so the
                    // page gets null.
                    cancelFileChooser();
                }
            } else {
                cancelFileChooser();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When launched with from = notifa, backing out first opens MainActivity on page 0, then
        // the normal back handling closes this screen.
        if (getIntent().getStringExtra("from") != null) {
            if (getIntent().getStringExtra("from").equals("notifa")) {
                startActivity(new Intent(this, MainActivity.class).putExtra("main_page", 0));
            }
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ll_left})
    public void onClick(View v) {
        // The left button always finishes. Only a launch from "main" with a non-zero resultCount
        // sets a result first. Example: from main with resultCount 3, the caller gets result 201
        // and count 3.
        if (v.getId() == R.id.ll_left) {
            if (TextUtils.isEmpty(fromSource)) {
                finish();
                return;
            }
            if (fromSource.equals("main")) {
                if (resultCount != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("count", resultCount);
                    setResult(201, intent);
                    finish();
                } else {
                    finish();
                }
            } else
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zupu_default_web_main);
        ButterKnife.bind(this);
        // The status bar is white with dark icons where dark icons are supported, and
        // statusbar_color otherwise.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // Created before any picker can run, because startCrop appends to it and onDestroy
        // iterates it.
        cropFiles = new ArrayList<>();
        leftLine.setVisibility(View.VISIBLE);
        webView = (DefaultZupuWKWebView) findViewById(R.id.zupu_webview);
        WebSettings settings = webView.getSettings();
        // A text zoom of 100 keeps page text at its own size regardless of the system font scale.
        settings.setTextZoom(100);
        readIntentExtras();
        webView.setWebChromeClient(new DefaultZupuWkChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                textView.setText(title);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app handles the request, so the stored
                // callback must later receive a value or null.
                uploadCallbackArray = filePathCallback;
                openImagePicker();
                return true;
            }

            // The single-URI entry points follow the same picker flow but store into
            // uploadCallback.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                uploadCallback = filePathCallback;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                uploadCallback = filePathCallback;
                openImagePicker();
            }
        });

        setupRightButton();
        // For dashang, the page loads REWARD_URL from app config with the saved access token
        // appended as access_token. A config failure loads nothing.
        if (url.equals("dashang")) {
            NetworkApiHelper.getInstance().getAppConfig()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<AppConfigEntity>(null) {
                        @Override
                        protected void onFailure(String msg, int code) {
                        }

                        @Override
                        protected void onSuccess(AppConfigEntity appConfigEntity) {
                            webView.loadUrl(appConfigEntity.getData().getREWARD_URL() + "?access_token=" + SpConstant.getInstance(getApplicationContext()).getAccessToken());

                        }
                    });
        } else {
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearAnimation();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.destroy();

        // Every crop destination from this screen is removed, whether or not it was delivered to
        // the page.
        for (File file : cropFiles) {
            if (file.exists()) {
                file.delete();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the storage request from openImagePicker, is handled. A grant
        // reopens the picker; a denial shows a toast and releases the page's pending chooser with
        // null.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ToastUtil.showToast(this, "权限被禁止，无法打开相机");
                    cancelFileChooser();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Constants.position is a shared static flag. A value of 2 sends success and 1 sends
        // failure to the page's current task. It is reset to 0 on every resume, so each outcome is
        // sent only once.
        if (Constants.position == 2) {
            webView.runZupuJs("success(" + webView.getDefaultNativeHandlerDispatcher().taskId + ",'" + "支付成功" + "')");
        } else if (Constants.position == 1) {
            webView.runZupuJs("failure(" + webView.getDefaultNativeHandlerDispatcher().taskId + ",'" + "支付成功" + "')");
        }
        Constants.position = 0;
    }
}
