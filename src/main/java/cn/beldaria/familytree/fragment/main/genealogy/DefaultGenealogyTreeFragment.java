/*
 * Shows a genealogy tree web page in a WebView and fills the page's file inputs with a photo that
 * has been cropped and compressed. initViews builds the page URL from the "genealogyId" argument
 * and the stored access token, loads it, and installs a WebChromeClient whose file-chooser hooks
 * keep the page's callback and open a photo dialog. A camera or album choice starts an activity,
 * onActivityResult sends either image through cropImage, and the crop result is compressed on an
 * io thread and handed to whichever callback is pending. Cancel paths go through onDialogCancel,
 * which answers the pending callback with null; WebView needs an answer before it will open the
 * chooser again.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseFragment;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;
import cn.beldaria.familytree.constants.SpConstant;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.orhanobut.dialogplus.DialogPlus;
import cn.zup.crop.Crop;
import com.zhy.base.fileprovider.FileProvider7;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

import static android.app.Activity.RESULT_OK;

public class DefaultGenealogyTreeFragment extends BaseFragment{
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.genealogy_tree_defaultview)
    DefaultZupuWKWebView genealogy_tree_defaultview;

    /**
     * A shared picker instance, limited to one image in initViews.
     */
    private ImagePicker imagePicker;
    /**
     * cameraImageFile is where the camera app writes the photo, so onActivityResult can find it;
     * cropImageFile is the current crop destination and is cleared after delivery or failure.
     */
    private File cameraImageFile, cropImageFile;
    String  genealogyId,genealogyUrl;
    /**
     * Collects each crop destination file that cropImage creates.
     */
    private List<File> tempFiles;
    /**
     * filePathCallback comes from onShowFileChooser and takes a Uri array; singleFilePathCallback
     * comes from the openFileChooser overloads and takes one Uri.
     */
    ValueCallback<Uri[]> filePathCallback;
    ValueCallback<Uri> singleFilePathCallback;
    /**
     * The dialog returned by showPhotoDialog, dismissed after delivery or cancellation.
     */
    DialogPlus chooserDialog;

    private Activity activity;

    public DefaultGenealogyTreeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tempFiles=new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_default_genealogy_tree, container, false);
        activity=getActivity();
        // Binding must come before initViews, which uses the web view field.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }


