/*
 * Collects a new user's profile (avatar, birthday, zi bei, rank, origin and current address,
 * intro) and submits it through the presenter. Each row opens a picker whose result is written
 * back into that row's view, and the addresses also keep region codes in fields. An avatar comes
 * from the gallery or the camera, then goes through a square crop whose output file becomes
 * avatarPath. On submit, the avatar is uploaded or the stored head is reused, all fields are
 * gathered and sent with updateUserInfo, and a successful reply is cached in preferences before
 * MainActivity opens. The name and sex are read from the launching intent.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zup.crop.Crop;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.contact.userInfo.UserInfoInputContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserInfoInputPresenter;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.mvp.view.activity.common.TextInputActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.view.CircleImageView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * As listener for both popup types, the activity receives every popup result and routes it by the
 * tag string that was passed when the popup was shown.
 */
public class RegisterInfoInputActivity extends BaseMvpActivity implements UserInfoInputContract.ViewImpl, CitySelectPopWindow.CitySelectListener, CommonVerticalSelectPopWindow.ItemClickListener {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_birthday_info)
    TextView tvBirthdayInfo;
    @BindView(R.id.et_zi_bei)
    EditText etZiBei;
    @BindView(R.id.tv_rank_info)
    TextView tvRankInfo;
    @BindView(R.id.tv_origin_address_info)
    TextView tvOriginAddressInfo;
    @BindView(R.id.tv_now_address_info)
    TextView tvNowAddressInfo;
    @BindView(R.id.tv_intro_input)
    TextView tvIntroInout;

    //上个界面填完的名字
    private String userName;
    /**
     * Read from the "sex" extra. It is sent unchanged in updateUserInfo and saved to preferences
     * only after a successful update.
     */
    private String sex;
    /**
     * Absolute path of the cropped avatar, set only when a crop result finds cropFile on disk.
     * While it is empty, submitting reuses the stored head URL and skips the upload.
     */
    private String avatarPath;

    private DialogGLC birthdayDialog;
    private CommonVerticalSelectPopWindow rankPopWindow, avatarPopWindow;
    private CitySelectPopWindow cityPopWindow;
    /**
     * Destination of the current crop. It gets a new file on every cropImage call and is read back
     * when Crop.REQUEST_CROP returns.
     */
    private File cropFile;
    /**
     * Both address rows share one CitySelectPopWindow, so this tag and originAddressKey tell
     * onCitySelected which row and code to update. They are compile-time constants, so they can
     * serve as switch labels.
     */
    private final String nowAddressKey = "now_address";
    private final String originAddressKey = "origin_address";
    /**
     * Region codes, not the shown names, are what gets submitted. An address that was never picked
     * is sent as an empty string.
     */
    private String originAddressCode = "", nowAddressCode = "";
    /**
     * Tag for the avatar source popup; sortKey tags the rank popup. Both are matched in
     * onItemClick.
     */
    private final String imageKey = "image";
    private final String sortKey = "sort";
    /**
     * Request code for the intro text screen, matched in onActivityResult.
     */
    private final int introRequestCode = 101;

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // Delegates to newPresenterImpl, which is protected, so a subclass can supply a different
        // presenter.
        return newPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_input;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Extras from the previous screen. They are null if the extra is missing.
        userName = getIntent().getStringExtra("user_name");
        sex = getIntent().getStringExtra("sex");
        // Shows the stored avatar, which is the image that is submitted if the user picks none.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, spConstant.getUserHead());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    protected UserInfoInputContract.PresenterImpl newPresenterImpl() {
        return new UserInfoInputPresenter(this,this);
    }

    @OnClick({R.id.iv_avatar, R.id.iv_avatar_arrow, R.id.iv_birthday, R.id.iv_origin_address_arrow, R.id.tv_birthday_info,
            R.id.iv_intro_arrow, R.id.tv_origin_address_info, R.id.iv_rank_arrow, R.id.tv_rank_info, R.id.tv_intro_input,
            R.id.iv_now_address_arrow, R.id.tv_now_address_info, R.id.tv_enter, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar_arrow:
            case R.id.iv_avatar:
                // Popups are created on first tap and reused afterwards, so their item lists are
                // set once.
                if (avatarPopWindow == null) {
                    avatarPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    avatarPopWindow.setItemsArray("拍照&小视频", "从相册选择");
                }
                // The popup is anchored at the birthday row, and the imageKey tag comes back in
                // onItemClick to pick camera or gallery.
                avatarPopWindow.showWithTag(tvBirthdayInfo, imageKey);
                break;
            case R.id.iv_birthday:
            case R.id.tv_birthday_info:
                showBirthdayDialog();
                break;
            case R.id.iv_rank_arrow:
            case R.id.tv_rank_info:
                if (rankPopWindow == null) {
                    rankPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    // There are twenty entries, and the chosen label is stored and submitted as
                    // displayed text, not as an index.
                    rankPopWindow.setItemsArray("老大", "老二", "老三", "老四", "老五", "老六", "老七",
                            "老八", "老九", "老十", "老十一", "老十二", "老十三", "老十四", "老十五",
                            "老十六", "老十七", "老十八", "老十九", "老二十");
                }
                rankPopWindow.showWithTag(tvBirthdayInfo, sortKey);
                break;
            case R.id.iv_origin_address_arrow:
            case R.id.tv_origin_address_info:
                if (cityPopWindow == null) {
                    cityPopWindow = new CitySelectPopWindow(this, this);
                }
                // The row's current text is passed as the preset. The tag decides which row
                // receives the selection.
                cityPopWindow.showWithPresetAndTag(tvOriginAddressInfo.getText().toString(), tvBirthdayInfo, originAddressKey);
                break;
            case R.id.iv_intro_arrow:
            case R.id.tv_intro_input:
                // The intro screen receives the current intro under "data". Its reply comes back
                // under introRequestCode in the "result_msg" extra.
                startActivityForResult(new Intent(this, TextInputActivity.class).putExtra("title", "简介")
                        .putExtra("type",LocalConstant.INPUT_TYPE_INTRO).putExtra("data", tvIntroInout.getText().toString())
                        .putExtra("hint", "用一句话介绍自己吧")
                        , introRequestCode);
                break;
            case R.id.iv_now_address_arrow:
            case R.id.tv_now_address_info:
                if (cityPopWindow == null) {
                    cityPopWindow = new CitySelectPopWindow(this, this);
                }
                cityPopWindow.showWithPresetAndTag(tvNowAddressInfo.getText().toString(), tvBirthdayInfo, nowAddressKey);
                break;
            // Both buttons submit. The loading indicator is hidden only in onInfoUpdated,
            // and both branches below end up in onImageUploaded.
            case R.id.tv_enter:
            case R.id.tv_next://点击完成
                showLoading("请稍后...");
                //上传图像
                if(!TextUtils.isEmpty(avatarPath)){
                    ((UserInfoInputContract.PresenterImpl) getPresenter()).uploadImage(avatarPath, imageKey);
                }else{
                    onImageUploaded(spConstant.getUserHead(), imageKey);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCitySelected(String code, String name, String key) {
        switch (key) {
            case nowAddressKey:
                tvNowAddressInfo.setText(name);
                nowAddressCode = code;
                break;
            case originAddressKey:
                tvOriginAddressInfo.setText(name);
                originAddressCode = code;
                break;
        }
    }

    @Override
    public void onImageUploaded(String s, String name) {
        //去掉"!"及其后面的部分
        if(s.contains("!")){
            // The URL is cut at the first "!". For example, "a.jpg!small" becomes "a.jpg", and a
            // URL without "!" passes unchanged.
            s = s.substring(0,s.indexOf("!"));
        }
        // Birthday, zi bei, rank and intro are sent as their displayed text. Both addresses are
        // sent as the codes kept in originAddressCode and nowAddressCode.
        String birthday = tvBirthdayInfo.getText().toString();
        String ziBei = etZiBei.getText().toString();
        String rank = tvRankInfo.getText().toString();
        String originAddress = tvOriginAddressInfo.getText().toString();
        String nowAddress = tvNowAddressInfo.getText().toString();
        String intro = tvIntroInout.getText().toString();
        ((UserInfoInputContract.PresenterImpl) getPresenter()).updateUserInfo(spConstant.getUserId(), userName, "", sex, s, birthday, ziBei, rank,originAddressCode, nowAddressCode,intro);
    }

    @Override
    public void onInfoUpdated(UpDataEntity e) {
        // The indicator is hidden for any reply. Only a non-null entity with code 0 counts as
        // success, so on failure the user stays on this screen with the inputs kept.
        hideLoading();
        if(e!=null&&e.getCode()==0){
            // Preferences are updated from the server reply, not from local input, for avatar,
            // origin address and address code. MainActivity is then started and this screen is
            // finished, so Back does not return here.
            spConstant.setName(userName);
            spConstant.setGender(sex);
            spConstant.setUserHead(e.getData().getAvatar_url());
            spConstant.setOriginAddress(e.getData().getOriginAddress());
            spConstant.setAddressCode(e.getData().getAddressCode());
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    @Override
    public void showUserInfo(NormalEntity<UserInfoEntity> entity) {

    }

    @Override
    public void onItemClick(String key, int index, String value) {
        // For sortKey the label is shown as-is. For imageKey the label is compared with the same
        // two strings given to setItemsArray, so a change in one place needs the same change in
        // the other.
        switch (key) {
            case sortKey:
                tvRankInfo.setText(value);
                break;
            case imageKey:
                switch (value) {
                    case "从相册选择":
                        openGallery();
                        break;
                    case "拍照&小视频":
                        openCamera();
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // REQUEST_PERMISSION_STORAGE and PERMISSION_CAMERA are the request codes used by
        // openGallery and openCamera. On a grant, the same method is called again.
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // Only the first entry of grantResults is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意读写权限
                openGallery();
            } else {
                showToast("权限被禁止，无法读取文件");
            }
        }else if(requestCode == IntentConstant.PERMISSION_CAMERA){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else{
                showToast("权限被禁止，无法读取文件");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MATISSE_CHOOSE is the code passed at the end of the Matisse chain in openGallery. Only the
        // first selected path is used.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                List<String> list = Matisse.obtainPathResult(data);
                if (list != null && list.size() > 0) {
                    String path = list.get(0);
                    // The image is passed to the cropper as a FileProvider7 URI, along with its
                    // raw path.
                    cropImage(FileProvider7.getUriForFile(this, new File(path)), path);
                }
            }
        } else if (requestCode == IntentConstant.ACTIVITY_CAMERA) {    //拍摄完成后
            // The camera result is used only on RESULT_OK with a non-empty "photo_url". The
            // gallery branch relies only on data being non-null.
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    String picPath = data.getStringExtra("photo_url");
                    if (!TextUtils.isEmpty(picPath)) {
                        cropImage(FileProvider7.getUriForFile(this, new File(picPath)), picPath);
                    }
                }
            }
        } else if (requestCode == introRequestCode && resultCode == RESULT_OK) {
            tvIntroInout.setText(data.getStringExtra("result_msg"));
        } else if (requestCode == Crop.REQUEST_CROP) {    //裁剪完成后
            // This branch does not check resultCode. It keeps the crop only if cropFile exists, so
            // if no file was written, avatarPath keeps its previous value.
            if (cropFile != null && cropFile.exists()) {
                avatarPath = cropFile.getAbsolutePath();
                ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, avatarPath);
            }
        }
    }

    private void openCamera() {
        // Only missing permissions are collected. A missing write permission adds read as well, so
        // if only storage is missing the request holds two entries.
        List<String> permissionsList = new ArrayList();
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermission((Manifest.permission.CAMERA))) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission((Manifest.permission.RECORD_AUDIO))) {
            permissionsList.add(Manifest.permission.RECORD_AUDIO);
        }
        // The camera opens only once all four permissions are held; otherwise they are requested
        // and this method runs again on a grant.
        if (permissionsList.isEmpty()) {
            // The camera screen returns its picture path in the "photo_url" extra under request
            // code ACTIVITY_CAMERA.
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), IntentConstant.PERMISSION_CAMERA);
        }
    }

    public void cropImage(Uri source, String data) {
        // A millisecond timestamp gives each crop a new name under FileUtil.PATH_HEAD.
        String fileName = System.currentTimeMillis() + ".jpg";
        cropFile = new File(FileUtil.PATH_HEAD, fileName);
        // Output goes through a FileProvider7 URI with a square aspect ratio, and the result comes
        // back under Crop.REQUEST_CROP.
        Crop.of(source, FileProvider7.getUriForFile(this, cropFile)).withSourcePath(data).asSquare().start(this);
    }

    public void openGallery() {
        // Only read permission is checked here. The picker allows one image, with capture enabled.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(RegisterInfoInputActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(1)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
        }
    }

    private void showBirthdayDialog() {
        if (birthdayDialog != null) {
            birthdayDialog = null;
        }
        // A new dialog is built on each call, and its listener writes only the start string into
        // the birthday row.
        birthdayDialog = new DialogGLC(this);
        birthdayDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String start, String end, int type) {
                tvBirthdayInfo.setText(start);
            }
        });
        if (birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        } else {
            // The dialog can be dismissed by Back or by an outside touch. reset is called after
            // show.
            birthdayDialog.setCancelable(true);
            birthdayDialog.setCanceledOnTouchOutside(true);
            birthdayDialog.show();
            birthdayDialog.reset();
        }
    }

}
