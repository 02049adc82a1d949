/*
 * Hosts a WebView that loads a page whose address comes from the "url" intent extra, and answers
 * the page's file-upload and prompt requests with native UI. When the page asks for a file, the
 * WebView callback is stored in fileCallback or filePathCallback and a camera/album dialog opens.
 * The picked image then goes through onActivityResult in steps: camera or album result, a square
 * crop into photoFile, compression on an io thread, and delivery to the stored callback on the
 * main thread. Paths that end without an image go through cancelImageChoice. A share icon appears
 * only for matching book-page URLs and calls window.shareBook() in the page.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.utils.ToastUtil;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.soundcloud.android.crop.Crop;
import com.zhy.base.fileprovider.FileProvider7;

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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class DefaultFamilyBookActivity extends ZupuCommonActivity {
    /**
     * Looked up with findViewById in onCreate rather than bound by annotation; onDestroy and
     * shareBook use it, so it must be set before they run.
     */
    DefaultZupuWKWebView webView;
    @BindView(R.id.ll_left)
    LinearLayout leftLine; //默认界面上的左返回键

    @BindView(R.id.tv_title)
    TextView textView;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    /**
     * Collects every crop target made by startCrop so onDestroy can delete those that still exist
     * on disk.
     */
    private List<File> tempFiles;

    /**
     * Crop output for the pick in progress. startCrop sets it, the crop result reads it, and it
     * goes back to null once the image is delivered or compression fails.
     */
    private File photoFile;

    static String logTag = "DefaultFamilyBook";
    public String url = "";
    /**
     * Receives a single Uri from the openFileChooser variants; filePathCallback receives a Uri
     * array from onShowFileChooser. The crop result checks fileCallback first, while
     * cancelImageChoice checks filePathCallback first.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;

    private ImagePicker imagePicker;
    /**
     * Dialog from the latest chooser request; it is dismissed after delivery, after a failure and
     * on cancel.
     */
    DialogPlus dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_family_book);
        ButterKnife.bind(this);
        // Paired with the unregister call at the start of onDestroy; one without the other leaves
        // the bus registration unbalanced.
        BusProvider.getInstance().register(this);
        tempFiles = new ArrayList<File>();
        leftLine.setVisibility(View.VISIBLE);
        webView = (DefaultZupuWKWebView) findViewById(R.id.family_book_zupu_view);
        // Must come before updateShareVisibility and loadUrl, because both read url.
        readUrlFromIntent();
        updateShareVisibility();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1);
        WebSettings ws = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The software layer is applied only on KITKAT and later; older versions keep the
            // default layer type.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setAppCacheEnabled(false);
        ws.setDisplayZoomControls(false);
        ws.setAllowContentAccess(false);//保护本地资源
        ws.setSupportMultipleWindows(false);//不允许弹框
        ws.setAppCacheEnabled(false);
        ws.setDatabaseEnabled(false);
        ws.setDomStorageEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another host opens outside; the rest stay inside this WebView, and
                // returning true marks the navigation as handled here.
                if (DefaultZupuWKWebView.openOutside(view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading("加载中...",true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
                // Pages always start with image blocking off because onCreate sets it off, so this
                // only matters if something turns it on again between loads.
                if (webView.getSettings().getBlockNetworkImage()){
                    webView.getSettings().setBlockNetworkImage(false);//当加载一个网页的时候，让图片可以正常显示出来
                }
                super.onPageFinished(webView, url);
                hideLoading();
            }
        });
        initChromeClient();
        // The token is masked only in the logged copy; the next line loads the full url.
        Log.i(logTag, "onCreate: " + url.replaceAll("access_token=\\w+", "access_token=***")); //访问令牌不写入日志
        webView.loadUrl(url);
    }

    /**
     * Every chooser variant does the same two things: it stores its callback and opens the source
     * dialog. The image reaches the callback later through onActivityResult, or null does through
     * cancelImageChoice.
     */
    public void initChromeClient() {
        webView.setWebChromeClient(new DefaultZupuWkChromeClient() {
            // Android 5.0 及以上选择文件
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackNew, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.d(logTag, "onShowFileChooser");
                filePathCallback = filePathCallbackNew;
                dialog = showImageSourceDialog(); //提示界面，选择拍照/相册
                // Returning true means this activity now owns filePathCallback and must answer it,
                // with an image or with null.
                return true;
            }

            //Android > 4.1.1 调用这个方法
            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                Log.d(logTag, "openFileChooser For android >= 4.1");
                fileCallback = callback;
                dialog = showImageSourceDialog();
            }

            // 3.0 + 调用这个方法
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                Log.d(logTag, "openFileChooser For Android  >= 3.0");
                fileCallback = valueCallback;
                dialog = showImageSourceDialog();

            }

            //Android < 3.0 调用这个方法
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.d(logTag, "openFileChooser For Android < 3.0");
                fileCallback = valueCallback;
                dialog = showImageSourceDialog();
            }

            // The page sends a JSON message whose "content" value fills the editor. If the message
            // is not JSON or has no such key, content stays "" and the dialog still opens.
            // Returning true tells the WebView the prompt is handled, so showPromptDialog must
            // confirm result.
            @Override
            public boolean onJsPrompt(WebView view, String url, String defaultContent, String message, JsPromptResult result) {//获得json数据
                String content = "";
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    content=jsonObject.getString("content");
                } catch (JSONException e) {

                }
                showPromptDialog(view, url, content, message, result);
                return true;
            }
        });
    }

    public void updateShareVisibility() {
        // Example: a URL ending in "jiapuxiu/books/a-1/pages/12?access_token=abc" matches. Adding
        // "&x=1" after the token does not match, because $ requires the token to end the URL.
        String pattern = "(jiapuxiu/books/)(\\w|-)+/pages/(\\d+)\\?access_token=(\\w+)$";
        Log.d("share", "url => " + url.replaceAll("access_token=\\w+", "access_token=***"));
        Log.d("share", "" + Pattern.compile(pattern).matcher(url).find());
        if(Pattern.compile(pattern).matcher(url).find()){ //看url中是否含有jiapuxiu/books/，有的话在右上角显示分享图标
            ll_right.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.icon_family_share);
        }else{
            // Only the container is hidden; iv_right is not changed in this branch.
            ll_right.setVisibility(View.GONE);
        }
    }

    public void shareBook() {
        if (webView != null) {
            // Calls a shareBook function that the loaded page must define on window; nothing is
            // sent back to this activity.
            webView.loadUrl("javascript:window.shareBook();");
        }
    }

    /**
     * Only ll_right shares; ll_left, and any other id routed here, closes the activity.
     */
    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                shareBook();
                break;
            default:
                finish();
                break;
        }
    }

    public void readUrlFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Replaces the default "" with the extra; both the share check and loadUrl depend on it.
        url = bundle.getString("url");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a camera result, the image path comes from imagePicker.getTakeImageFile, the file
        // the picker wrote in openCamera. It is wrapped with FileProvider7 before cropping.
        if (requestCode == Constants.REQUEST_CODE_TAKE) { //拍照
            if(resultCode == Activity.RESULT_OK){
                File file = new File(imagePicker.getTakeImageFile().getAbsolutePath());
                startCrop(FileProvider7.getUriForFile(getApplicationContext(), file));
            }else{
                cancelImageChoice(dialog);
            }
        } else if (requestCode == 100) { //从相册中选
            if(null != data) {
                // Only the first item is used; the select limit of 1 set in onCreate keeps the
                // list to one image.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(null != images && images.size()>0){
                    File file = new File(images.get(0).path);
                    startCrop(FileProvider7.getUriForFile(getApplicationContext(), file));
                }
            }else{
                cancelImageChoice(dialog);
            }
        } else if(requestCode == Crop.REQUEST_CROP){ //cropping
            if (resultCode == Activity.RESULT_OK) {
                //一定要有返回值
                if(null != photoFile){
                    if (fileCallback != null) {
                        // Compression runs on the io scheduler and writes into the app cache dir.
                        // ignoreBy(1024) sets the size threshold below which Luban leaves the file
                        // as it is.
                        Flowable.just(photoFile.getAbsolutePath()).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
                            @Override
                            public File apply(@NonNull String s) {
                                try {
                                    return Luban.with(getApplicationContext()).ignoreBy(1024).setTargetDir(getApplicationContext().getCacheDir().getAbsolutePath()).get(s);
                                } catch (IOException e) {
                                    photoFile = null;
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                Uri uri = Uri.fromFile(file);
                                // The callback is cleared after its one answer, so a later result
                                // cannot reach it again.
                                if (fileCallback != null) {
                                    fileCallback.onReceiveValue(uri);
                                    fileCallback = null;
                                }
                                dialog.dismiss();
                                photoFile = null;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures clear photoFile and answer the callback with null
                                // through cancelImageChoice, so the page can open the chooser
                                // again.
                                photoFile = null;
                                cancelImageChoice(dialog);
                                ToastUtil.showShort(getApplicationContext(), "加载失败 请重新选择");
                                dialog.dismiss();
                            }
                        });
                    } else if (filePathCallback != null) {
                        compressAndDeliverResult(requestCode, resultCode, data);
                    }
                }else{
                    cancelImageChoice(dialog);
                }
            }else{
                cancelImageChoice(dialog);
            }
        }
    }

    public void startCrop(Uri uri) {
        // The name comes from the current time in milliseconds, for example 12345.jpg, so each
        // crop gets its own file in FileUtil.PATH_HEAD.
        String info = System.currentTimeMillis() + ".jpg";
        photoFile = new File(FileUtil.PATH_HEAD, info);
        // asSquare forces a 1:1 crop. The result comes back to onActivityResult with requestCode
        // Crop.REQUEST_CROP.
        Crop.of(uri, FileProvider7.getUriForFile(this, photoFile)).asSquare().start(this);
        tempFiles.add(photoFile);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void compressAndDeliverResult(int requestCode, int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Flowable.just(photoFile.getAbsolutePath()).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(@NonNull String s) {
                try {
                    return Luban.with(getApplicationContext()).ignoreBy(1024).setTargetDir(getApplicationContext().getCacheDir().getAbsolutePath()).get(s);
                } catch (IOException e) {
                    photoFile = null;
                    e.printStackTrace();
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                Uri[] uri = {Uri.fromFile(file)};
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }
                dialog.dismiss();
                photoFile = null;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                photoFile = null;
                cancelImageChoice(dialog);
                ToastUtil.showShort(getApplicationContext(), "加载失败 请重新选择");
                dialog.dismiss();
            }
        });
    }

    /**
     * Both buttons confirm result, so the page always gets an answer: the left button returns the
     * original content unchanged and the right one returns the edited text. Because the dialog
     * cannot be cancelled, one of these two paths always ends the prompt.
     */
    public void showPromptDialog(WebView webView, String url, final String content, String message, final JsPromptResult result) {
        // 首先得到整个View
        final AlertDialog alertDialog = new AlertDialog.Builder(webView.getContext()).create();
        View view = getLayoutInflater().inflate(R.layout.airt_alert_dialog_default, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        Button leftBt = view.findViewById(R.id.splash_dialog_left);
        Button rightBt = view.findViewById(R.id.splash_dialog_right);
        final EditText editor = view.findViewById(R.id.dialog_editor);
        editor.setText(content);

        leftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.confirm(content);
                alertDialog.dismiss();
            }
        });

        rightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.confirm(editor.getText().toString());
                alertDialog.dismiss();
            }
        });
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Only height and gravity are set here; the dialog is centred and sized to its content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.setCancelable(false); //不能通过返回键或点击外部取消对话框
        alertDialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: bus first, then the WebView, then the crop files. Compressed copies go
        // to the cache dir and are not in tempFiles, so this loop does not delete them.
        BusProvider.getInstance().unregister(this);
        webView.stopLoading();
        webView.clearCache(true);
        webView.clearAnimation();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.destroy();
        for (File f : tempFiles) {
            if (f.exists()) {
                f.delete();
            }
        }
        super.onDestroy();
    }

    //重写弹出对话框对应的抽象方法, 本activity请求图片选择使用
    @Override
    public void onAlbumSelected() {
        // Called from the source dialog; the result comes back in onActivityResult under request
        // code 100.
        openImageGrid();
    }

    @Override
    public void onTakePhotoSelected() {
        // On JELLY_BEAN and older, neither branch runs, so choosing the camera opens nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (hasCameraPermission(Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                // Request code REQUEST_PERMISSION_CAMERA is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
            }
        }
    }

    /**
     * 用户权限 申请 的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果申请成功
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // Only one permission is requested, so only the first grant result is checked; an
            // empty array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.showShort(this,"权限被禁止，无法打开相机");
            }
        }
    }

    public boolean hasCameraPermission(@android.support.annotation.NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void cancelImageChoice(DialogPlus dlg) {
        // At most one callback is answered per call, with filePathCallback taking priority. Each
        // is cleared after its null answer, so a second cancel does nothing.
        if (filePathCallback != null) {
            //这里很重要，当点击别的地方不选了时就必须写下面这个。否则第二次就不会打开选择图片的程序了。
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The picker records the file it creates, which is how onActivityResult finds the photo
        // through getTakeImageFile.
        imagePicker.takePicture(this, Constants.REQUEST_CODE_TAKE);
    }

    /**
     * 访问相册
     */
    private void openImageGrid() {
        // Single mode together with the select limit of 1 keeps the result list to one item.
        imagePicker.setMultiMode(false);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }
}
