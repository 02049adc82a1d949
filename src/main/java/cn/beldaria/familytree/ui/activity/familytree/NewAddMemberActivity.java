/*
 * Collects the details of one new family-tree member on a form and submits them through
 * AddFamilyMembersPresenter, linked to an existing member according to the relation type and ids
 * passed in the launching intent. Text fields are edited in ModifyInfoActivity, which is launched
 * for a result with request codes 1 to 14; applyFieldValue maps each code back onto a field and
 * its view. Dates come from a DialogGLC, education and rank from option pickers, and the avatar
 * from the Matisse picker after a storage permission check. Each editor writes into the activity's
 * fields, and submitMember reads them when Save is tapped. The presenter answers through
 * onMembersAdded, which closes the screen with RESULT_OK, or through showMessage, which hides the
 * loading dialog and shows a toast.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.MitisseImageEngine;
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
import java.util.List;

/**
 * Serves both as the presenter's view and as the listener for the permission reminder popup, whose
 * onConfirm asks for storage access.
 */
public class NewAddMemberActivity extends BaseActivity<BaseView, AddFamilyMembersPresenter> implements AddFamilyMembersView, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.avatarl_iv)
    ImageView mIconIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.bir_tv)
    TextView mBirTv;
    @BindView(R.id.died_tv)
    TextView mDeadAtTv;
    @BindView(R.id.paihang_tv)
    TextView mPaiHangTv;
    @BindView(R.id.bury_tv)
    TextView mBuryTv;
    @BindView(R.id.deadname_tv)
    TextView mDeadNameTv;
    @BindView(R.id.zi_tv)
    TextView mZiTv;
    @BindView(R.id.beifen_tv)
    TextView mBeiFenTv;
    @BindView(R.id.xueyuan_tv)
    TextView mXueYuanTv;
    @BindView(R.id.bornadress_tv)
    TextView mBornAdressTv;
    @BindView(R.id.liveadress_tv)
    TextView mAdressTv;
    @BindView(R.id.identity_tv)
    TextView mIdentityTv;
    @BindView(R.id.education_tv)
    TextView mEducationTv;
    @BindView(R.id.oncename_tv)
    TextView mOnceNameTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.sex_switch)
    Switch mSexSwitch;
    @BindView(R.id.set_man_tv)
    TextView mManTv;
    @BindView(R.id.set_woman_tv)
    TextView mWomanTv;
    @BindView(R.id.alive_switch)
    Switch mAliveSwitch;
    @BindView(R.id.set_alive_tv)
    TextView mAliveTv;
    @BindView(R.id.set_dead_tv)
    TextView mDeadTv;
    @BindView(R.id.intro_tv1)
    TextView mIntroTv1;
    @BindView(R.id.intro_tv2)
    TextView mIntroTv2;
    @BindView(R.id.college_tv)
    TextView mCollegeTv;
    @BindView(R.id.work_tv)
    TextView mWorkTv;
    @BindView(R.id.toolbar_name)
    TextView mToolbarName;
    @BindView(R.id.more_ll)
    LinearLayout mMoreLl;
    @BindView(R.id.set_qinzino_tv)
    TextView mQinNoTv;
    @BindView(R.id.set_qinziyes_tv)
    TextView mQinYesTv;
    @BindView(R.id.dead_ll)
    LinearLayout mDeadLl;
    @BindView(R.id.qinzi_switch)
    Switch mQinZiSwitch;
    @BindView(R.id.xueyuan_rl)
    RelativeLayout mXueYuanRl;

    /**
     * Holds "0" or "1" and is toggled by the sex switch (checked gives "1"); initViews forces it
     * for some relation types. It is sent to the presenter for every relation type except 6 and
     * 11, which pass a literal gender instead.
     */
    private String gender = "0";
    private String name;
    private String birthDate;
    private String birthPlace;
    /**
     * Stays null until the alive switch is first toggled. Because null is not "true", submitMember
     * then reads the death date from the death date view.
     */
    private String aliveFlag;
    private String phone;
    private String deathDate;
    private String burialPlace;
    private String posthumousName;
    private String courtesyName;
    private String generationRank;
    private String bloodRelation;
    private String formerName;
    private String residence;
    private String idCard;
    private String college;
    private String workUnit;
    private String introduction;
    /**
     * Stays zero until a rank is picked, even though the rank picker opens on "3".
     */
    private int rank;
    /**
     * Runs from 1 for 小学 up to 7 for 博士后 and is set by setEducationLevel. It stays zero if the
     * picker is never used, although the picker opens on 大学.
     */
    private int educationLevel;
    private FamilyDBHelper dbHelper;
    /**
     * Holds the compressed copy of the chosen image in the cache directory. It is null when no
     * avatar was chosen and is passed to the presenter as it is.
     */
    private File avatarFile;
    private OptionPicker educationPicker;
    private OptionPicker rankPicker;
    private String fatherId;
    private String motherId;
    private String memberId;
    private String sex;
    /**
     * Read from the "relation" extra with -1 as the default. submitMember and initViews act only
     * on 4 to 9 and 11, so any other value leaves the sex switch free and makes Save issue no
     * presenter call.
     */
    private int relationType;
    private String genealogyId;
    /**
     * birthDateType and deathDateType hold the button number DialogGLC reports. submitMember uses
     * the raw birth date only when birthDateType is 2 and the shown text otherwise. For the death
     * date it is the reverse check: the shown text is used only when deathDateType is 1, and the
     * raw date otherwise.
     */
    private int birthDateType = 1;          //生日日期类型
    private int deathDateType = 1;          //卒日日期类型
    private String birthRawDate = "";       //原始生日
    private String deathRawDate = "";       //原始卒日
    /**
     * These year, month and day strings are filled in showDatePicker from birthDate or deathDate
     * the first time a dialog opens while they are empty. After that they are reused as the
     * dialog's initial date.
     */
    private String birthYear;               //生日年
    private String birthMonth;              //生日月
    private String birthDay;                //生日天
    private String deathYear;               //卒日年
    private String deathMonth;              //卒日月
    private String deathDay;                //卒日天
    private DialogGLC dateDialog;           //日期控件
    private PermissionRemindPopWindow permissionPopup;
    /**
     * Filled in initData and used by the three switches to paint the active label white and the
     * inactive one gray.
     */
    private int whiteColor;
    private int grayColor;

    /**
     * Builds the add call from relationType and the ids passed in the intent. The first two
     * arguments are a pair of member ids with "0" for an empty side, and the third is the link
     * type ("married" or "child"). A relationType outside 4 to 9 and 11 makes no call.
     */
    private void submitMember() {
        // 类型 2 使用日期控件返回的原始日期
        if (birthDateType == 2) {
            // The raw value from the date dialog is used only for button number 2. Otherwise the
            // text shown in mBirTv is sent unchanged.
            birthDate = birthRawDate;
        } else {
            birthDate = mBirTv.getText().toString();
        }

        // A living member (aliveFlag "true") is sent with an empty death date, whatever the death
        // views show.
        if ("true".equals(aliveFlag)) {
            deathDate = "";
        } else if (deathDateType == 1) {
            deathDate = mDeadAtTv.getText().toString();
        } else {
            deathDate = deathRawDate;
        }

        // Every case sends the same argument list. Only the first three arguments differ, and for
        // 6 and 11 the gender as well.
        switch (relationType) {
            case 4:
                // Example: with fatherId "12" the call starts ("12", "0", "married"). With an
                // empty fatherId it starts ("0", memberId, "child").
                if (!TextUtils.isEmpty(fatherId)) {
                    // name is split into its first character and the rest, passed as separate
                    // arguments: "王小明" gives "小明" and "王". A one-character name gives an empty
                    // rest. Save rejects an empty name before this point, since substring(0, 1)
                    // needs at least one character.
                    presenter.addFamilyMember(fatherId, "0", "married", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                } else {
                    presenter.addFamilyMember("0", memberId, "child", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                }
                break;
            case 5:
                // Mirrors case 4 with the mother id in the second slot. motherId "7" gives ("0",
                // "7", "married"), and an empty motherId falls back to ("0", memberId, "child").
                if (!TextUtils.isEmpty(motherId)) {
                    presenter.addFamilyMember("0", motherId, "married", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                } else {
                    presenter.addFamilyMember("0", memberId, "child", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                }
                break;
            case 6:
            case 11:
                // The new spouse always gets the opposite gender of the current member. When sex
                // is "0", the current member goes in the first id slot. Otherwise it goes in the
                // second. sex must be non-null for relations 6 and 11.
                if (sex.equals("0")) {
                    presenter.addFamilyMember(memberId, "0", "married", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, "1",
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                } else {
                    presenter.addFamilyMember("0", memberId, "married", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, "0",
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                }
                break;
            case 7:
                // fatherId wins when both parent ids are set. motherId is used only when fatherId
                // is empty, and it still goes in the first slot.
                if (!TextUtils.isEmpty(fatherId)) {
                    presenter.addFamilyMember(fatherId, "0", "child", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                } else {
                    presenter.addFamilyMember(motherId, "0", "child", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                            birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                            introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                }
                break;
            case 8:
            case 9:
                // Relations 8 and 9 always put memberId first with "child". The gender sent is the
                // one fixed in initViews, "1" for 8 and "0" for 9, because the switch no longer
                // takes clicks.
                presenter.addFamilyMember(memberId, "0", "child", name.substring(1, name.length()), name.substring(0, 1), aliveFlag, gender,
                        birthDate, residence, phone, avatarFile, deathDate, idCard, birthPlace, college, educationLevel, workUnit, burialPlace,
                        introduction, formerName, posthumousName, bloodRelation, rank, generationRank, courtesyName);
                break;
        }
    }

    /**
     * Builds the picker lazily on first use and shows the same instance on later taps. A pick sets
     * both the numeric educationLevel and the shown label.
     */
    private void showEducationPicker() {
        if (educationPicker == null) {
            // The options run from highest to lowest. setEducationLevel turns the picked label
            // into a code, so a label added here also needs a case there, or the code keeps its
            // old value.
            educationPicker = new OptionPicker(this, new String[]{
                    "博士后", "博士", "硕士", "大学", "高中", "初中", "小学"});
            educationPicker.setCanceledOnTouchOutside(false);
            educationPicker.setDividerRatio(0f);
            educationPicker.setShadowColor(0xFF000000, 10);
            educationPicker.setSelectedItem("大学");
            educationPicker.setCycleDisable(true);
            educationPicker.setTextSize(20);
            educationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    setEducationLevel(item);
                    mEducationTv.setText(item);
                    educationPicker.dismiss();
                }
            });
        }
        educationPicker.show();
    }

    /**
     * Built lazily like the education picker. The picked label, "1" to "10", is parsed straight
     * into rank, so Integer.parseInt only ever sees one of these numbers.
     */
    private void showRankPicker() {
        if (rankPicker == null) {
            rankPicker = new OptionPicker(this, new String[]{
                    "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"
            });
            rankPicker.setCanceledOnTouchOutside(false);
            rankPicker.setDividerRatio(0f);
            rankPicker.setShadowColor(0xFF000000, 10);
            rankPicker.setSelectedItem("3");
            rankPicker.setCycleDisable(true);
            rankPicker.setTextSize(20);
            rankPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    rank = Integer.parseInt(item);
                    mPaiHangTv.setText(item);
                    rankPicker.dismiss();
                }
            });
        }
        rankPicker.show();
    }

    /**
     * A label that matches no case leaves the previous code in place.
     */
    private void setEducationLevel(String educationLevel) {
        switch (educationLevel) {
            case "小学":
                this.educationLevel = 1;
                break;
            case "初中":
                this.educationLevel = 2;
                break;
            case "高中":
                this.educationLevel = 3;
                break;
            case "大学":
                this.educationLevel = 4;
                break;
            case "硕士":
                this.educationLevel = 5;
                break;
            case "博士":
                this.educationLevel = 6;
                break;
            case "博士后":
                this.educationLevel = 7;
                break;
        }
    }

    /**
     * Routes an edited value to the field and view that match the request code onClick used when
     * it launched ModifyInfoActivity. Codes outside 1 to 14 are ignored. onActivityResult calls
     * this only with non-empty text.
     */
    private void applyFieldValue(int requestCode, String data) {
        switch (requestCode) {
            case 1:
                name = data;
                mNameTv.setText(data);
                break;
            case 2:
                phone = data;
                mPhoneTv.setText(data);
                break;
            case 3:
                birthPlace = data;
                mBornAdressTv.setText(data);
                break;
            case 4:
                burialPlace = data;
                mBuryTv.setText(data);
                break;
            case 5:
                posthumousName = data;
                mDeadNameTv.setText(data);
                break;
            case 6:
                courtesyName = data;
                mZiTv.setText(data);
                break;
            case 7:
                generationRank = data;
                mBeiFenTv.setText(data);
                break;
            case 8:
                bloodRelation = data;
                mXueYuanTv.setText(data);
                break;
            case 9:
                formerName = data;
                mOnceNameTv.setText(data);
                break;
            case 10:
                residence = data;
                mAdressTv.setText(data);
                break;
            case 11:
                idCard = data;
                mIdentityTv.setText(data);
                break;
            case 12:
                introduction = data;
                // Text shorter than 8 characters goes to mIntroTv1 and longer text to mIntroTv2,
                // and the other view is hidden. For example, a 5-character intro shows in
                // mIntroTv1 and a 12-character one in mIntroTv2.
                if (data.length() < 8) {
                    mIntroTv1.setVisibility(View.VISIBLE);
                    mIntroTv1.setText(introduction);
                    mIntroTv2.setVisibility(View.GONE);
                } else {
                    mIntroTv1.setVisibility(View.GONE);
                    mIntroTv2.setText(introduction);
                    mIntroTv2.setVisibility(View.VISIBLE);
                }
                break;
            case 13:
                college = data;
                mCollegeTv.setText(data);
                break;
            case 14:
                workUnit = data;
                mWorkTv.setText(data);
                break;
        }
    }

    /**
     * type 1 edits the birth date and type 2 the death date. A new DialogGLC is built on every
     * call, so its listener captures the current type. A selection writes the shown text, the
     * button number and the raw date into the matching fields.
     */
    private void showDatePicker(final int type) {
        if (dateDialog != null) {
            dateDialog = null;
        }

        dateDialog = new DialogGLC(NewAddMemberActivity.this);

        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String dateText, String rawBirth, int btnNumber) {
                // Any type other than 1 or 2 ignores the selection.
                if (type == 1) {
                    mBirTv.setText(dateText);
                    birthDateType = btnNumber;
                    birthRawDate = rawBirth;
                } else if (type == 2) {
                    mDeadAtTv.setText(dateText);
                    deathDateType = btnNumber;
                    deathRawDate = rawBirth;
                }
            }
        });

        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            if (type == 1) {
                if (!TextUtils.isEmpty(birthDate) && birthDate.length() >= 8) {
                    if (TextUtils.isEmpty(birthYear)) {//从未编辑过生日就从这里把生日赋值默认
                        // Reads fixed positions: "1990-05-07" gives year "1990", month "05" from
                        // positions 5 to 7, and day "07" from the last two characters.
                        birthYear = birthDate.substring(0, 4);
                        String m = birthDate.substring(5, 7);
                        String d = birthDate.substring(birthDate.length() - 2, birthDate.length());
                        if (m.startsWith("0")) {
                            // The leading zero is dropped by removing every "0", so "05" becomes
                            // "5". This branch runs only when the string starts with "0".
                            birthMonth = m.replace("0", "");
                        } else {
                            birthMonth = m;
                        }
                        if (d.startsWith("0")) {
                            birthDay = d.replace("0", "");
                        } else {
                            birthDay = d;
                        }
                    }
                    try {
                        // Dashes are stripped before parsing, so "1990", "5" and "7" give
                        // setDate(1990, 5, 7). Any value that still fails to parse is swallowed,
                        // and the dialog keeps its own date.
                        dateDialog.setDate(Integer.parseInt(birthYear.replace("-", "")), Integer.parseInt(birthMonth.replace("-", "")), Integer.parseInt(birthDay.replace("-", "")));
                    } catch (Exception e) {
                        // 日期无法解析时不设置默认值
                    }
                }
            } else if (type == 2 && !TextUtils.isEmpty(deathDate) && deathDate.length() >= 8) {
                // Same parsing as the birth branch, applied to deathDate. It runs only while
                // deathYear is empty; later openings reuse the stored parts.
                if (TextUtils.isEmpty(deathYear)) {//从未编辑过卒日就从这里把卒日赋值默认
                    deathYear = deathDate.substring(0, 4);
                    String m = deathDate.substring(5, 7);
                    String d = deathDate.substring(deathDate.length() - 2, deathDate.length());

                    if (m.startsWith("0")) {
                        deathMonth = m.replace("0", "");
                    } else {
                        deathMonth = m;
                    }
                    if (d.startsWith("0")) {
                        deathDay = d.replace("0", "");
                    } else {
                        deathDay = d;
                    }
                }
                try {
                    dateDialog.setDate(Integer.parseInt(deathYear.replace("-", "")), Integer.parseInt(deathMonth.replace("-", "")), Integer.parseInt(deathDay.replace("-", "")));
                } catch (Exception e) {
                    // 日期无法解析时不设置默认值
                }

            }
            dateDialog.reset();
        }
    }

    /**
     * Reuses one popup. Confirming it calls onConfirm, which requests storage permission with
     * request code 2.
     */
    private void showPermissionRemind() {
        if (permissionPopup == null) {
            permissionPopup = new PermissionRemindPopWindow(this, this);
        }
        permissionPopup.showWithMessage(mAdressTv, "读取手机存储权限：选择图片设置家庭树成员头像操作，需要您授权您的手机存储。");
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_newfamilymember_info;
    }

    /**
     * Caches the two label colors the switches use. The gray is a fixed hex value rather than a
     * resource.
     */
    @Override
    public void initData() {
        whiteColor = getResources().getColor(R.color.white);
        grayColor = Color.parseColor("#878889");
    }

    /**
     * Success path from the presenter. It hides the loading dialog shown by Save, reports
     * RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onMembersAdded() {
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), "添加成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Styles the status bar, reads the launch extras, wires the three switches, and then fixes the
     * gender for the relations that decide it.
     */
    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            //设置状态栏颜色
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            //设置状态栏黑字
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        dbHelper = FamilyDBHelper.getInstance(this);
        memberId = getIntent().getStringExtra("id");
        fatherId = getIntent().getStringExtra("fatherId");
        motherId = getIntent().getStringExtra("motherId");
        sex = getIntent().getStringExtra("sex");
        relationType = getIntent().getIntExtra("relation", -1);
        mToolbarName.setText(getIntent().getStringExtra("title"));
        genealogyId = getIntent().getStringExtra("genealogyId");

        // Checked means gender "1", with the man label gray and the woman label white; unchecked
        // reverses both.
        mSexSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                gender = "1";
                mManTv.setTextColor(grayColor);
                mWomanTv.setTextColor(whiteColor);
            } else {
                gender = "0";
                mManTv.setTextColor(whiteColor);
                mWomanTv.setTextColor(grayColor);
            }
        });
        // Checked marks the member as not alive and shows the death section. Unchecking clears the
        // death date, burial place and posthumous name fields and resets their views to
        // placeholders, so earlier entries are not submitted.
        mAliveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                aliveFlag = "false";
                mDeadLl.setVisibility(View.VISIBLE);
                mAliveTv.setTextColor(grayColor);
                mDeadTv.setTextColor(whiteColor);

            } else {
                aliveFlag = "true";
                mAliveTv.setTextColor(whiteColor);
                mDeadTv.setTextColor(grayColor);
                deathDate = "";
                burialPlace = "";
                posthumousName ="";
                mDeadAtTv.setText("请选择");
                mBuryTv.setText("请输入");
                mDeadNameTv.setText("请输入");
                mDeadLl.setVisibility(View.GONE);
            }
        });
        // Checked stands for a non-blood relation: it clears bloodRelation and shows the row where
        // it can be entered. Unchecked stores "亲子" and hides that row.
        mQinZiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                bloodRelation = "";//非亲子
                mXueYuanRl.setVisibility(View.VISIBLE);
                mQinNoTv.setTextColor(whiteColor);
                mQinYesTv.setTextColor(grayColor);

            } else {
                bloodRelation = "亲子";//亲子
                mXueYuanTv.setText("");
                mXueYuanRl.setVisibility(View.GONE);
                mQinYesTv.setTextColor(whiteColor);
                mQinNoTv.setTextColor(grayColor);
            }
        });
        // Relations 4 and 8 force gender "1", 5 and 9 force "0", and 6 and 11 take the opposite of
        // sex. In each of these cases the switch stops taking clicks.
        switch (relationType) {
            case 4:
            case 8:
                gender = "1";
                mSexSwitch.setClickable(false);
                // The check is posted 300 ms later. Its listener then sets gender "1" again and
                // colors the labels to match.
                mSexSwitch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSexSwitch.setChecked(true);
                    }
                }, 300);
                break;
            case 5:
            case 9:
                gender = "0";
                mSexSwitch.setClickable(false);
                break;
            //要添加的人性别和当前成员性别相反
            case 6:
            case 11:
                mSexSwitch.setClickable(false);
                // sex must be non-null here, just as in submitMember.
                if (sex.equals("0")) {
                    gender = "1";
                    mSexSwitch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSexSwitch.setChecked(true);
                        }
                    }, 300);
                } else {
                    gender = "0";
                }
                break;
        }
        // Passes genealogyId to the presenter. It is null when the launching intent has no
        // "genealogyId" extra.
        presenter.setFamilyId(genealogyId);

    }

    /**
     * Returns true only when perm is currently granted to this app.
     */
    public boolean hasPermission(@NonNull String perm) {
        return ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Two kinds of results come back here: field edits from ModifyInfoActivity and the avatar pick
     * from Matisse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Field edits are recognised by result code 10086, and the request code names the field.
        // An empty or missing "data" extra keeps the old value.
        if (resultCode == 10086 && data != null) {
            String content = data.getStringExtra("data");
            if (!TextUtils.isEmpty(content)) {
                applyFieldValue(requestCode, content);
            }

        } else if (requestCode == Constants.MATISSE_CHOOSE && data != null) {//选择头像图片
            // Because openAlbum allows only one selection, only the first path is used.
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                // Compression runs on the io scheduler and the result is applied on the main
                // thread, so the image view is touched only there.
                Flowable.just(mSelected.get(0)).subscribeOn(Schedulers.io()).map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) {
                        File imgFile = null;
                        try {
                            // If compression throws IOException, null is returned. RxJava 2 does
                            // not allow null from map, so the error consumer shows the reload
                            // toast and avatarFile keeps its previous value.
                            imgFile = Compress.compressImage(getApplicationContext(), 1024, getCacheDir().getAbsolutePath(), s);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return imgFile;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File imgFile) throws Exception {
                        avatarFile = imgFile;
                        ImageLoadMnanger.INSTANCE.loadDefaultImage(mIconIv, avatarFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShortToast(getApplicationContext(), "加载失败 请重新选择");
                    }
                });
            }
        }

    }

    /**
     * Finishes directly instead of calling super, without setting a result, so the caller receives
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * One handler covers every row. Each field row opens ModifyInfoActivity with a title and the
     * current value, under a request code from 1 to 14 that applyFieldValue must match.
     */
    @OnClick({R.id.name_rl, R.id.phone_rl, R.id.bornadress_rl, R.id.bury_rl, R.id.deadname_rl, R.id.zi_rl, R.id.beifen_rl, R.id.xueyuan_rl,
            R.id.liveadress_rl, R.id.identity_rl, R.id.oncenamr_rl, R.id.intro_rl, R.id.college_rl, R.id.work_rl, R.id.save_tv, R.id.toolbar_back_view,
            R.id.moreinfo_tv, R.id.head_rl, R.id.education_rl, R.id.diedat_rl, R.id.paihang_rl, R.id.bir_rl})
    public void onClick(View view) {
        // Built on every click but used only by the field rows.
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        switch (view.getId()) {
            case R.id.save_tv:
                // An empty name is rejected here, before submitMember splits the name by
                // character.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(getApplicationContext(), "请填写姓名");
                    return;
                }
                // The loading dialog stays up until onMembersAdded or showMessage hides it.
                showLoading("添加人丁中", true);
                submitMember();
                break;
            case R.id.name_rl:
                intent.putExtra("title", "姓名");
                intent.putExtra("content", name);
                startActivityForResult(intent, 1);
                break;
            case R.id.phone_rl:
                intent.putExtra("title", "手机号");
                intent.putExtra("content", phone);
                startActivityForResult(intent, 2);
                break;
            case R.id.bornadress_rl:
                intent.putExtra("title", "祖籍");
                intent.putExtra("content", birthPlace);
                startActivityForResult(intent, 3);
                break;
            case R.id.bury_rl:
                intent.putExtra("title", "葬于");
                intent.putExtra("content", burialPlace);
                startActivityForResult(intent, 4);
                break;
            case R.id.deadname_rl:
                intent.putExtra("title", "谥号");
                intent.putExtra("content", posthumousName);
                startActivityForResult(intent, 5);
                break;
            case R.id.zi_rl:
                intent.putExtra("title", "字");
                intent.putExtra("content", courtesyName);
                startActivityForResult(intent, 6);
                break;
            case R.id.beifen_rl:
                intent.putExtra("title", "辈分");
                intent.putExtra("content", generationRank);
                startActivityForResult(intent, 7);
                break;
            case R.id.xueyuan_rl:
                intent.putExtra("title", "血缘");
                intent.putExtra("content", bloodRelation);
                startActivityForResult(intent, 8);
                break;
            case R.id.oncenamr_rl:
                intent.putExtra("title", "曾用名");
                intent.putExtra("content", formerName);
                startActivityForResult(intent, 9);
                break;
            case R.id.liveadress_rl:
                intent.putExtra("title", "现住址");
                intent.putExtra("content", residence);
                startActivityForResult(intent, 10);
                break;
            case R.id.identity_rl:
                intent.putExtra("title", "身份证");
                intent.putExtra("content", idCard);
                startActivityForResult(intent, 11);
                break;
            case R.id.intro_rl:
                intent.putExtra("title", "简介");
                intent.putExtra("content", introduction);
                startActivityForResult(intent, 12);
                break;
            case R.id.college_rl:
                intent.putExtra("title", "毕业院校");
                intent.putExtra("content", college);
                startActivityForResult(intent, 13);
                break;
            case R.id.work_rl:
                intent.putExtra("title", "工作单位");
                intent.putExtra("content", workUnit);
                startActivityForResult(intent, 14);
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            // Reveals the extra fields once and hides the button that opened them. An empty
            // bloodRelation becomes "亲子" with its row hidden. Any other value is shown in the row,
            // and the blood switch is checked after 300 ms so that its listener makes the row
            // visible.
            case R.id.moreinfo_tv:
                mMoreLl.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bloodRelation)) {
                    mXueYuanRl.setVisibility(View.GONE);
                    bloodRelation = "亲子";
                } else if (bloodRelation.equals("亲子")) {
                    mXueYuanRl.setVisibility(View.GONE);
                } else {
                    mQinZiSwitch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mQinZiSwitch.setChecked(true);
                        }
                    }, 300);
                    mXueYuanTv.setText(TextUtils.isEmpty(bloodRelation) ? "请输入" : bloodRelation);
                }
                break;
            case R.id.head_rl:
                openAlbum();
                break;
            case R.id.education_rl:
                showEducationPicker();
                break;
            case R.id.diedat_rl:
                showDatePicker(2);
                break;
            case R.id.paihang_rl:
                showRankPicker();
                break;
            case R.id.bir_rl:    //生日
                showDatePicker(1);
                break;
        }
    }

    /**
     * Request code 2 matches the one onConfirm uses. A grant goes straight back into openAlbum; a
     * denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止，无法打开相机");
            }
        }

    }

    @Override
    public AddFamilyMembersPresenter createPresenter() {
        return new AddFamilyMembersPresenter(this,this,this);
    }

    /**
     * Opens the Matisse picker for a single image, with camera capture enabled, when read storage
     * permission is granted. Otherwise it shows the reminder popup, whose confirm leads to the
     * permission request and back here.
     */
    public void openAlbum() {
        //没有读取存储权限时先提示
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The result returns to onActivityResult with request code Constants.MATISSE_CHOOSE.
            // Capture uses the app's android7 FileProvider authority.
            Matisse.from(this)//选择头像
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
            showPermissionRemind();
        }
    }

    /**
     * Request code 2 is the value onRequestPermissionsResult checks for.
     */
    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }

    /**
     * Error path from the presenter. It also ends the loading dialog started by Save, so the form
     * stays open for another try.
     */
    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showShortToast(this,msg);
    }
}
