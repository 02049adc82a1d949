/*
 * Collects the first step of a user's profile: a Chinese name, a gender, a birth date and an
 * optional avatar, and hands them to UpdateInfoPresenter. Clicks routed into onViewClicked drive
 * the flow. A tap on the avatar checks the camera permission and opens the Matisse picker.
 * onActivityResult then compresses the chosen file on an IO thread, and the presenter uploads it.
 * onAvatarUploaded keeps the returned url and headId. Next and skip both validate the name and
 * birth value, then send headId, gender and the birth value to updateInfo, and the presenter
 * answers through showMessage or onAvatarUploaded.
 */
package cn.beldaria.familytree.ui.activity.information;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.ui.activity.information.presenter.UpdateInfoPresenter;
import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoFirstView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SelectBornAtUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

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

/**
 * @desc 完善信息第一步页面
 */
public class CompleteInformationFirstActivity extends BaseActivity implements UpdateInfoFirstView {
    /**
     * 跳过
     */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    /**
     * 姓名输入框
     */
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * 出生日期
     */
    @BindView(R.id.tv_born)
    TextView mTvBorn;
    /**
     * 头像
     */
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * 男
     */
    @BindView(R.id.tv_male)
    TextView mTvMale;
    /**
     * 女
     */
    @BindView(R.id.tv_female)
    TextView mTvFemale;
    /**
     * 出生日期类型，为 1 时取 mTvBorn 的文字，否则取 bornDate，默认 1
     */
    private int bornType = 1;
    /**
     * Rebuilt on each birth-date click; its listener writes bornType, bornDate and the mTvBorn
     * text.
     */
    private DialogGLC dateDialog;
    SelectBornAtUtil bornPicker;
    /**
     * Either "male" or "female", set in initData and by the gender clicks, and sent unchanged to
     * updateInfo.
     */
    String gender;
    /**
     * Holds the type argument of the last onDateSelected call; it is submitted only when bornType
     * is not 1.
     */
    private String bornDate;
    /**
     * Covers the range U+4E00..U+9FA5, and String.matches requires the whole name to match, so
     * "张三" passes while "张 三" or "Zhang" fail.
     */
    private String chineseNamePattern = "[\\u4E00-\\u9FA5]+";

    @Override
    public BasePresenter createPresenter() {
        return createUpdateInfoPresenter();
    }
    /**
     * 当前页面是否使用亮色主题statusbar
     */
    Boolean lightStatusBar;

    /**
     * Registers with ActivitiesManager, then sets up the status bar; the bitwise | evaluates all
     * three checks instead of stopping at the first true one.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManager.getInstance().addActivity(this);

        // 状态栏设置开始
        lightStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        // Dark status-bar icons over a nearly transparent bar; otherwise the bar is painted opaque
        // with statusbar_color.
        if (lightStatusBar) {
            StatusBarUtil.setStatusBarDarkMode(this, true);

            // 透明
            StatusBarUtil.setStatusBarColorWithAlpha(this, getResources().getColor(R.color.color_transport), 0.1f);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // 状态栏设置结束

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_information_first;
    }

    @Override
    public void initData() {
        // 设置默认状态为男
        gender = "male";

        bornPicker = new SelectBornAtUtil(this, mTvBorn);

    }

    @Override
    public void initViews() {
        // Shows the stored avatar, using login_headportrait as both the placeholder and the error
        // image.
        ImageLoadMnanger.INSTANCE.loadImage(mIvHead, R.drawable.login_headportrait
                , R.drawable.login_headportrait, spConstant.getUserHead());
        //姓名小于8位
        if(spConstant.getName() != null && spConstant.getName().length()<8) {
            // Puts the cursor after the prefilled text. A stored name of 5 to 7 characters is
            // still prefilled here, but the four-character limit in onViewClicked rejects it.
            mEtName.setText(spConstant.getName());
            mEtName.setSelection(spConstant.getName().length());
        }
    }

    /**
     * 全局onTouch事件
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only finger-down events are checked. Returning super's result keeps normal delivery, so
        // a tap on another control both hides the keyboard and performs its action.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtName, event)) {
                //隐藏键盘
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtName.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 注入P层
     */
    public UpdateInfoPresenter createUpdateInfoPresenter() {
        // Reached through createPresenter; wherever presenter is used, it is cast back to
        // UpdateInfoPresenter.
        return new UpdateInfoPresenter(CompleteInformationFirstActivity.this, CompleteInformationFirstActivity.this, this);
    }

    /**
     * 头像id
     */
    String headId;

