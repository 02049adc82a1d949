/*
 * Drives a real-name verification screen that picks one of four panels from the cached
 * verification status: a name and ID number form, an ID image upload step, a success panel or a
 * rejection panel. Entering a valid name and number with the agreement box ticked moves the form
 * into the image step. There, each of three image slots is filled by tapping its ImageView,
 * passing a storage permission check, choosing one image in Matisse and handing it to the
 * presenter for compression and upload. The fields imageIndex and currentImageView, set on the
 * tap, tell onActivityResult and showVerifyError which slot to fill. Submission reaches the
 * presenter only once all three slots hold a string, and the presenter reports back through the
 * IdCardVerifyView callbacks.
 */
package cn.beldaria.familytree.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.dialog.AuditDialog;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.presenter.IdVerifyPresent;
import cn.beldaria.familytree.ui.view.IdCardVerifyView;
import cn.beldaria.familytree.utils.AntiShake;
import cn.beldaria.familytree.utils.IdcardUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves both as the presenter's view and as the listener for the permission reminder popup, whose
 * confirm action leads to onConfirm and the runtime permission request.
 */
public class IdCardVerifyActivity extends BaseActivity<BaseView, IdVerifyPresent> implements IdCardVerifyView, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.continue_bt)
    Button continueBt;
    @BindView(R.id.tv_cardname)
    TextView tvCardname;
    @BindView(R.id.card_num)
    TextView tvcardNum;
    @BindView(R.id.ll_left_img)
    ImageView llLeftImg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.id_name_ext)
    EditText idNameExt;
    @BindView(R.id.id_card_number_ext)
    EditText idCardNumberExt;
    @BindView(R.id.id_next_txt)
    TextView idNextTxt;
    @BindView(R.id.id_card_ll)
    LinearLayout idCardLl;
    @BindView(R.id.save_bt)
    Button saveBt;
    @BindView(R.id.id_card_img_ll)
    LinearLayout idCardImgLl;
    @BindView(R.id.id_image_positive)
    ImageView idImagePositive;
    @BindView(R.id.id_image_opposite)
    ImageView idImageOpposite;
    @BindView(R.id.id_image_handheld)
    ImageView idImageHandheld;
    @BindView(R.id.common_top_bar)
    RelativeLayout commonTopBar;
    @BindView(R.id.cons_success)
    ConstraintLayout consSuccess;
    @BindView(R.id.cons_fail)
    ConstraintLayout consFail;
    @BindView(R.id.cb_proxy)
    CheckBox cbProxy;

    /**
     * Name and ID number captured when the form step passes validation; submitIdCard sends them
     * along with the three image strings.
     */
    private String realName;
    private String idCardNumber;
    private PermissionRemindPopWindow permissionRemindPopWindow;
    private List<File> fileList;
    private File lastPickedFile;
    /**
     * Image view of the slot most recently tapped; showVerifyError draws the picked file into it.
     */
    ImageView currentImageView;
    /**
     * Slot index 0, 1 or 2 for front, back and handheld, set by the last image tap; it indexes
     * pickedFiles and imagePaths, so it must be set before the picker opens.
     */
    int imageIndex = 0;
    /**
     * Local files chosen for each slot, kept so the preview can be drawn once the presenter
     * answers.
     */
    File[] pickedFiles = new File[3];
    /**
     * Per-slot strings received from the presenter in showVerifyError; submitIdCard refuses to
     * submit while any entry is null.
     */
    String[] imagePaths = new String[3];
    /**
     * True while the image panel was reached from the form; back navigation uses it to return to
     * the form instead of leaving the screen.
     */
    private boolean inImageStep = false;

    /**
     * A view that is not attached to a window returns a null token, and then nothing is done.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Slots are checked in the order front, back, handheld, and the method stops at the first
     * empty one; e.g. with only slot 0 filled, the user sees only the back-photo prompt.
     */
    private void submitIdCard() {
        String file1 = imagePaths[0];
        if (file1 == null) {
            ToastUtil.showToast(IdCardVerifyActivity.this, "请上传身份证正面照");
            return;
        }
        String file2 = imagePaths[1];
        if (file2 == null) {
            ToastUtil.showShortToast(IdCardVerifyActivity.this, "请上传身份证反面照");
            return;
        }
        String file3 = imagePaths[2];
        if (file3 == null) {
            ToastUtil.showShortToast(IdCardVerifyActivity.this, "请上传手持身份证照");
            return;
        }

        presenter.submitIdInfo(realName, idCardNumber, file1, file2, file3);
    }

    /**
     * The popup is created on first need and reused; its confirm action calls back into onConfirm.
     */
    private void showStoragePermissionRemind() {
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
        }
        permissionRemindPopWindow.showWithMessage(tvTitle,"读取手机存储权限：上传图片进行实名认证操作，需要您授权您的手机存储。");
    }

    /**
     * When READ_EXTERNAL_STORAGE is already granted the picker opens at once; otherwise the
     * reminder popup explains the need before any system prompt is shown.
     */
    public void pickImage() {
        if (hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openMatisse();
        } else {
            showStoragePermissionRemind();
        }
    }

    private void initTopBar() {
        tvTitle.setText("实名认证");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        llLeftImg.setImageResource(R.drawable.back_gray);
        commonTopBar.setBackgroundColor(getResources().getColor(R.color.lsq_color_white));
        llLeft.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_verify;
    }

    @Override
    public void initData() {
        // The result arrives in showVerifiedUser, which refreshes the cached status and name.
        presenter.loadUserInfo("", spConstant.getUserId(), "");
    }

    @Override
    public void showMultiResult(MultiEntity multiEntity) {
        // Marking the cached status as waiting makes the next visit open in the waiting layout.
        spConstant.setUserVerifyPersonal("waiting");
        ToastUtil.showToast(IdCardVerifyActivity.this, "上传成功,请等待审核");
        finish();
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        fileList = new ArrayList<>();
        // The cached status string selects the panel; any value other than waiting, rejected or
        // accepted, including an empty string, shows the entry form.
        if (spConstant.getUserVerifyPersonal().equals("waiting")) {
            idCardLl.setVisibility(View.GONE);
            consSuccess.setVisibility(View.GONE);
            consFail.setVisibility(View.GONE);
            idCardImgLl.setVisibility(View.VISIBLE);
            // In the waiting state the submitted card data is requested for showIdCard, and an
            // audit dialog is shown on top.
            presenter.loadIdCard("waiting");
            AuditDialog.newInstance().show(getSupportFragmentManager(), "审核");
        } else if (spConstant.getUserVerifyPersonal().equals("rejected")) {
            idCardLl.setVisibility(View.GONE);
            idCardImgLl.setVisibility(View.GONE);
            consSuccess.setVisibility(View.GONE);
            consFail.setVisibility(View.VISIBLE);
        } else if (spConstant.getUserVerifyPersonal().equals("accepted")) {
            idCardLl.setVisibility(View.GONE);
            idCardImgLl.setVisibility(View.GONE);
            consFail.setVisibility(View.GONE);
            consSuccess.setVisibility(View.VISIBLE);
            presenter.loadIdCard("accepted");
        } else {
            consSuccess.setVisibility(View.GONE);
            idCardLl.setVisibility(View.VISIBLE);
            idCardImgLl.setVisibility(View.GONE);
            consFail.setVisibility(View.GONE);
        }
        initTopBar();
        MobclickAgent.onEvent(IdCardVerifyActivity.this, "page_auth_real_name");//实名认证
    }

    /**
     * Compares against PERMISSION_GRANTED, so a permission that was denied or never requested both
     * return false.
     */
    public boolean hasStoragePermission(@NonNull String perm) {
        return ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public IdVerifyPresent createPresenter() {
        return new IdVerifyPresent(this, IdCardVerifyActivity.this, this);
    }

    /**
     * The number passed at the end of this chain, Constants.MATISSE_CHOOSE, is the request code
     * that onActivityResult checks. Change both together.
     */
    public void openMatisse() {
        // Allows a single image with camera capture; captured photos are shared through the
        // FileProvider authority given to CaptureStrategy, which has to match a provider declared
        // for the app.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a tap outside either input hides the keyboard once per
        // gesture; the event is still passed to super, so the tapped view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(idCardNumberExt, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), idCardNumberExt.getWindowToken());
            }
            if (SoftInPutUtils.getInstance().isTouchOutsideView(idNameExt, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), idNameExt.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void showVerifiedUser(NormalEntity<UserInfoEntity> userInfoEntityNormalEntity) {
        // The response must carry data; the status is stored every time, while the real name is
        // stored only when present, so a missing name keeps the previously cached one.
        spConstant.setUserVerifyPersonal(userInfoEntityNormalEntity.getData().getUser_verify_personal());
        if (userInfoEntityNormalEntity.getData().getRealName() != null) {
            spConstant.setRealName(userInfoEntityNormalEntity.getData().getRealName());
        }
    }

    // 选择图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Constants.MATISSE_CHOOSE must match the value passed in openMatisse. A cancelled picker or
        // an empty result leaves the slot unchanged.
        if (requestCode == Constants.MATISSE_CHOOSE && resultCode == Activity.RESULT_OK && null != data) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null && mSelected.size() > 0) {//选择器返回的文件路径列表
                File file = new File(mSelected.get(0));//路径
                lastPickedFile = file;
                // The slot comes from imageIndex, as set by the tap that opened the picker.
                pickedFiles[imageIndex] = file;
                // The presenter answers through showVerifyError, which fills imagePaths for this
                // same slot.
                presenter.compressAndUpload(file.getAbsolutePath(), spConstant.getUserId());
            }

        }
    }

    private AntiShake antiShake = new AntiShake();

    @Override
    public void onBackPressed() {
        // Inside the image step, back returns to the form and keeps the typed text and picked
        // images; otherwise the activity closes normally.
        if (inImageStep) {
            idCardLl.setVisibility(View.VISIBLE);
            idCardImgLl.setVisibility(View.GONE);
            inImageStep = false;
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_left, R.id.id_image_positive, R.id.id_image_opposite, R.id.id_image_handheld,
            R.id.save_bt, R.id.ll_right, R.id.continue_bt, R.id.id_next_txt, R.id.user_proxy_tv})
    public void onClick(View view) {
        // Repeated taps that AntiShake judges too rapid for this view id are ignored before any
        // branch runs.
        if (antiShake.isRapidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Each image case records the slot and its view before pickImage, because the picker
            // result and the presenter callback read them later.
            case R.id.id_image_positive:
                imageIndex = 0;
                currentImageView = idImagePositive;
                pickImage();
                break;
            case R.id.id_image_opposite:
                imageIndex = 1;
                currentImageView = idImageOpposite;
                pickImage();
                break;
            case R.id.id_image_handheld:
                imageIndex = 2;
                currentImageView = idImageHandheld;
                pickImage();
                break;
            case R.id.save_bt:
                submitIdCard();
                break;
            case R.id.ll_left:
                // Same handling as onBackPressed, so the top-bar back button and the system back
                // key behave alike.
                if (inImageStep) {
                    idCardImgLl.setVisibility(View.GONE);
                    idCardLl.setVisibility(View.VISIBLE);
                    inImageStep = false;
                } else {
                    finish();
                }
                break;
            case R.id.ll_right:
                if (StringUtils.isBlank(idNameExt.getText().toString())) {
                    ToastUtil.showShortToast(this, "请填写您的真实名字");
                    return;
                }
                break;
            case R.id.continue_bt:
                // Leaves the result panels and shows the form again, so the user can start a new
                // verification.
                consFail.setVisibility(View.GONE);
                idCardImgLl.setVisibility(View.GONE);
                idCardLl.setVisibility(View.VISIBLE);
                consSuccess.setVisibility(View.GONE);
                break;
            case R.id.id_next_txt:
                // 下一步
                if (!cbProxy.isChecked()) {
                    ToastUtil.showShortToast(IdCardVerifyActivity.this, "请先阅读并同意《实名认证协议》");
                    return;
                }
                // Checks run in this order: agreement ticked, both fields non-empty, then ID
                // validity; e.g. a filled name with an invalid number stays on the form and shows
                // the correct-number toast.
                if (!TextUtils.isEmpty(idCardNumberExt.getText()) && !TextUtils.isEmpty(idNameExt.getText())) {
                    if (IdcardUtil.isValidIdCard(idCardNumberExt.getText().toString()) &&
                            StringUtils.isNotBlank(idCardNumberExt.getText().toString()) && StringUtils.isNotBlank(idNameExt.getText().toString())) {
                        // Values are trimmed when stored, while validation ran on the untrimmed
                        // text.
                        realName = idNameExt.getText().toString().trim();
                        idCardNumber = idCardNumberExt.getText().toString().trim();
                        idCardImgLl.setVisibility(View.VISIBLE);
                        idCardLl.setVisibility(View.GONE);
                        consSuccess.setVisibility(View.GONE);
                        consFail.setVisibility(View.GONE);
                        inImageStep = true;
                        llRight.setVisibility(View.VISIBLE);
                        hideKeyboard(idCardNumberExt.getWindowToken());
                    }
                    if (!IdcardUtil.isValidIdCard(idCardNumberExt.getText().toString())) {
                        ToastUtil.showShortToast(IdCardVerifyActivity.this, "填写正确的身份证号");
                    }
                    if (TextUtils.isEmpty(idNameExt.getText()) || TextUtils.isEmpty(idCardNumberExt.getText())) {
                        ToastUtil.showShortToast(IdCardVerifyActivity.this, "填写完整信息");
                    }
                } else {
                    ToastUtil.showShortToast(IdCardVerifyActivity.this, "填写身份信息");
                }
                break;
            case R.id.user_proxy_tv:
                //跳转到实名认证协议
                IntentConstant.startJiBaiH5Detail(this, H5Constants.realNameAuthUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still showing when the screen is destroyed.
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 2 is the request code used in onConfirm. The picker opens only when the
            // first result is granted.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMatisse();
                } else {
                    //用户拒绝
                    ToastUtil.showToast(this, "权限被禁止，无法打开相机");
                }
                break;
        }
    }

    /**
     * Records the received string as the current slot's entry, which is what submitIdCard checks,
     * clears lastPickedFile and previews the locally picked file in the tapped view.
     */
    @Override
    public void showVerifyError(String msg) {
        lastPickedFile = null;
        imagePaths[imageIndex] = msg;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(currentImageView, pickedFiles[imageIndex]);
    }

    @Override
    public void onConfirm() {
        // Request code 2 is the one onRequestPermissionsResult handles; the popup was given this
        // activity as its listener in showStoragePermissionRemind.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(IdCardVerifyActivity.this, msg);
    }


    @Override
    public void showIdCard(IdCardEntity idCardEntity) {
        // A front image selects the branch that shows the three stored photos; without one, and
        // with an ID number present, the name and number are masked into the text views.
        if (idCardEntity.getData().getFront() != null) {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(idImagePositive, idCardEntity.getData().getFront());
            ImageLoadMnanger.INSTANCE.loadDefaultImage(idImageOpposite, idCardEntity.getData().getReverse());
            ImageLoadMnanger.INSTANCE.loadDefaultImage(idImageHandheld, idCardEntity.getData().getPhoto());
        } else {
            if (idCardEntity.getData().getIdCard() != null) {//修改名字和身份证号显示
                String realName = idCardEntity.getData().getName();
                StringBuffer sb1 = new StringBuffer();
                for (int i = 0; i < realName.length() - 1; i++) {
                    sb1.append("*");
                }
                // Every character but the last becomes a star; e.g. the name XYZ gives a two-star
                // run and then Z.
                String name = realName.replace(realName.substring(0, realName.length() - 1), sb1);


                String Idcards = idCardEntity.getData().getIdCard();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < Idcards.length() - 3; i++) {
                    sb.append("*");
                }
                // The characters between the first and last are replaced by length minus 3 stars;
                // e.g. an 18-character number keeps its first and last characters around 15 stars,
                // 17 characters in all.
                String idCards = Idcards.replace(Idcards.substring(1, Idcards.length() - 1), sb);
                tvCardname.setText(name);
                tvcardNum.setText(idCards);
            }
        }
    }
}