public void initViews(){
    imagePicker = ImagePicker.getInstance();
    imagePicker.setSelectLimit(1);
    // Runs before loadUrl because it sets genealogyUrl.
    prepareUrl();
    loadUrl(genealogyUrl);
    setChromeClient();
}
    public void setChromeClient() {
        genealogy_tree_defaultview.setWebChromeClient(new WebChromeClient() {
            //For Android >= 5.0
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept so onActivityResult or onDialogCancel can answer it;
                // returning true tells WebView that this app will call it.
                DefaultGenealogyTreeFragment.this.filePathCallback = filePathCallback;
                chooserDialog = showPhotoDialog();
                return true;
            }

        // Older WebView versions call these openFileChooser overloads; all three keep the
        // single-Uri callback and open the same dialog.
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            singleFilePathCallback = valueCallback;
            chooserDialog = showPhotoDialog();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            singleFilePathCallback = valueCallback;
            chooserDialog = showPhotoDialog();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            singleFilePathCallback = valueCallback;
            chooserDialog = showPhotoDialog();
        }
    });
}

    private void prepareUrl() {
        // Requires arguments holding "genealogyId"; if no arguments were set, getArguments()
        // returns null and this throws.
        genealogyId=getArguments().getString("genealogyId");
        Map<String,String> urlParam=new HashMap<>();
        urlParam.put("access_token",SpConstant.getInstance(getContext()).getAccessToken());
        genealogyUrl= UrlConnection.getGenealogyTreeUrl(genealogyId,urlParam);
    }

    @Override
    public void onCameraChosen() {
        // If the permission is missing, it is requested with code
        // Constants.REQUEST_PERMISSION_CAMERA. onRequestPermissionsResult calls this method again
        // once the permission is granted.
        if (hasPermission(Manifest.permission.CAMERA)){
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Named after the current time in milliseconds, so each capture gets a new file.
            String picName = System.currentTimeMillis() + ".jpg";
            cameraImageFile = new File(FileUtil.PATH_HEAD, picName);
            // The camera app writes the photo into cameraImageFile through this Uri.
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(getContext(), cameraImageFile));
            startActivityForResult(takeIntent, Constants.REQUEST_CODE_TAKE);
        }else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onAlbumChosen() {
        // With single mode and a limit of 1, the result list holds one item, and only the first is
        // read.
        imagePicker.setMultiMode(false);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 100 is matched in onActivityResult as the album result.
        startActivityForResult(intent, 100);
    }

    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void loadUrl(String url){
        // Picks the separator from whether a query is already present: "tree?id=5" becomes
        // "tree?id=5&access_token=T", and "tree" becomes "tree?access_token=T".
        url+=url.contains("?")?"&":"?";
        url+="access_token=";
        url+=SpConstant.getInstance(getContext()).getAccessToken();
        genealogy_tree_defaultview.loadUrl(url);

    }
    @Override
    public void onDestroy() {
        // Loading stops and the view is destroyed before the field is dropped.
        genealogy_tree_defaultview.stopLoading();
        genealogy_tree_defaultview.destroy();
        genealogy_tree_defaultview.getSettings().setBuiltInZoomControls(true);
        genealogy_tree_defaultview = null;
        // Unbinding a second time throws IllegalStateException, so this must run once per bind.
        unbinder.unbind();
        super.onDestroy();
    }

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes: Constants.REQUEST_CODE_TAKE is the camera, 100 is the album and
    // Crop.REQUEST_CROP is the crop. Both image sources go through cropImage, and only the crop
    // result delivers a file to the page.
    if (requestCode == Constants.REQUEST_CODE_TAKE) {
       if (resultCode==RESULT_OK){
           if (cameraImageFile!=null){
               Uri uri=FileProvider7.getUriForFile(getContext(),cameraImageFile);
                   cropImage(uri);
           }
       }else{
           // A cancelled or failed capture answers the page with null.
           onDialogCancel(chooserDialog);
       }
    } else if (requestCode == 100) {
        // The picker returns no Intent when cancelled, and that case counts as cancellation.
        if (data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null&&images.size()>0) {
                File file=new File(images.get(0).path);
                Uri uri=FileProvider7.getUriForFile(getContext(),file);
                cropImage(uri);
            }
        }else{
            onDialogCancel(chooserDialog);
        }
    }else if (requestCode==Crop.REQUEST_CROP){
        if (resultCode==RESULT_OK){
            if (cropImageFile != null) {
                // The single-Uri callback is answered here; the array callback goes to
                // deliverFileChooserResult.
                if (singleFilePathCallback != null) {
                    // Compress the cropped image before handing it to the page
                    Flowable.just(cropImageFile.getAbsolutePath())
                            .subscribeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(@NonNull String filePath) {
                                    try {
                                        // Luban writes the compressed copy into the cache
                                        // directory; ignoreBy(1024) leaves images below that size
                                        // in kilobytes uncompressed.
                                        return Luban.with(getContext())
                                                .ignoreBy(1024)
                                                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                                                .get(filePath);
                                    } catch (final IOException e) {
                                        cropImageFile=null;
                                        e.printStackTrace();
                                    }
                                    // In RxJava 2 a null from map becomes a NullPointerException,
                                    // so an IOException here ends in the error consumer below.
                                    return null;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    // The page receives a file Uri for the compressed copy.
                                    Uri results=Uri.fromFile(file);
                                    if (singleFilePathCallback!=null){
                                        singleFilePathCallback.onReceiveValue(results);
                                        singleFilePathCallback = null;
                                    }
                                    chooserDialog.dismiss();
                                    cropImageFile=null;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    cropImageFile=null;
                                    // On error the crop file is reset, a toast is shown and the
                                    // page is answered with null.
                                    ToastUtil.showShort(getContext(), "加载失败 请重新选择1");
                                    onDialogCancel(chooserDialog);
                                }
                            });
                }else if (filePathCallback!=null){
                    deliverFileChooserResult(requestCode,resultCode,data);
                }
            }

           }else{
                // A cancelled crop answers the page with null.
                onDialogCancel(chooserDialog);
            }
        }
    super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call makes a new timestamped destination and starts a square crop. The fragment is
     * passed to Crop, so the result comes back here with Crop.REQUEST_CROP.
     */
    public void cropImage(Uri source) {
        String picName = System.currentTimeMillis() + ".jpg";
        cropImageFile = new File(FileUtil.PATH_HEAD, picName);
        Uri destination =FileProvider7.getUriForFile(getContext(), cropImageFile);
        Crop.of(source,destination).asSquare().start(getContext(), DefaultGenealogyTreeFragment.this);
        tempFiles.add(cropImageFile);
    }

    /**
     * The Uri-array callback only comes from onShowFileChooser, which exists from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void deliverFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Without a pending array callback there is nothing to answer.
        if (filePathCallback == null) {
            return;
        }
        if (cropImageFile != null) {
            // Follows the same compress-then-deliver path as the single-Uri branch, with the same
            // null-from-map error handling.
            Flowable.just(cropImageFile.getAbsolutePath())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull String filePath) {
                            try {
                                return Luban.with(getContext())
                                        .ignoreBy(1024)
                                        .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                                        .get(filePath);
                            } catch (final IOException e) {
                                cropImageFile=null;
                                e.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            // The array callback expects one Uri per chosen file, here exactly
                            // one.
                            Uri[] results = new Uri[]{Uri.fromFile(file)};
                            if (filePathCallback!=null){
                                filePathCallback.onReceiveValue(results);
                                filePathCallback = null;
                            }
                            chooserDialog.dismiss();
                            cropImageFile=null;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            cropImageFile=null;
                            ToastUtil.showShort(getContext(), "加载失败 请重新选择1");
                            onDialogCancel(chooserDialog);
                        }
                    });
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the camera permission is granted, onCameraChosen runs again and this time starts
        // the capture.
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraChosen();
            } else {
                ToastUtil.showShort(getContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    protected void onDialogCancel(DialogPlus dialog) {
        // The array callback is checked first; each pending callback gets null so WebView can open
        // the chooser again.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (singleFilePathCallback != null) {
            singleFilePathCallback.onReceiveValue(null);
            singleFilePathCallback = null;
        }
        dialog.dismiss();
    }
}
