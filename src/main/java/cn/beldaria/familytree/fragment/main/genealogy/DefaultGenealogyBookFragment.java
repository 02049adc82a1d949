/*
 * Shows a genealogy book web page with the access token appended and serves the page's file-upload
 * requests with a cropped, compressed photo. When the page asks for a file, the web view's
 * callback is stored and a dialog offers camera or album. The chosen image goes to a square crop,
 * then Luban compression on an IO thread, and the result file is handed back through the stored
 * callback on the main thread. onActivityResult routes every step by request code, and shared
 * fields (fileCallback, pickerDialog, cameraFile, cropFile) carry state between those calls. The
 * "me" button asks the server for the user's own page URL and loads it.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseFragment;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.SocialRequestManager;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;
import cn.beldaria.familytree.constants.SpConstant;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import cn.zup.crop.Crop;
import com.squareup.okhttp.Response;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 网页谱书   Fragment
 */
public class DefaultGenealogyBookFragment extends BaseFragment {
    private Activity activity;
    private Unbinder unbinder;

    @BindView(R.id.tv_me)
    TextView tv_me;
    String url;
    String genealogyId;
    @BindView(R.id.genealogy_book_defaultview)
    DefaultZupuWKWebView genealogy_book_defaultview;

    /**
     * Shared picker instance; initView sets a limit of 20, but onAlbumChosen switches off multi
     * mode, and only the first returned item is used.
     */
    private ImagePicker imagePicker = ImagePicker.getInstance();
    /**
     * Set just before the camera starts and read back when REQUEST_CODE_TAKE returns.
     */
    private File cameraFile;
    /**
     * Crop output destination; it is reset to null after compression succeeds or fails.
     */
    private File cropFile;
    /**
     * Pending answer owed to the web view; it is given one value or null and then cleared.
     */
    private ValueCallback<Uri[]> fileCallback;
    private DialogPlus pickerDialog;
    /**
     * Each crop destination file is appended here by startCrop.
     */
    private List<File> tempFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_genealogy_book, container,
                false);  // 自定义的布局
        activity = getActivity();
        // Created before initView so the list exists before any crop can be started.
        tempFiles = new ArrayList<>();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public DialogPlus showPhotoDialog() {
        // List position 0 opens the camera and position 1 opens the album; cancelling the dialog
        // answers the page with null.
        DialogPlus dialogPlus = DialogPlus.newDialog(getContext())
                .setAdapter(new ArrayAdapter<String>(getContext(), R.layout.list_item_pic, new String[] { "拍摄", "从手机相册选择" }))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialogPlus, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                onCameraChosen();
                                break;
                            case 1:
                                onAlbumChosen();
                                break;
                        }
                    }
                }).setCancelable(true).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialogPlus) {
                        onPickerCancelled(dialogPlus);
                    }
                }).setExpanded(false).create();
        dialogPlus.show();
        return dialogPlus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            // grantResults can be empty if the request was interrupted; on a grant the camera flow
            // is retried directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraChosen();
            } else {
                ToastUtil.showShort(getContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    public void initView() {
        readArguments();
        genealogy_book_defaultview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true below means this fragment owns filePathCallback and must answer
                // it later, either with the cropped file or with null on cancel.
                fileCallback = filePathCallback;
                pickerDialog = showPhotoDialog();
                return true;
            }
        });
        imagePicker.setSelectLimit(20);
        // Loads the argument URL after the chooser hook is set, so uploads from the first page are
        // handled.
        loadUrlWithToken(url);
    }

    @OnClick(R.id.tv_me)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_me) {
            // Sends an empty individual_id to request the current user's own page.
            loadIndividualPage("");
        }
    }

    /**
     * 读取activity的参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Requires arguments containing "url" and "genealogyId"; a null url makes loadUrlWithToken
        // throw on contains.
        url = arguments.getString("url");
        genealogyId = arguments.getString("genealogyId");
    }


    /**
     * 在传入的url后附加token再加载
     *
     * @param url
     */
    public void loadUrlWithToken(String url) {
        // Chooses the separator from whether a query already exists: with token T, "a/b" gives
        // "a/b?access_token=T" and "a/b?x=1" gives "a/b?x=1&access_token=T".
        String finalUrl =
                url + (url.contains("?") ? "&" : "?") + "access_token=" + SpConstant.getInstance(getContext())
                        .getAccessToken();
        // Skipped after onDestroy has nulled the view, for example when a network reply arrives
        // late.
        if (genealogy_book_defaultview != null) {
            genealogy_book_defaultview.loadUrl(finalUrl);
        }
    }

    /*
     选照片
      */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code of 1 returns a "url" extra that is reloaded with the token; a null intent
        // is ignored.
        if (requestCode == 1) {
            if (data != null) { //谱书页面返回的 要跳转的页面
                String resultUrl = data.getStringExtra("url");
                reloadUrl(resultUrl);
            }
        } else if (requestCode == Constants.REQUEST_CODE_TAKE) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote its full image to cameraFile through EXTRA_OUTPUT, so the
                // returned intent is not read here.
                if (cameraFile != null) {
                    Uri uri = FileProvider7.getUriForFile(getContext(), cameraFile);
                    startCrop(uri);
                }

            }
        } else if (requestCode == 100) {
            if (data != null) {
                // Result list from ImageGridActivity under this extra key; with multi mode off,
                // only the first item is cropped.
                ArrayList images =
                        (ArrayList) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    ImageItem imageItem = (ImageItem) images.get(0);
                    // The raw path is turned into a FileProvider content URI before it is passed
                    // to the crop screen.
                    File file = new File(imageItem.path);
                    Uri uri = FileProvider7.getUriForFile(getContext(), file);
                    startCrop(uri);
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) { //裁剪成功
                if (cropFile != null) { //变成小图
                    // Compression runs on an IO thread, and the result is observed on the main
                    // thread because it touches the callback and the dialog.
                    Flowable.just(cropFile.getAbsolutePath()).subscribeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(@NonNull String path) {
                                    try {
                                        // Files under 1024 KB are left uncompressed by Luban;
                                        // output goes to the app cache directory.
                                        File newFile = Luban.with(getContext())
                                                .ignoreBy(1024)
                                                .setTargetDir(getContext().getCacheDir().getAbsolutePath())  //缓存地址
                                                .get(path);
                                        return newFile;
                                    } catch (IOException e) {
                                        cropFile = null;
                                        e.printStackTrace();
                                        // Wrapping the IOException routes the failure to the error
                                        // consumer below.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            Uri[] uris = new Uri[] { Uri.fromFile(file) };
                            if (fileCallback != null) {
                                fileCallback.onReceiveValue(uris);
                                fileCallback = null;
                            }
                            // pickerDialog is assumed non-null here, since it was set when the
                            // chooser opened.
                            pickerDialog.dismiss();
                            cropFile = null;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Clears the crop state so a later selection starts fresh.
                            cropFile = null;
                            ToastUtil.showShort(getContext(), "加载失败 请重新选择");
                            onDialogCancel(pickerDialog);
                        }
                    });
                }
            }
        }
    }

    public void startCrop(Uri uri) {
        // The current-millis name keeps successive crops from overwriting each other unless two
        // start in the same millisecond.
        String name = System.currentTimeMillis() + ".jpg";
        cropFile = new File(FileUtil.PATH_HEAD, name);
        // Starting the crop with this fragment delivers its result to onActivityResult under
        // Crop.REQUEST_CROP; asSquare forces a 1:1 crop.
        Crop.of(uri, FileProvider7.getUriForFile(getContext(), cropFile)).asSquare().start(getContext(), this);
        tempFiles.add(cropFile);
    }

    /**
     * Answering null tells the page that nothing was picked and frees the callback for the next
     * chooser request.
     */
    public void onPickerCancelled(DialogPlus dialogPlus) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void onAlbumChosen() {
        // Single mode makes the grid return at most one image.
        imagePicker.setMultiMode(false);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onCameraChosen() {
        // Without the permission, the runtime request is made and onRequestPermissionsResult
        // re-enters this method once the permission is granted.
        if (hasPermission(Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String cameraFileName = System.currentTimeMillis() + ".jpg";
            // The capture target is created before launch so onActivityResult can find the photo
            // afterwards.
            cameraFile = new File(FileUtil.PATH_HEAD, cameraFileName);
            Uri cameraUri = FileProvider7.getUriForFile(getContext(), cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, Constants.REQUEST_CODE_TAKE);
        } else {
            requestPermissions(new String[] { Manifest.permission.CAMERA },
                    Constants.REQUEST_PERMISSION_CAMERA);
        }
    }

    public boolean hasPermission(@android.support.annotation.NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    public void reloadUrl(String url) {
        loadUrlWithToken(url);
    }


    /**
     * 按传入的 individual_id 请求个人页面的url并加载
     *
     * @param signle_user_id
     */
    public void loadIndividualPage(String signle_user_id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SpConstant.getInstance(getContext()).getAccessToken());
        map.put("individual_id", signle_user_id);
        // On success the body is parsed as a JSON array and the first element's "url" is loaded
        // with the token. An empty array or a missing key is reported as "您不在谱中"; statuses of 400
        // or more show the server message.
        SocialRequestManager.getSocialDetail(activity, genealogyId, map,
                new OkHttpResultCallback<Response, String>(
                        getActivity()) {
                    @Override
                    public void onResponse2(Response response, String returnString) {
                        // The no-argument instance is used only for parseArray; the error branch
                        // builds a separate one from the body to read the message.
                        ResponseUtil responseUtil = new ResponseUtil();
                        if (response.code() < 400) {
                            JSONArray array = responseUtil.parseArray(returnString);
                            try {
                                JSONObject jsonObject = array.getJSONObject(0);
                                String url = jsonObject.getString("url");
                                loadUrlWithToken(url);
                            } catch (JSONException e) {
                                ToastUtil.showShort(activity, "您不在谱中");
                            }
                        } else {
                            ResponseUtil responseUtil1 = new ResponseUtil(returnString);
                            ToastUtil.showShort(activity, responseUtil1.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        genealogy_book_defaultview.clearAnimation();
        genealogy_book_defaultview.destroy();
        genealogy_book_defaultview.getSettings()
                .setBuiltInZoomControls(
                        true);
        // Nulling the field makes late loads through loadUrlWithToken skip the destroyed view.
        genealogy_book_defaultview = null;
        // Unbinding also clears tv_me and removes its click listener.
        unbinder.unbind();
        super.onDestroy();
    }
}
