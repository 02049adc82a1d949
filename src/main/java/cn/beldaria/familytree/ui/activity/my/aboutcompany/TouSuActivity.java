/*
 * Collects a complaint made of typed text and at most one picture, and publishes it to the server.
 * A tap on the picture checks storage permission: with it, the Matisse picker opens; without it, a
 * reminder popup appears, and its confirm asks for the permission and then opens the same picker.
 * The picker result stores one path in imagePath. On submit, empty text stops with a toast.
 * Without a picture the text is published at once. With one, the picture is compressed on an IO
 * thread, uploaded as a multipart form, and the value the server returns is published as the
 * picture URL. Every publish goes through submitComplaint.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TouSuActivity extends AppCompatActivity implements View.OnClickListener, PermissionRemindPopWindow.PermissionRemindClickListener {
    private ImageView imageView;
    /**
     * Path of the picked picture. It is null until a pick returns a path, and TextUtils.isEmpty
     * treats null as empty, so the submit skips the upload step.
     */
    private String imagePath;
    private EditText contentEdit;
    /**
     * Assigned in onCreate and read for the user id in both the upload form and the publish call,
     * so neither path may run before onCreate.
     */
    SpConstant spConstant;
    /**
     * Built lazily on the first tap made without permission and reused on later taps; this
     * activity is its click listener, so its confirm lands in onConfirm.
     */
    private PermissionRemindPopWindow permissionPopWindow;
    /**
     * Starts as an empty string so that content+titleId adds nothing even before onCreate runs.
     */
    private String titleId="";
    /**
     * Sends the user id, content+titleId and the URL under the type "TouSu"; the URL is empty when
     * no picture was chosen. For example, content "abc" with titleId "42" sends "abc42", with no
     * separator. On success it toasts and finishes the activity; on error it only toasts, so the
     * typed text stays on screen and the user can resend.
     */
    final void submitComplaint(String content,String url){
        NetworkApiHelper.getInstance().publishContent(spConstant.getUserId(),content+titleId,url
        ,"TouSu").compose(RxSchedulers.applySchedulers()).subscribe(new Observer<NormalEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NormalEntity o) {
                ToastUtil.showShortToast(getApplicationContext(),"投诉成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast(getApplicationContext(),"投诉失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * The popup is anchored on the text field; its message tells the user why storage access is
     * needed before the system dialog appears.
     */
    private void showPermissionRemind() {
        if (permissionPopWindow==null){
            permissionPopWindow = new PermissionRemindPopWindow(TouSuActivity.this,this);
        }
        permissionPopWindow.showWithMessage(contentEdit,"读取手机存储权限：选择图片完善投诉信息操作，需要您授权您的手机存储。");
    }
    /**
     * Returns true only when the given permission is already granted; it never asks for the
     * permission itself.
     */
    public boolean hasStoragePermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission( this,permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On each touch-down outside the text field the keyboard is hidden. The event always goes on
     * to super, so taps on other views still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction()==MotionEvent.ACTION_DOWN&&SoftInPutUtils.getInstance().isTouchOutsideView(contentEdit,ev)){
            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),contentEdit.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Constants.MATISSE_CHOOSE is the request code used for the picker in both onClick and
        // onRequestPermissionsResult, so change all three together. resultCode is not checked,
        // only that data is non-null. Only the first path is kept, and it stays set for later
        // submits until another pick replaces it.
        if (requestCode==Constants.MATISSE_CHOOSE&&data!=null){
                    List<String> stringList = Matisse.obtainPathResult(data);
                    if (stringList!=null&&stringList.size()>0){
                        imagePath  = stringList.get(0);
                        ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView,stringList.get(0));
                    }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.call_service:
                // Dials a fixed service number through Utilities.
                Utilities.dialPhone(this,"4001234567");
                break;
            case R.id.iv:
                // With storage access already granted the picker opens directly; otherwise the
                // reminder popup is shown, and the request starts only from its confirm.
                if (hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Picker setup: images only, one pick, camera capture allowed with the photo
                    // exposed through the given FileProvider authority. This chain matches the one
                    // in onRequestPermissionsResult, so keep the two the same.
                    Matisse.from(this)
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .maxSelectable(1)
                            .capture(true)

                        .theme(R.style.Matisse_Dracula)
                                .captureStrategy(new CaptureStrategy(true,"cn.beldaria.familytree.android7.fileprovider"))
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .imageEngine(new MitisseImageEngine())
                            .forResult(Constants.MATISSE_CHOOSE);
                } else {
                    showPermissionRemind();
                }
                break;
            case R.id.post_bt:

                // Captured as final because the compress and upload callbacks below read it later,
                // on other callbacks.
                final String content = contentEdit.getText().toString();
                // TextUtils.isEmpty only checks for null or zero length, so text made only of
                // spaces still passes and is sent.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showShortToast(getApplicationContext(),"请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(imagePath)){
                    // No picture was picked, so the complaint goes out with an empty URL and no
                    // upload.
                    submitComplaint(content,"");
                }
                else{
                    // The file work runs off the main thread: compression runs on the IO
                    // scheduler, and the result comes back on the main thread, where the upload is
                    // started.
                    Flowable.just(imagePath)//输入路径
                            .subscribeOn(Schedulers.io())
                            .map(new Function<String, File>() {//开始压缩
                                @Override
                                public File apply(@io.reactivex.annotations.NonNull String s) throws Exception {

                                    // Compresses into the app cache directory with the argument
                                    // 1024. Any exception thrown here goes to the error consumer
                                    // below and skips the upload.
                                    return Compress.compressToFile(getApplicationContext(), 1024, getApplication().getCacheDir().getAbsolutePath(), s);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    // The form carries the user id, subjectType "common", and the
                                    // compressed file as the "image" part, sent under its own file
                                    // name.
                                    MultipartBody.Builder builder = new MultipartBody.Builder()
                                            .addFormDataPart("userId", spConstant.getUserId())
                                            .addFormDataPart("subjectType", "common")
                                            .setType(MultipartBody.FORM);
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    builder.addFormDataPart("image", file.getName(), requestBody);
                                    // Only the parts are handed to uploadFiles. The form's type
                                    // set on the builder stays on the built body and does not go
                                    // with them.
                                    List<MultipartBody.Part> parts = builder.build().parts();
                                    // When the upload succeeds its data field is taken as the
                                    // picture URL, so the complaint is published only after the
                                    // picture is stored.
                                    NetworkApiHelper.getInstance().uploadFiles(parts).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<String>>(null) {
                                        @Override
                                        protected void onSuccess(NormalEntity<String> stringNormalEntity) {
                                            submitComplaint(content,stringNormalEntity.getData());


                                        }

                                        @Override
                                        protected void onFailure(String errorMsg, int errorCode) {
                                            // A failed upload shows the same toast as a failed
                                            // publish, so the user cannot tell the two apart.
                                            ToastUtil.showShortToast(getApplicationContext(),"投诉失败");
                                        }
                                    });

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Reached when compression throws; nothing is uploaded or
                                    // published.
                                    ToastUtil.showShortToast(getApplicationContext(),"图片处理失败");
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu);

        // With dark status-bar icons supported, the bar is white with dark icons; otherwise it
        // takes the app's status bar color, on which light icons stay readable.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);

        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        ((TextView)findViewById(R.id.call_service)).setOnClickListener(this);
        ((TextView)findViewById(R.id.post_bt)).setOnClickListener(this);

        contentEdit =findViewById(R.id.ed);
        // The picture view is also the tap target that starts the pick flow.
        imageView=findViewById(R.id.iv);
        imageView.setOnClickListener(this);

        ((TextView)findViewById(R.id.toolbar_name)).setText("投诉举报");
        ((ImageView)findViewById(R.id.toolbar_back_view)).setOnClickListener(this);
        spConstant=SpConstant.getInstance(getApplicationContext());
        // Records that the complaint page was opened; onResume and onPause report the page's
        // visible time in pairs.
        MobclickAgent.onEvent(this,"page_pub_complaint");
        // Callers without a subject (about, settings) pass no "titleId": the text then goes as typed.
        String subject = getIntent().getStringExtra("titleId");
        titleId = subject == null ? "" : subject;

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 999 is the code used in onConfirm; results for any other code are ignored here.
        if (requestCode == 999) {
            // Only one permission is requested, so the first result decides. An empty array, which
            // means the request was interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .maxSelectable(1)
                        .capture(true)

                        .theme(R.style.Matisse_Dracula)
                        .captureStrategy(new CaptureStrategy(true,"cn.beldaria.familytree.android7.fileprovider"))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .imageEngine(new MitisseImageEngine())
                        .forResult(Constants.MATISSE_CHOOSE);
            } else {
                ToastUtil.showShortToast(this,"权限被禁止");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onConfirm() {
        // Asks for read access to storage; the answer arrives in onRequestPermissionsResult under
        // code 999.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 999);
    }
}
