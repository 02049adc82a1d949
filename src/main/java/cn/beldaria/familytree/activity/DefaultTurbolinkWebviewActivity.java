/*
 * Hosts a web page in a Turbolinks session and bridges it to native Android features. JavaScript
 * prompts become an editable dialog. File-chooser requests from the page open an image picker,
 * then a crop screen, then compression on an IO thread, and the resulting file URI goes back to
 * the page. The pending WebView callback is held in uploadMessage or uploadMessageArray until
 * onActivityResult or compressForFileChooser delivers a file, or cancelFileChooser answers null.
 * Crop outputs collect in tempFiles and are deleted in onDestroy, and on resume a payment outcome
 * left in Constants.payResult is reported to the page and reset.
 */
package cn.beldaria.familytree.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zup.crop.Crop;
import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksAdapter;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksSession;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksView;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWkChromeClient;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultTurbolinkWebviewActivity extends ZupuCommonActivity implements TurbolinksAdapter {


    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.ll_left)
    LinearLayout leftLine;
    /**
     * onCreate replaces this with the "url" intent extra, which initTurbolinksSession then visits.
     */
    public String url = "";
    @BindView(R.id.default_turbolinkviews)
    TurbolinksView turbolinksView;

    /**
     * Created in initTurbolinksSession and set to null in onDestroy; configWebSettings,
     * setupWebChromeClient and onResume all dereference it, so they rely on onCreate having built
     * it first.
     */
    TurbolinksSession turbolinksSession;

    /**
     * Each pending callback is set to null right after it is answered, so a later result cannot
     * reach the same callback twice.
     */
    private ValueCallback<Uri> uploadMessage;               //加载5.0之前的回调
    private ValueCallback<Uri[]> uploadMessageArray;        //加载5.0之后的回调



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_turbolink_webview);
        ButterKnife.bind(this);
        // Dark status bar icons on a white bar are used only where supported; otherwise the bar
        // just gets the statusbar_color colour.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(DefaultTurbolinkWebviewActivity.this, getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }


        // The title extra is optional; when it is absent the layout's own text stays.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            textView.setText(title);
        }
        leftLine.setVisibility(View.VISIBLE);
        // Must exist before any crop runs, since cropImage appends to it and onDestroy iterates
        // it.
        tempFiles = new ArrayList<>();


        // Order matters: the URL must be read before the session visits it, and the session must
        // exist before its WebView is configured and given a chrome client.
        readUrlFromIntent();
        initTurbolinksSession();
        configWebSettings();
        setupWebChromeClient();
    }

    public void initTurbolinksSession() {
        // The session is bound to this activity as both host and adapter, so the TurbolinksAdapter
        // callbacks below receive its events.
        turbolinksSession = TurbolinksSession.getNew(this).activity(this).adapter(this);
        turbolinksSession.setDebugLoggingEnabled(true);
        turbolinksSession.setScreenshotsEnabled(false);
        if (UrlConnection.isSiteUrl(url)) {
            turbolinksSession.setPullToRefreshEnabled(false);
        } else {
            turbolinksSession.setPullToRefreshEnabled(false);
        }
        // Attaches the session to the bound TurbolinksView and starts loading url.
        turbolinksSession.view(turbolinksView).visit(url);
    }

    public void configWebSettings() {

        WebSettings settings = turbolinksSession.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load go to the network, whatever the app cache settings above
        // allow.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLightTouchEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // File URLs still cannot reach other file paths or other origins, even though file access
        // itself is turned on above.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixed at 100 percent so the system font-size setting does not rescale page text.
        settings.setTextZoom(100);
        // An initial scale of 0 keeps the WebView's default scaling, which with wide viewport and
        // overview mode fits the page to the screen width.
        turbolinksSession.getWebView().setInitialScale(0);
        settings.setDomStorageEnabled(true);

    }

    public void setupWebChromeClient() {
        // Replaces the chrome client so prompts and file choosers from the page are routed to
        // native UI.
        turbolinksSession.getWebView().setWebChromeClient(new DefaultZupuWkChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // content stays empty when defaultValue is not JSON or lacks a "content" key. For
                // example, {"content":"Name"} prefills the dialog with Name, while plain text
                // prefills nothing.
                String content = "";
                try {
                    JSONObject jsont = new JSONObject(defaultValue);
                    content = jsont.getString("content");
                } catch (JSONException e) {

                }
                showPromptDialog(view, url, content, defaultValue, result);
                // Returning true tells the WebView this prompt is handled here, so result must
                // later be confirmed by one of the dialog buttons.
                return true;
            }

            //拍照回调
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Kept so onActivityResult can answer it after the picker and crop screens return;
                // returning true commits to calling it.
                uploadMessageArray = filePathCallback;
                openImagePicker();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Older single-URI entry point; the accept type and capture hints are ignored and
                // the same image picker opens.
                uploadMessage = uploadMsg;
                openImagePicker();

            }

            // Raw-typed overload of the older entry point, stored in the same single-URI field.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImagePicker();
            }


        });


        // On KitKat and newer the WebView is switched to a software layer, which turns off
        // hardware acceleration for this view.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            turbolinksSession.getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }


    /**
     * Camera permission is checked first. Without it, request code
     * Constants.REQUEST_PERMISSION_CAMERA is used, and onRequestPermissionsResult reopens the picker
     * if the permission is granted.
     */
    public void openImagePicker() {

        // The picker allows only one image, so onActivityResult reads just the first selection.
        if (hasPermission(Manifest.permission.CAMERA)) {
            // The Constants.MATISSE_CHOOSE at the end of this chain is the request code checked in
            // onActivityResult.
            // The capture authority must match the FileProvider declared for the app.
            Matisse.from(DefaultTurbolinkWebviewActivity.this)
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
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            // The pending upload callback stays stored while the permission dialog shows.
            // onRequestPermissionsResult then either reopens the picker or answers the callback
            // with null.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
        }
    }


    public void readUrlFromIntent() {
        // getExtras() must be non-null, so the starting intent has to carry extras; a missing
        // "url" key leaves url null.
        url = getIntent().getExtras().getString("url");
    }

    @OnClick(R.id.ll_left)
    public void onClick(View view) {
        // The back arrow in the title bar closes the page.
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {

        // WebView cleanup runs before release, while the session still owns the view; after this
        // turbolinksSession is null, so nothing may use it later in this activity.
        turbolinksSession.getWebView().clearCache(true);
        turbolinksSession.getWebView().clearAnimation();
        turbolinksSession.getWebView().getSettings().setBuiltInZoomControls(true);
        turbolinksSession.getWebView().stopLoading();
        turbolinksSession.release();
        turbolinksSession = null;

        //删除集合所有缓存文件
        for (File file : tempFiles) {
            // Only files that still exist are deleted and rescanned, so a crop that never wrote
            // output is skipped.
            if (file.exists()) {
                file.delete();
                FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
            }
        }
        super.onDestroy();


    }

    /**
     * Adapter callbacks from the session are accepted but ignored, so navigation proposals, errors
     * and failed status codes get no native handling here.
     */
    @Override
    public void visitProposedToLocationWithAction(String location, String action) {

    }

    @Override
    public void visitCompleted() {

    }

    @Override
    public void pageInvalidated() {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onReceivedError(int errorCode) {

    }

    @Override
    public void requestFailedWithStatusCode(int statusCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constants.payResult is set elsewhere: 2 reports success and 1 reports failure to the
        // page, tagged with the dispatcher's taskId so the page can match the reply.
        if (Constants.payResult == 2) {

            turbolinksSession.runJavascript("window.AndroidNativeAdapter.success", turbolinksSession.getHandlerDispatcher().taskId + "", "支付成功");

        } else if (Constants.payResult == 1) {
            turbolinksSession.runJavascript("window.AndroidNativeAdapter.failure", turbolinksSession.getHandlerDispatcher().taskId + "", "支付失败");
        }
        // Reset after every resume so each payment result reaches the page only once.
        Constants.payResult = 0;

    }


    /**
     * Target of the current crop. cropImage sets it, and it is cleared after compression succeeds
     * or fails; onActivityResult needs it non-null to deliver a crop.
     */
    private File photoFile;
    public static final int IMAGE_PICKER = 100;
    private String title;
    /**
     * Every crop target created during this activity's life, kept for deletion in onDestroy.
     */
    private List<File> tempFiles;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A MATISSE_CHOOSE result starts a crop of the first chosen image. A REQUEST_CROP result
        // then compresses photoFile and answers whichever callback is pending.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (resultCode == RESULT_OK && intent != null) {
                List<Uri> mitiseList = Matisse.obtainResult(intent);
                List<String> mSelected = Matisse.obtainPathResult(intent);
                // An empty selection is treated like a cancel, so the page is not left waiting.
                if (mSelected != null && mSelected.size() > 0) {
                    // Index 0 of both lists is taken to name the same image: the URI is the crop
                    // source and the path is passed alongside it.
                    cropImage(mitiseList.get(0), mSelected.get(0));
                } else
                    cancelFileChooser();
            } else {
                // 取消文件选择回调
                cancelFileChooser();
            }
        } else if (requestCode == Crop.REQUEST_CROP) {//裁剪
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    if (uploadMessage != null) {
                        // Single-URI path: the cropped file is compressed on an IO thread, and the
                        // answer is delivered on the main thread.
                        Flowable
                                .just(photoFile.getAbsolutePath())
                                .subscribeOn(Schedulers.io())
                                .map(new Function<String, File>() {
                                    @Override
                                    public File apply(@io.reactivex.annotations.NonNull String path) {
                                        try {
                                            // Compress.compress gets 1024 and the cache directory
                                            // as its output folder; the page receives the returned
                                            // file, not photoFile.
                                            return Compress.compress(getApplicationContext(), 1024,
                                                    getApplicationContext().getCacheDir().getAbsolutePath(),
                                                    path);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // Wrapping the IOException sends it to the error
                                            // consumer, which cancels the chooser and shows a
                                            // toast.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        Uri uri = Uri.fromFile(file);
                                        // Checked again because the callback may already have been
                                        // answered by the time compression finishes.
                                        if (uploadMessage != null) {
                                            uploadMessage.onReceiveValue(uri);
                                            uploadMessage = null;
                                        }
                                        photoFile = null;
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        photoFile = null;
                                        cancelFileChooser();
                                        ToastUtil.showToast(getApplicationContext(), "加载失败 请重新选择");
                                    }
                                });

                    } else if (uploadMessageArray != null) {
                        compressForFileChooser(requestCode, resultCode, intent);
                    }
                } else {
                    // A successful crop without photoFile cannot be delivered, so the page gets
                    // null.
                    cancelFileChooser();
                }
            } else {
                cancelFileChooser();
            }
        }


    }


    public void cropImage(Uri path, String filePath) {

        // A millisecond timestamp gives each crop its own name inside FileUtil.PATH_HEAD.
        String fileName = System.currentTimeMillis() + ".jpg";
        photoFile = new File(FileUtil.PATH_HEAD, fileName);

        // The crop writes to photoFile through a FileProvider URI, while withSourcePath passes the
        // picker's file path.
        Crop.of(path, FileProvider7.getUriForFile(this, photoFile))
                .withSourcePath(filePath)
                .withDefaultOptions()
                .start(this);
        // Recorded before the crop finishes, so onDestroy deletes the file whether or not the crop
        // writes anything.
        tempFiles.add(photoFile);
    }

    /**
     * 5.0以后选择相片之后压缩
     */
    @TargetApi(21)
    private void compressForFileChooser(int requestCode, int resultCode, Intent data) {
        // Needs photoFile to be non-null; onActivityResult checks this before calling.
        if (uploadMessageArray == null) {
            return;
        }
        //5.0以上的版本
        Flowable
                .just(photoFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull String path) {
                        try {
                            return Compress.compress(getApplicationContext(), 1024,
                                    getApplicationContext().getCacheDir().getAbsolutePath(),
                                    path);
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
                        // The page receives a one-element array holding the compressed file.
                        Uri[] uris = new Uri[]{Uri.fromFile(file)};
                        if (uploadMessageArray != null) {
                            uploadMessageArray.onReceiveValue(uris);
                            uploadMessageArray = null;
                        }
                        photoFile = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        photoFile = null;
                        cancelFileChooser();
                        ToastUtil.showToast(getApplicationContext(), "加载失败 请重新选择");
                    }
                });


    }


    /**
     * Shows a dialog whose editor starts with infoTitle. The left button confirms the original
     * infoTitle and the right button confirms the edited text, so the page's prompt always gets a
     * string back.
     */
    public void showPromptDialog(final WebView view, final String goodIds, final String infoTitle, final String defaultValue, final JsPromptResult result) {


        final AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
        View dialogView = getLayoutInflater().inflate(R.layout.airt_alert_dialog_default, null);
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        final Button leftText = (Button) dialogView.findViewById(R.id.splash_dialog_left);
        Button rightText = (Button) dialogView.findViewById(R.id.splash_dialog_right);
        final EditText editText = (EditText) dialogView.findViewById(R.id.dialog_editor);
        editText.setText(infoTitle);


        // 设置点击事件
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm(infoTitle);
                alertDialog.dismiss();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm(editText.getText().toString());
                alertDialog.dismiss();
            }
        });
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(params);
        // Non-cancelable because dismissing without confirm would leave the JavaScript prompt
        // unanswered.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Answers null to the pending callback and clears it. When both callbacks are set, only the
     * array callback is answered; when neither is set, nothing happens.
     */
    public void cancelFileChooser() {
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_CAMERA:
                // Only the first result is checked, since the camera is the only permission
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ToastUtil.showToast(DefaultTurbolinkWebviewActivity.this, "权限被禁止，无法打开相机");
                    cancelFileChooser();
                }
                break;
        }
    }

    /**
     * Turns ActivityCompat.checkSelfPermission into a granted or not-granted boolean.
     */
    public boolean hasPermission(@android.support.annotation.NonNull String permission) {
        int result = ActivityCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