    /**
     * Skip and next share one branch, so skipping also requires a valid name and birth value and
     * also submits them.
     */
    @OnClick({R.id.tv_skip, R.id.tv_male, R.id.tv_female, R.id.ll_select_born, R.id.iv_head, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
            case R.id.tv_skip:
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(activity, "请输入姓名");
                    return;
                }

                // Example: "李小龙" matches with length 3 and passes; "欧阳娜娜子" matches but has length
                // 5 and is rejected.
                Boolean isMatch = name.matches(chineseNamePattern);
                if (!isMatch || name.length() > 4) {
                    ToastUtil.showToast(activity, "家史通为实名APP，请填写真实姓名");
                    return;
                }

                String bornAt;
                // bornType starts at 1, so before any date is picked the mTvBorn text is read;
                // while it is empty, the empty check below stops the submit.
                if (bornType == 1) {
                    bornAt = mTvBorn.getText().toString();
                } else {
                    bornAt = bornDate;
                }
                if (TextUtils.isEmpty(bornAt)) {
                    ToastUtil.showToast(activity, "出生日期（必填）");
                    return;
                }
                ((UpdateInfoPresenter) presenter).updateInfo(spConstant.getUserId(), name, headId, gender, bornAt, spConstant.getAccessToken());
                break;
            case R.id.ll_select_born:
                showBornDateDialog();
                break;
            case R.id.tv_male:
                gender = "male";
                switchGender(mTvMale, mTvFemale);
                break;
            case R.id.tv_female:
                gender = "female";
                switchGender(mTvFemale, mTvMale);
                break;
            case R.id.iv_head:
                // Request code Constants.REQUEST_PERMISSION_CAMERA here must match the case handled
                // in onRequestPermissionsResult.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    openImagePicker();
                } else {
                    ActivityCompat.requestPermissions(CompleteInformationFirstActivity.this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择头像图片
     */

    public void openImagePicker() {
        // onActivityResult handles request code Constants.MATISSE_CHOOSE, the value passed last in
        // this chain, so keep the two in step. The capture authority must match a FileProvider
        // authority declared for this app.
        Matisse.from(CompleteInformationFirstActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    /***
     * 是否授权了某个权限
     */
    public boolean hasPermission(@NonNull String permission) {
        // Reports the current grant state only and never prompts the user.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the request is interrupted, and the length check treats
        // that as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "权限被禁止，无法打开相机");
                }
                break;
        }
    }

    /**
     * 选择出生日期
     */
    private void showBornDateDialog() {
        // Drops the earlier reference so every click builds a new DialogGLC with a fresh listener.
        if (dateDialog != null) {
            dateDialog = null;
        }
        dateDialog = new DialogGLC(this);
        dateDialog
                .setDateListener(new DialogGLC.DateInterface() {
                    @Override
                    public void onDateSelected(String date, String type, int datetype) {
                        // The visible text set here is what onViewClicked submits when datetype is
                        // 1; for any other datetype, bornDate is submitted.
                        bornType = datetype;
                        bornDate = type;
                        mTvBorn.setText(date);
                    }
                });
        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            // Back press and outside taps close the dialog; closing it this way leaves bornType,
            // bornDate and mTvBorn unchanged.
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            // The dialog lays out its window itself when it is first shown.
            dateDialog.show();
        }
    }

    /**
     * @param curView   当前点击
     * @param otherView 另一个
     */
    private void switchGender(TextView curView, TextView otherView) {
        // Gives the tapped view the selected circle and the other view the default circle, both as
        // left drawables with 4dp padding, so only one option looks chosen.
        Drawable leftDrawableCur = ContextCompat.getDrawable(activity, R.drawable.login_icon_circle_select);
        Drawable leftDrawableOther = ContextCompat.getDrawable(activity, R.drawable.login_icon_circle_default);

        curView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableCur, null, null, null);
        otherView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableOther, null, null, null);
        curView.setCompoundDrawablePadding(DisplayUtil.dp2px(activity, 4));
        otherView.setCompoundDrawablePadding(DisplayUtil.dp2px(activity, 4));
    }

    /**
     * Holds at most one path, the last picked image; it is cleared on each picker result that
     * carries data.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * resultCode is not checked; a null data intent or an empty selection skips the upload and
     * leaves no loading shown.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.MATISSE_CHOOSE:
                if (data != null) {
                    selectedImages.clear();
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        selectedImages.add(mSelected.get(0));
                        showLoading("上传头像中", true);
                        // Compression runs on an IO thread and the upload starts on the main
                        // thread. The loading opened above stays until showMessage,
                        // onAvatarUploaded or the error consumer hides it.
                        Flowable.just(mSelected.get(0))
                                .subscribeOn(Schedulers.io())
                                .map(new Function<String, File>() {
                                    @Override
                                    public File apply(@io.reactivex.annotations.NonNull String path) {
                                        try {
                                            // On IOException this returns null. RxJava 2 rejects a
                                            // null from map with a NullPointerException, so the
                                            // chain ends in the error consumer below.
                                            return Compress.compressImage(getApplicationContext(),
                                                    1024,
                                                    getCacheDir().getAbsolutePath(),
                                                    path);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            return null;
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        ((UpdateInfoPresenter) presenter).uploadAvatar(file, spConstant.getUserId());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Closes the upload loading before asking the user to pick
                                        // again.
                                        hideLoading();
                                        ToastUtil.showToast(getApplicationContext(), "加载失败 请重新选择");
                                    }
                                });
                    }
                }
                break;
        }
    }

    /***
     * 请求异常
     */
    @Override
    public void showMessage(String msg) {
        // Also ends the avatar-upload loading if it is still showing.
        hideLoading();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onAvatarUploaded(String url, String headId) {
        // Saves url as both the default and the current user head. headId is kept for the next
        // updateInfo call and stays null if no upload finished.
        hideLoading();
        ImageLoadMnanger.INSTANCE.loadImage(mIvHead, R.drawable.login_headportrait
                , R.drawable.login_headportrait, url);
        spConstant.setUserHeadDefault(url);
        spConstant.setUserHead(url);
        this.headId = headId;
    }
}
