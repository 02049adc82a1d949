/*
 * Shows the settings screen. On start it asks the presenter for the signed-in user's profile, and
 * showUserInfo either caches that profile in spConstant and fills the verification, phone and
 * avatar rows, or opens that user's page when the returned id belongs to someone else. Row clicks
 * are routed by view id in onViewClicked, which opens other screens or shows confirm dialogs for
 * clearing the cache, scanning a code and leaving. A scan first checks the camera permission, then
 * starts CaptureActivity with request code 1002. onActivityResult then opens a recognised page in
 * the web view, or loads the profile whose id follows the first '=' in the scanned text. onResume
 * refreshes the text-size state each time the screen returns.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.activity.BindZupuActivity;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.SetContract;
import cn.beldaria.familytree.mvp.presenter.other.SetPresenter;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.login.LogoutActivity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.AboutCompanyActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UpdatePhoneActivity;
import cn.beldaria.familytree.ui.activity.password.SecuritySettingActivity;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;

import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class SetActivity extends BaseMvpActivity<SetContract.PresenterImpl> implements SetContract.ViewImpl {
    @BindView(R.id.include_tv_set)
    TextView includeTvSet;
    @BindView(R.id.tv_change_text_size_state)
    TextView tvChangeTextSizeState;
    @BindView(R.id.iv_personal_data)
    ImageView ivPersonalData;
    @BindView(R.id.my_rz_tv)
    TextView mRzTv;
    @BindView(R.id.my_rz_status_tv)
    TextView mRzStatusTv;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    /**
     * Filled from the cached head image address after the profile has been stored.
     */
    @BindView(R.id.iv_avatar_set)
    CircleImageView ivAvatarSet;
    @BindView(R.id.rl_safe_layout)
    RelativeLayout rlSafeLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }


    @Override
    protected void initView() {
        // The result arrives later in showUserInfo, which treats it as the own profile only
        // because the returned id equals this stored id.
        getPresenter().loadUserInfo(spConstant.getUserId());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showUserInfo(UserInfoEntity ent) {

        // Runs for every result, so the loading shown before a scanned-id lookup in
        // onActivityResult is cleared on the success, other-user and failure branches alike.
        hideLoading();
        // A null entity or one without a user id counts as a failure: nothing is cached, no row
        // changes and only a toast is shown.
        if (ent != null && !TextUtils.isEmpty(ent.getUserId())) {

            //判断是不是自己
            if (ent.getUserId().equals(spConstant.getUserId())) {
                // Only the birth date parse throws here. It runs last, so a failure skips only the
                // birth date for this load.
                try {
                    // Copies the server profile field by field into the shared store that other
                    // screens read, overwriting earlier values.
                    spConstant.setUserId(ent.getUserId());
                    spConstant.setMobile(ent.getMobile());
                    spConstant.setUserHead(ent.getAvatar_url());
                    spConstant.setUserHeadDefault(ent.getAvatar_url());
                    spConstant.setName(ent.getUserName());

                    spConstant.setGender(ent.getSex());
                    spConstant.setMobile(ent.getMobile());
                    spConstant.setFamilyName(ent.getFamilyName());
                    spConstant.setAddressCode(ent.getAddressCode());
                    spConstant.setOriginAddressCode(ent.getOriginAddressCode());
                    spConstant.setVip(ent.getVip());
                    spConstant.setUserIntro(ent.getIntroduction());

                    // The real name is only replaced when the server sends a non-empty one, so an
                    // empty value keeps the previously cached name.
                    if (ent.getRealName() != null && !TextUtils.isEmpty(ent.getRealName())) {
                        spConstant.setRealName(ent.getRealName());
                    }
                    spConstant.setRank(ent.getRank());
                    spConstant.setSeniority(ent.getSeniority());
                    spConstant.setCompany(ent.getUserCompany());
                    spConstant.setUserJob(ent.getUserJob());
                    spConstant.setExperienceId(ent.getExperienceId());
                    spConstant.setSchool(ent.getSchool());
                    spConstant.setAddress(ent.getOriginAddress());
                    spConstant.setOriginAddress(ent.getOriginAddress());
                    spConstant.setUserVerifyPersonal(ent.getUser_verify_personal());
                    //保存其他用户信息
                    spConstant.setEdu(ent.getEdu());
                    spConstant.setJobCode(ent.getJob());
                    spConstant.setUserVipTime(ent.getVipExpiredAt());
                    spConstant.setAddress(ent.getAddress());
                    spConstant.setZpNumber(ent.getNumber());
                    spConstant.setFacilitator(ent.getFacilitator());
                    spConstant.setJibaiUrl(ent.getJiBaiUrl());
                    spConstant.setAgency(ent.getAgency());
                    // A blank birth date leaves the cached one unchanged. Otherwise the text must
                    // start in year-month-day form, e.g. "1980-05-12" becomes that day at local
                    // midnight; text that cannot be parsed ends up in the catch below.
                    if (StringUtils.isNotBlank(ent.getBornAt())) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = simpleDateFormat.parse(ent.getBornAt());
                        spConstant.setBornAt(date);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Reads back the status just cached, so the rows reflect the server value. Any
                // status other than the three known ones shows the not-verified text. Only the
                // rejected case sets a text color, so the other states keep whatever color the
                // label already has.
                if (spConstant.getUserVerifyPersonal().equals("waiting")) {
                    mRzTv.setText("实名认证");
                    mRzStatusTv.setText("审核中");
                } else if (spConstant.getUserVerifyPersonal().equals("rejected")) {
                    mRzTv.setText("实名认证");
                    mRzStatusTv.setText("审核失败");
                    mRzStatusTv.setTextColor(Color.parseColor("#920300"));
                } else if (spConstant.getUserVerifyPersonal().equals("accepted")) {
                    mRzStatusTv.setText("已认证");
                } else {
                    mRzStatusTv.setText("未认证");
                }
                // An empty mobile clears the row instead of leaving earlier text in place.
                if (!TextUtils.isEmpty(spConstant.getMobile()))
                    tvBindPhone.setText(spConstant.getMobile());
                else tvBindPhone.setText("");

                ImageLoadMnanger.INSTANCE.loadImage(ivAvatarSet, R.drawable.default_man_head, R.drawable.default_man_head, spConstant.getUserHead());
            } else {
                // A different id can only come from a scanned code, since initView asks for the
                // stored id, so that user's main page opens instead.
                IntentConstant.startUserMainPage(this, ent.getUserId());
            }
        } else {
            showToast("发生未知错误");
        }

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected SetContract.PresenterImpl createPresenter() {
        return new SetPresenter(this, this);
    }

    // 绑定点击的控件 id；没有对应分支的 id 点击后不做处理
    @OnClick({2131298379, 2131298357, 2131298416, 2131298417, 2131298396, 2131298281, 2131299731, 2131298327,
            2131298371, 2131297837, 2131297836, 2131297451, 2131298389, 2131298280, 2131298299, 2131298307, 2131298382,
            2131298266, 2131298342, 2131298291, 2131299063, 2131298433, 2131297207, 2131298397, 2131298286, 2131298410})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_text:   //字体大小
                startActivity(new Intent(this, ChangeTextSizeActivity.class));
                break;
            case R.id.rl_my_qrcode://二维码
                startActivity(new Intent(this, MyQrcodeActivity.class));
                break;
            case R.id.rl_personal_data://个人信息
                startActivity(new Intent(this, UserDetailActivity.class));
                break;
            case R.id.rl_real_name:
                //实名认证页面
                startActivity(new Intent(this, IdCardVerifyActivity.class));
                break;
            case R.id.rl_bind_phone://绑定手机号
                // The same row binds a number when none is cached and changes it otherwise; the
                // bind screen is told it was opened from the user's own settings through the
                // "type" extra.
                if (TextUtils.isEmpty(spConstant.getMobile())) {
                    startActivity(new Intent(this, BindPhoneActivity.class).putExtra("type", "mine"));
                } else {
                    startActivity(new Intent(this, UpdatePhoneActivity.class));
                }
                break;

            case R.id.rl_about://关于我们
                startActivity(new Intent(this, AboutCompanyActivity.class));

                break;

            case R.id.rl_tousu://反馈投诉
                startActivity(new Intent(this, TouSuActivity.class));
                break;
            case R.id.rl_kefu://联系客服
                startActivity(new Intent(this, ContactCustomerServiceActivity.class));
                break;
            case R.id.rl_bind_card://绑定通行证
                // Opens the pass-binding screen with int extra "index" set to 2.
                Utilities.openActivityWithInt(this, BindZupuActivity.class, "index", 2);
                break;
            case R.id.rl_clear_cache://清除缓存
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("确定要清除所有缓存数据吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The toast appears before deletion starts. Deletion runs on a
                                // pooled thread so the dialog click returns at once and large
                                // caches do not block the UI thread.
                                showToast("清除缓存成功");

                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        File cachePath = getCacheDir();

                                        // Skipped when the cache directory is missing or is not a
                                        // directory, so deleteOldFiles always receives an existing
                                        // folder path.
                                        if (cachePath != null && cachePath.exists() && cachePath.isDirectory()) {

                                            long totalTime = 0;
                                            FileUtil.deleteOldFiles(cachePath.getAbsolutePath(), totalTime);
                                        }
                                    }
                                };
                                ThreadPoolProxyFactory.getInstance().execute(runnable);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.rl_dashang://打赏
                // Opens the web view screen with the fixed string "dashang" under the "url" extra.
                Utilities.openActivityWithString(this, DefaultZupuWebViewActivity.class, "url", "dashang");
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_scan_qrcode://扫一扫
                // This explanation dialog appears before any system permission prompt; choosing
                // cancel only dismisses it and requests nothing.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("权限获取")
                        .setMessage("扫描二维码需要获取相机权限！")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                // If the camera permission is already held the scanner opens at
                                // once. Otherwise the request uses REQUEST_PERMISSION_CAMERA, and
                                // onRequestPermissionsResult opens the scanner once access is
                                // granted.
                                if (checkPermission(Manifest.permission.CAMERA)) {
                                    MobclickAgent.onEvent(SetActivity.this, " page_scan_qr_code");
                                    // Request code 1002 must match the check in onActivityResult,
                                    // or the scan result is ignored.
                                    startActivityForResult(new Intent(SetActivity.this, CaptureActivity.class), 1002);
                                } else {
                                    ActivityCompat.requestPermissions(SetActivity.this,
                                            new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                                }

                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which));
                AlertDialog alert1 = builder1.create();
                alert1.show();


                break;

            case R.id.rl_zhuxiao:  //注销
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.rl_safe_layout:  //安全设置
                startActivity(new Intent(this, SecuritySettingActivity.class));
                break;

            case R.id.rl_product:
                // The access token is read at click time and appended to the page address as a
                // query parameter.
                startActivity(new Intent(this, SearchZuPulActivity.class).putExtra("url", "https://m.genealogy.example/zp/chuisitu.html?access_token=" + spConstant.getAccessToken()));
                break;

            case R.id.tv_exit: //退出登录
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("确定要退出么")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Passes main_page 8 to MainActivity and finishes this screen;
                                // this handler clears no stored data itself.
                                startActivity(new Intent(SetActivity.this, MainActivity.class).putExtra("main_page", 8));
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert2 = builder2.create();
                alert2.show();
                break;
        }
    }


    /**
     * Used as the lambda body for the scan dialog's cancel button.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    /**
     * Decides whether scanned text is a page to open in the app rather than a user code. Only http
     * or https links with a host pass. Any path on one memorial host or its subdomains is
     * accepted, while one genealogy host or its subdomains needs a path beginning "/zp/" or
     * "/zhpk/". For example, an https link on the genealogy host with path "/zp/a.html" returns
     * true, the same host with "/news/" returns false, and an ftp link returns false.
     */
    private static boolean isZupuPageUrl(String url) {
        // Trims the text the same way onActivityResult does, so the link that is checked is the
        // same one that gets opened.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // A null host covers relative or scheme-less text such as a bare user code, which then
        // falls to the user-id path.
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Lowercased with the root locale so the host comparisons ignore case. Matching on the
        // host with a leading dot means a host that merely ends in the same letters, without the
        // dot, is rejected.
        host = host.toLowerCase(Locale.ROOT);
        if (host.equals("m.memorial.example") || host.endsWith(".m.memorial.example")) {
            return true;
        }
        if (host.equals("genealogy.example") || host.endsWith(".genealogy.example")) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            return path.startsWith("/zp/") || path.startsWith("/zhpk/");
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");

                // An empty decoded text counts as an invalid code and loads nothing.
                if (TextUtils.isEmpty(result)) {
                    showToast("无效的二维码");
                } else {
                    if (isZupuPageUrl(result)) {
                        // A recognised page opens in the in-app web view. Over https the current
                        // token is added as a query parameter.
                        Uri pageUri = Uri.parse(result.trim());
                        // http pages open unchanged, with no token added. For https, buildUpon
                        // keeps the existing query and appends an encoded token, so a page with
                        // query "x=1" ends up with "x=1&token=" followed by the token.
                        String pageUrl = "https".equalsIgnoreCase(pageUri.getScheme())
                                ? pageUri.buildUpon().appendQueryParameter("token", spConstant.getAccessToken()).build().toString()
                                : result;
                        startActivity(new Intent(this, SearchZuPulActivity.class).putExtra("url", pageUrl));
                    } else {
                        // Anything not recognised as a page is taken as text carrying a user id
                        // after the first '='. For "uid=42" the id is "42". With no '=' indexOf
                        // gives -1, so the whole text is used.
                        showLoading();
                        getPresenter().loadUserInfo(result.substring(result.indexOf("=") + 1, result.length()));
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_CAMERA:
                // An empty results array, as after an interrupted request, counts as a denial. A
                // grant opens the scanner directly with the same request code 1002, skipping the
                // agree dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 权限被用户同意
                    startActivityForResult(new Intent(SetActivity.this, CaptureActivity.class), 1002);
                } else {// 权限被用户拒绝了
                    showToast("权限被禁止，无法打开相机");
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a change made in ChangeTextSizeActivity shows as soon as
        // the user comes back.
        tvChangeTextSizeState.setText(spConstant.isTextSizeLarge() ? "已开启" : "未开启");
    }
}
