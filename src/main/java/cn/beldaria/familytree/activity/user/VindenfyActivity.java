/*
 * Shows one work-history entry passed in the launching Intent and lets the user pick one proof
 * image and submit it for verification. initViews reads the "data" extra into data and dataId,
 * fills the text views, and turns the entry's status into a label, the VIP badge or the
 * AuditDialog. Tapping chose_img checks storage read permission and either opens the Matisse
 * picker at once or shows PermissionRemindPopWindow first, whose onConfirm asks for the permission
 * with request code 2. Picked paths land in selectedImages through onActivityResult. update_bt
 * hands them to the presenter, and its onImageUploaded callback passes the uploaded value, dataId
 * and the user id to fetchCurriculumVitae.
 */
package cn.beldaria.familytree.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.dialog.AuditDialog;
import cn.beldaria.familytree.activity.user.dialog.AuditingDialog;
import cn.beldaria.familytree.activity.user.presenter.VindenfyPresenter;
import cn.beldaria.familytree.activity.user.view.VindenfyView;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's VindenfyView, receiving onImageUploaded and showCurriculumVitae, and as
 * the permission popup's listener through onConfirm.
 */
public class VindenfyActivity extends BaseActivity<BaseView, VindenfyPresenter> implements VindenfyView, PermissionRemindPopWindow.PermissionRemindClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.update_bt)
    Button updateBt;
    @BindView(R.id.item_company)
    ConstraintLayout itemCompany;
    @BindView(R.id.chose_img)
    ImageView choseImg;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.job)
    TextView tv_job;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.vip_img)
    ImageView vipImg;


    //显示选择的图片
    private ArrayList<String> selectedImages = new ArrayList<>();

    //当前履历id
    private String dataId;
    /**
     * Set once in initViews from the Intent extra, and its id is copied into dataId for the later
     * fetchCurriculumVitae call.
     */
    private CurriculumVitaeEntity.DataBean data;
    //常用的日期工具类，显示到天
    public  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //权限弹框
    private PermissionRemindPopWindow permissionPopWindow;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    //如果没有权限，需要提前弹出框给用户，告知相关的权限信息，如果有了，则直接跳转。
    private void showPermissionRemind() {
        // The popup is built on first use and reused on every later tap.
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
        }
        // tv_job serves only as the anchor view the popup is shown against.
        permissionPopWindow.showWithMessage(tv_job, "读取手机存储权限：上传图片进行V认证，认证工作身份操作，需要您授权您的手机存储。");
    }
    @Override
    public void showCurriculumVitae(CurriculumVitaeEntity entity) {
            // Called by the presenter through VindenfyView; the AuditingDialog shown here finishes
            // this activity when its close icon, OK text or back key is pressed.
            AuditingDialog.newInstance().show(getSupportFragmentManager(),"auditing");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ident;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.update_bt, R.id.chose_img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.update_bt:
                // Exactly one image is accepted: a size of 1 uploads, 2 or more shows the
                // one-image toast, and 0 asks the user to choose a proof first.
                if (selectedImages.size() > 0 && selectedImages.size() < 2) {
                     // spConstant is not declared in this class, while onImageUploaded reads the
                     // user id through SpConstant.getInstance instead.
                     presenter.compressAndUpload(selectedImages, spConstant.getUserId());

                } else if (selectedImages.size() >= 2) {
                    ToastUtil.showShortToast(getApplicationContext(), "最大上传数为一张");
                }else {
                    ToastUtil.showShortToast(getApplicationContext(), "请选择凭证");
                }
                break;
            case R.id.chose_img:
                // When storage read is granted the picker opens directly; otherwise the reminder
                // popup explains why, and the system prompt follows from onConfirm.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openImagePicker();
                }else {
                    showPermissionRemind();
                }
                break;
        }
    }

    @Override
    public void initViews() {

        // Where dark status-bar icons are supported the bar is white with dark icons; otherwise it
        // is filled with statusbar_color.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The activity needs a "data" parcelable extra, since getId() is called on it right away
        // and a missing extra throws a NullPointerException here.
        data = getIntent().getParcelableExtra("data");
        dataId = data.getId();

        companyName.setText(data.getName());
        // calculateDuration returns an empty string when either date fails to parse, which leaves
        // this field blank.
        time.setText(calculateDuration(data.getStartTime(), data.getEndTime()));

        // Example: positions "Engineer" and grade "P5" give "Engineer | P5"; a missing grade shows
        // positions alone; otherwise grade is shown, even when it is empty too.
        if (!TextUtils.isEmpty(data.getPositions()) && !TextUtils.isEmpty(data.getGrade())) {
            tv_job.setText(data.getPositions() + " | " + data.getGrade());
        } else if (!TextUtils.isEmpty(data.getPositions())) {
            tv_job.setText(data.getPositions());
        } else {
            tv_job.setText(data.getGrade());
        }

        //审核结果状态
        if (data.getStatus().equals("rejected")){
            // Statuses are matched literally as rejected, waiting and accepted, and any other
            // value gets the unverified label; getStatus() must not be null because equals is
            // called on it.
            tvStatus.setText("失败");
        }else if (data.getStatus().equals("waiting")){
            tvStatus.setText("审核中");
            // A pending entry opens the full-screen AuditDialog, which finishes this activity on
            // tap, on back, or after three seconds.
            AuditDialog.newInstance().show(getSupportFragmentManager(),"auditing");
        }else if (data.getStatus().equals("accepted")){
            // Accepted entries show the VIP badge and remove the status text from the layout.
            vipImg.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }else {
            tvStatus.setText("未认证\n");
        }




    }

    //判断是否已授予指定权限
    public  boolean checkPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this,
                permission) == PackageManager.PERMISSION_GRANTED;
    }

    //根据开始结束时间算出工作了多长时间
    public String calculateDuration(String startTime, String endTime) {

        // Stays empty when parsing throws, for example on a null date or one not in yyyy-MM-dd
        // form, because the catch below swallows every exception.
        String time = "";
        try {
            Long st = dateFormat.parse(startTime).getTime();
            Long et = dateFormat.parse(endTime).getTime();

            long remain = et - st;

            // Years use 365-day blocks and months use 30-day blocks of the rest, at most 11. Example:
            // 2020-01-01 to 2021-03-01 is 425 days, so year = 1 and month = 60 / 30 = 2, giving "1年2个月".
            int year = (int) (remain / (TimeUnit.DAYS.toMillis(1) * 365));
            int month = (int) Math.min(11, (remain % (TimeUnit.DAYS.toMillis(1) * 365)) / (TimeUnit.DAYS.toMillis(1) * 30));
            // Whole days over the full span, used only when year and month are both zero.
            int day = (int) (remain / TimeUnit.DAYS.toMillis(1));
            // The checks run in order and later ones overwrite earlier ones: year 0 and month 5
            // gives "5个月", year 2 and month 0 gives "2年", 20 days gives "20天", and when both are
            // positive the combined form wins.
            if (year == 0) {
                time = month + "个月";
            }
            if (month == 0) {
                time = year + "年";
            }
            if (year <= 0 && month <= 0) {
                time = day + "天";
            }
            if (year > 0 && month > 0) {
                time = year + "年" + month + "个月";
            }

        } catch (Exception e) {
        }
        return time;
    }

    @Override
    public VindenfyPresenter createPresenter() {
        // The presenter gets this activity in all three of its constructor arguments.
        return new VindenfyPresenter(this, this, this);
    }

    @Override
    public void showMessage(String message) {

    }

    //点击打开图片库界面
    public void openImagePicker() {
        // Images only, at most one, with a camera entry whose photos go through the named
        // FileProvider authority, which has to match a provider declared in the manifest; results
        // return to onActivityResult under Constants.MATISSE_CHOOSE.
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
                .forResult(Constants.MATISSE_CHOOSE);
    }

    //获取Matisse选择图片返回的路径列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Constants.MATISSE_CHOOSE must match the value passed last in openImagePicker. A result
        // without data keeps the earlier selection.
        if (requestCode == Constants.MATISSE_CHOOSE && data != null) {

            // Clearing first makes a new pick replace the previous one instead of adding to it.
            selectedImages.clear();
            List<String> temPath = Matisse.obtainPathResult(data);
            if (temPath != null && temPath.size() > 0) {
                selectedImages.addAll(temPath);
                //图片展示
                ImageLoadMnanger.INSTANCE.loadDefaultImage(choseImg, selectedImages.get(0));

                // Hides the placeholder view once the picked image is loaded into choseImg.
                ivImg.setVisibility(View.GONE);

            }
        }
    }

    //打开图片库请求权限的回调，失败回返回会去给用户提示。
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2 is the request code passed in onConfirm; the picker opens only when the first result
        // is granted.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    public void onImageUploaded(String s) {
        // s is the value the presenter reports after compressAndUpload, sent together with the
        // entry id and the stored user id.
        this.presenter.fetchCurriculumVitae(dataId,SpConstant.getInstance(getApplicationContext()).getUserId(),s);
    }

    //权限弹框点击授予权限的监听。
    @Override
    public void onConfirm() {
        // Runs when the user accepts the reminder popup; the system answer arrives in
        // onRequestPermissionsResult with code 2.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                2);
    }



}
