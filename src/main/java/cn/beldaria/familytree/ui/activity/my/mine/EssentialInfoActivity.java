/*
 * Lets the signed-in user edit their profile and send it back to the server. initTitleBar asks
 * EssentialInfoPresenter for the current info, and onUserInfoLoaded fills the fields and labels
 * from it. Edits come from text-input screens, a city pop-up, a gender picker and a date dialog;
 * each stores its value in a field or label, and the save button sends everything in one
 * updateInfo call. A new avatar goes through a storage-permission check, the Matisse gallery, a
 * square crop, compression and compressAndUpload, and the file name that comes back is what save
 * sends. infoChanged is set by several of these edit paths and makes back navigation ask for
 * confirmation first. Image files made along the way are kept in tempFiles and deleted in
 * onDestroy.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.zup.crop.Crop;
import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.dialog.ModifyCheckDialog;
import cn.beldaria.familytree.activity.user.presenter.EssentialInfoPresenter;
import cn.beldaria.familytree.activity.user.view.EssentialInfoView;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.view.activity.common.TextInputActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EssentialInfoActivity extends BaseActivity<BaseView, EssentialInfoPresenter> implements EssentialInfoView,
        CitySelectPopWindow.CitySelectListener, PermissionRemindPopWindow.PermissionRemindClickListener {
    private String userName;
    /**
     * Holds "female" or "male" once the picker has been used; any other value, including null, is
     * shown as the male label.
     */
    private String gender;
    private String address;        //地址名
    private String originAddress;  //籍贯名
    /**
     * Area code sent to updateInfo as the current address. It is set from the loaded profile and
     * replaced in onCitySelected when the type is "presenter".
     */
    private String addressCode;   //地址代码
    /**
     * Area code sent to updateInfo as the native place. It is set from the loaded profile and
     * replaced in onCitySelected for any type other than "presenter".
     */
    private String originAddressCode; //籍贯代码
    /**
     * Birth date string that the date dialog parses. Parsing needs at least 10 characters, with
     * the year at positions 0-3, the month at 5-6 and the day as the last two characters.
     */
    private String bornAt;    //生日
    private String bornDay;
    private String bornMonth;
    /**
     * Acts as a cache for the parsed year: showBornDatePicker re-splits bornAt only while this is
     * empty, and onDateSelected resets it to null so the next opening parses the new date.
     */
    private String bornYear;

    private String introduction;
    /**
     * Points to this same activity and is used as the context for permission checks and one toast.
     */
    private Activity activity2 = EssentialInfoActivity.this;
    /**
     * Output file of the current crop. cropImage sets it, the crop result reads it, and
     * onImageUploaded clears it.
     */
    private File photoFile;
    private DialogGLC dateDialog;
    private Bitmap headBitmap;
    /**
     * Every cropped and compressed image file is added here so that onDestroy can delete them all.
     */
    private List<File> tempFiles = new ArrayList<>();
    private String avatarUrl;
    /**
     * Stays empty until an upload succeeds, so a save without a new avatar sends an empty file
     * name.
     */
    private String avatarFileName = "";
    /**
     * Set only by successful edit paths (upload, city, gender, date). Name, intro, rank and
     * seniority results do not set it.
     */
    private boolean infoChanged = false;
    private CitySelectPopWindow citySelectPopWindow;        //地址选择
    /**
     * Request codes that onActivityResult uses to tell which TextInputActivity result came back.
     */
    private final int nameRequestCode = 100;
    private final int introRequestCode = 101;
    private final int seniorityRequestCode = 102;
    private final int rankRequestCode = 103;
    /**
     * Either "presenter" (current address) or "origin" (native place). It is passed to the city
     * pop-up and comes back as the type argument of onCitySelected.
     */
    String addressType ;
    private PermissionRemindPopWindow permissionPopWindow;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.user_head_img)
    CircleImageView iv_head;
    @BindView(R.id.user_name)
    LinearLayout rl_name;
    @BindView(R.id.user_name_txt)
    TextView tv_username;
    @BindView(R.id.user_intro_txt)
    TextView tv_userintro;
    @BindView(R.id.user_gender_txt)
    TextView user_gender_txt;
    @BindView(R.id.user_address_txt)
    TextView user_address_txt;
    @BindView(R.id.user_origin_address_txt)
    TextView user_origin_address_txt;
    @BindView(R.id.user_rank_txt)
    TextView mRankTv;
    @BindView(R.id.user_seniority_txt)
    TextView mSeniorityTv;
    @BindView(R.id.user_born_at_txt)
    TextView user_born_at_txt;

    /**
     * Matches one or more characters in the CJK range U+4E00 to U+9FA5. A name made of three such
     * characters passes, while "Tom" or a name with a space fails.
     */
    private String nameRegex = "[\\u4e00-\\u9fa5]+";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(){
        // Runs first because it starts the profile load and creates citySelectPopWindow, which the
        // address click handlers use without a null check.
        initTitleBar();
        // Where dark status bar icons are supported, a white bar with dark icons is used;
        // otherwise a fixed status bar colour keeps light icons readable.
        if (StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarColorOpaque(this, EssentialInfoActivity.this.getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }else {
            StatusBarUtil.setStatusBarColorOpaque(this, EssentialInfoActivity.this.getResources().getColor(R.color.statusbar_color));
        }
    }

    @Override
    public void onUpDataResult(UpDataEntity data){
        // Called after a successful update: the loading indicator started on save is hidden and
        // the screen closes.
        hideLoading();
        finish();
    }

    public boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity2, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public EssentialInfoPresenter createPresenter() {
        // Passes this activity as each of the presenter's three constructor arguments, so the
        // presenter can call back onUserInfoLoaded, onImageUploaded, onUpDataResult and
        // showMessage.
        return new EssentialInfoPresenter(this, this, EssentialInfoActivity.this);
    }

    public void openMatisseGallery() {
        // Without storage read access the gallery is not opened; the reminder pop-up is shown
        // instead. Its confirm button leads through onConfirm and onRequestPermissionsResult back
        // into this method.
        if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showPermissionRemind();
            return;
        }
        // Configures Matisse for images only and at most one selection, with camera capture saved
        // through the named file provider authority. The choice comes back in onActivityResult
        // under Constants.MATISSE_CHOOSE.
        Matisse.from(EssentialInfoActivity.this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(false)
                .countable(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    @Override
    public void onImageUploaded(UpLoadImageEntity entity) {
        // Only marks the profile as changed once the server has accepted the image, so a failed
        // upload does not trigger the leave-confirmation dialog.
        infoChanged = true;

        hideLoading();

        // This server-side file name, not the local path, is what the save button sends as the
        // avatar.
        avatarFileName = entity.getData().getFileName();

        photoFile = null;

    }

    /**
     * 头像选择
     *
     * @param uri
     * @param path
     */
    public void cropImage(Uri uri, String path) {
        // A millisecond timestamp name keeps each crop in its own file under FileUtil.PATH_HEAD,
        // so repeated crops in one session do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        photoFile = new File(FileUtil.PATH_HEAD, fileName);
        // FileProvider7 turns the file into a Uri that the crop screen can write to.
        Uri outUri = FileProvider7.getUriForFile(this, photoFile);

        // The file is recorded before cropping starts, so onDestroy deletes it even if the crop is
        // cancelled.
        tempFiles.add(photoFile);

        // Starts a square crop whose result returns as Crop.REQUEST_CROP and is written to outUri.
        Crop.of(uri, outUri).setSourcePath(path).asSquare().start(this);
    }


    @Override
    public void onUserInfoLoaded(NormalEntity<UserInfoEntity> result) {
        // Copies the loaded values into fields, because the save button sends the fields and not
        // the label text.
        userName = result.getData().getUserName();
        introduction = result.getData().getIntroduction();
        gender = result.getData().getSex();
        originAddressCode = result.getData().getOriginAddressCode();
        bornAt = result.getData().getBornAt();
        addressCode = result.getData().getAddressCode();
        address = result.getData().getAddress();
        originAddress = result.getData().getOriginAddress();


        tv_username.setText(result.getData().getUserName());
        // An empty introduction gets a hint and empty text. The save check treats empty label text
        // as missing, so the user must enter an intro before saving.
        if (TextUtils.isEmpty(result.getData().getIntroduction())) {
            tv_userintro.setHint("用一句话介绍下自己吧");
            tv_userintro.setText("");
        } else {
            tv_userintro.setText(result.getData().getIntroduction());
        }

        avatarUrl = result.getData().getAvatar_url();
        if ("female".equals(gender)) {
            user_gender_txt.setText("女");
        } else {
            user_gender_txt.setText("男");
        }

        mRankTv.setText(result.getData().getRank());
        mSeniorityTv.setText(result.getData().getSeniority());

        ImageLoadMnanger.INSTANCE.loadDefaultImage(iv_head, avatarUrl);

        // Birth date, native place and address labels are only overwritten when the server value
        // is non-empty. Otherwise the label keeps its existing text, which the save check compares
        // with the "请选择" placeholder.
        if (null != bornAt && !TextUtils.isEmpty(bornAt)) {
            user_born_at_txt.setText(bornAt);
            user_born_at_txt.setTextColor(getResources().getColor(R.color.text_3));
        }

        if (null != result.getData().getOriginAddress() && !TextUtils.isEmpty(result.getData().getOriginAddress())) {
            user_origin_address_txt.setText(result.getData().getOriginAddress());
            user_origin_address_txt.setTextColor(getResources().getColor(R.color.text_3));
        }

        if (null != result.getData().getAddress() && !TextUtils.isEmpty(result.getData().getAddress())) {
            user_address_txt.setText(result.getData().getAddress());
            user_address_txt.setTextColor(getResources().getColor(R.color.text_3));
        }
    }

    public void initTitleBar() {
        ll_left.setVisibility(View.VISIBLE);
        tv_title.setText("编辑基本信息");
        // Loads the profile for the stored user id, with the other two arguments empty. The result
        // arrives in onUserInfoLoaded.
        presenter.loadUserInfo("", spConstant.getUserId(),"");

        // The pop-up reports choices back through onCitySelected, since this activity is its
        // listener.
        citySelectPopWindow = new CitySelectPopWindow(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The text-input results are read only on RESULT_OK, because data may be null when the
        // user backs out of TextInputActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case nameRequestCode:
                    // TextInputActivity returns the edited text under "result_msg". Name and intro
                    // go into fields as well as labels, while rank and seniority live only in
                    // their labels and are read from there on save.
                    userName = data.getStringExtra("result_msg");
                    tv_username.setText(userName);
                    break;
                case introRequestCode:
                    introduction = data.getStringExtra("result_msg");
                    tv_userintro.setText(introduction);
                    break;
                case seniorityRequestCode:
                    String seniority = data.getStringExtra("result_msg");
                    mSeniorityTv.setText(seniority);
                    break;
                case rankRequestCode:
                    String rank = data.getStringExtra("result_msg");
                    mRankTv.setText(rank);
                    break;
            }
        }
        switch (requestCode) {
            // image picker result
            case Constants.MATISSE_CHOOSE:
                if (resultCode == RESULT_OK && data != null) {

                    List<Uri> uris = Matisse.obtainResult(data);
                    List<String> paths = Matisse.obtainPathResult(data);
                    // Only the path list is checked for emptiness; at most one item is possible
                    // because maxSelectable is 1. The Uri and path at index 0 both go to the
                    // cropper.
                    if (paths != null && paths.size() > 0) {
                        cropImage(uris.get(0), paths.get(0));
                    }
                }
                break;

            // crop result
            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Uses the field set by cropImage. If it is null, no crop is pending and the
                    // result is ignored.
                    if (photoFile != null) {
                        headBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                        String headGlide = "domino_" + System.currentTimeMillis() + ".jpg";
                        // Compresses the decoded crop and saves it as a new "domino_" file. This
                        // local variable shadows the field, which stays set until onImageUploaded
                        // clears it.
                        File photoFile = FileUtil.saveFile(FileUtil.bitmapToBytes(FileUtil.compressBitmap(headBitmap)), FileUtil.PATH_HEAD, headGlide);
                        // The new avatar is shown at once, before the upload finishes.
                        ImageLoadMnanger.INSTANCE.loadDefaultImage(iv_head, photoFile);
                        tempFiles.add(photoFile);
                        // Upload progress comes back through onImageUploaded on success, or
                        // showMessage on failure.
                        presenter.compressAndUpload(photoFile.getAbsolutePath(), spConstant.getUserId());
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, ModifyCheckDialog is shown instead of closing the screen.
        if (infoChanged) {
            ModifyCheckDialog dialog = ModifyCheckDialog.newInstance();
            dialog.show(getSupportFragmentManager(), "check");
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_left, R.id.save_bt, R.id.user_head, R.id.user_name, R.id.user_gender, R.id.user_intro
            , R.id.user_seniority_rl, R.id.user_rank_rl, R.id.user_address
            , R.id.user_origin_address, R.id.user_born_at})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.save_bt:
                // Each required label is checked either for empty text or for still showing the
                // literal "请选择" placeholder. Gender is only checked for emptiness.
                if (TextUtils.isEmpty(tv_username.getText().toString())
                        || user_born_at_txt.getText().toString().equals("请选择")
                        || TextUtils.isEmpty(user_gender_txt.getText().toString())
                        || user_origin_address_txt.getText().toString().equals("请选择")
                        || user_address_txt.getText().toString().equals("请选择")
                        || TextUtils.isEmpty(tv_userintro.getText().toString())) {
                    ToastUtil.showShortToast(getApplicationContext(), "名字,性别,生日,祖籍,现住地,简介不能为空");
                } else if(!tv_username.getText().toString().matches(nameRegex) || tv_username.getText().toString().length()>4) {
                    ToastUtil.showShortToast(activity2, "晨星家园为实名APP，请填写真实姓名");
                } else {
                    // The indicator stays up until onUpDataResult hides it and closes the screen,
                    // or showMessage hides it on failure.
                    showLoading("更新信息中",true);
                    // Each branch makes the same updateInfo call. Null area codes are passed
                    // through unchanged when the user never loaded or picked a place.
                    if (null != originAddressCode && null != addressCode) {
                        presenter.updateInfo(userName, spConstant.getUserId(), bornAt, gender, originAddressCode, addressCode
                                , introduction, avatarFileName, mRankTv.getText().toString(), mSeniorityTv.getText().toString(),spConstant.getAccessToken());
                    } else if (null != originAddressCode) {
                        presenter.updateInfo(userName, spConstant.getUserId(), bornAt, gender, originAddressCode, addressCode
                                , introduction, avatarFileName, mRankTv.getText().toString(), mSeniorityTv.getText().toString(),spConstant.getAccessToken());
                    } else if (null != addressCode) {
                        presenter.updateInfo(userName, spConstant.getUserId(), bornAt, gender, originAddressCode, addressCode
                                , introduction, avatarFileName, mRankTv.getText().toString(), mSeniorityTv.getText().toString(),spConstant.getAccessToken());
                    } else {
                        presenter.updateInfo(userName, spConstant.getUserId(), bornAt, gender, originAddressCode, addressCode
                                , introduction, avatarFileName, mRankTv.getText().toString(), mSeniorityTv.getText().toString(),spConstant.getAccessToken());
                    }
                }
                break;
            case R.id.user_head:
                // Opening the gallery starts the avatar chain, which ends in an upload.
                openMatisseGallery();
                break;
            case R.id.user_name:
                // Each text field uses TextInputActivity with a title, an input type and the
                // current label text, and its request code routes the result back in
                // onActivityResult.
                startActivityForResult(new Intent(this, TextInputActivity.class)
                                .putExtra("title", "修改姓名")
                                .putExtra("type", 1)
                                .putExtra("data", tv_username.getText().toString()),
                        nameRequestCode);
                break;
            case R.id.user_intro:
                startActivityForResult(new Intent(this, TextInputActivity.class)
                                .putExtra("title", "简介")
                                .putExtra("type", 2)
                                .putExtra("data", tv_userintro.getText().toString())
                                .putExtra("hint", "用一句话介绍自己吧"),
                        introRequestCode);
                break;
            case R.id.user_seniority_rl:
                startActivityForResult(new Intent(this, TextInputActivity.class)
                                .putExtra("title", "字辈")
                                .putExtra("type", 1)
                                .putExtra("data", mSeniorityTv.getText().toString()),
                        seniorityRequestCode);
                break;
            case R.id.user_rank_rl:
                startActivityForResult(new Intent(this, TextInputActivity.class)
                                .putExtra("title", "排行")
                                .putExtra("type", 1)
                                .putExtra("data", mRankTv.getText().toString()),
                        rankRequestCode);
                break;
            case R.id.user_address:
                addressType = "presenter";
                // The pop-up opens at the current address text, anchored to the name row, and tags
                // its result with addressType.
                citySelectPopWindow.showWithPathAndExtra(address, rl_name,addressType);
                break;

            case R.id.user_origin_address:
                addressType = "origin";
                citySelectPopWindow.showWithPathAndExtra(originAddress, rl_name,addressType);
                break;

            case R.id.user_gender:
                showGenderPicker();
                break;

            case R.id.user_born_at:
                showBornDatePicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes every recorded crop and compressed copy that still exists, and passes each path
        // to FileUtil.deleteImagesByPath as well.
        for (File f : tempFiles) {
            if (f.exists()) {
                f.delete();
                FileUtil.deleteImagesByPath(getApplicationContext(), f.getAbsolutePath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made in onConfirm. When access is granted the gallery reopens
        // at once; when it is denied a toast is shown.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMatisseGallery();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    public void onCitySelected(String code, String address, String type) {
        infoChanged = true;
        // Any type other than "presenter" updates the native-place code and label.
        if ("presenter".equals(type)) {
            addressCode = code;
            user_address_txt.setText(address);
        } else {
            originAddressCode = code;
            user_origin_address_txt.setText(address);
        }
    }

    @Override
    public void onConfirm() {
        // Called when the user confirms the permission reminder. The answer arrives in
        // onRequestPermissionsResult with code 2.
        ActivityCompat.requestPermissions(EssentialInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    private void showGenderPicker() {
        OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.BLACK, 10);
        // The wheel starts on the stored gender, with anything but "female" mapping to the male
        // label.
        if ("female".equals(gender)) {
            picker.setSelectedItem("女");
        } else {
            picker.setSelectedItem("男");
        }
        picker.setCycleDisable(true);
        picker.setTextSize(20);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                infoChanged = true;
                String genderS = "";
                String sex = "male";
                // Index 0 is the first entry ("男", male) and index 1 the second ("女", female).
                // Only gender and the label are updated.
                if (index == 0) {
                    sex = "male";
                    genderS = "男";
                } else if (index == 1) {
                    sex = "female";
                    genderS = "女";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("gender", sex);
                gender = sex;
                user_gender_txt.setText(genderS);
            }
        });
        picker.show();
    }

    private void showBornDatePicker() {
        if (null != dateDialog) {
            dateDialog = null;
        }
        // A new dialog is built on each opening so its listener always writes into the current
        // fields.
        dateDialog = new DialogGLC(this);

        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String nongli, String xinli, int choiceNum) {
                infoChanged = true;
                // bornAt takes the nongli string when choiceNum is 1 and the xinli string
                // otherwise, while the label always shows nongli.
                bornAt = choiceNum == 1 ? nongli : xinli;
                // Clearing bornYear makes the next opening parse the new bornAt instead of the old
                // cached year.
                bornYear = null;
                user_born_at_txt.setText(nongli);
                user_born_at_txt.setTextColor(getResources().getColor(R.color.text_3));
            }
        });

        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            // The dialog is preset only when bornAt holds at least 10 characters. Shorter or empty
            // dates leave its default date.
            if (!TextUtils.isEmpty(bornAt) && bornAt.length() >= 10) {

                //字符串截取，分割年月日
                if (TextUtils.isEmpty(bornYear)) {
                    // For "1990-05-08" this gives bornYear "1990", month "05" and day "08".
                    // Removing the leading zeros turns them into "5" and "8", so setDate receives
                    // 1990, 5, 8.
                    bornYear = bornAt.substring(0, 4);
                    String month = bornAt.substring(5, 7);
                    String day = bornAt.substring(bornAt.length() - 2, bornAt.length());
                    if (month.startsWith("0")) {
                        bornMonth = month.replace("0", "");
                    } else {
                        bornMonth = month;
                    }

                    if (day.startsWith("0")) {
                        bornDay = day.replace("0", "");
                    } else {
                        bornDay = day;
                    }
                }
                dateDialog.setDate(Integer.parseInt(bornYear), Integer.parseInt(bornMonth), Integer.parseInt(bornDay));
            }
            dateDialog.reset();
        }
    }

    private void showPermissionRemind() {
        // The reminder pop-up is created once and reused. It reports the confirm button back
        // through onConfirm.
        if (null == permissionPopWindow) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionPopWindow.showWithMessage(tv_title, "读取手机存储权限：选择图片更新家庭树成员头像操作，需要您授权您的手机存储。");
    }
    @Override
    public void showMessage(String message) {
        // Hides the loading indicator, leaves the screen open and shows the message text.
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

}
