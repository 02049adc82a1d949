/*
 * Lets the user view and edit one family member's details, then send them to the presenter for
 * saving. On start the member is read from the local database by the "id" extra, or built from
 * intent extras when no row is found, and each value is copied into an instance field and shown in
 * the form. Text values are edited in ModifyInfoActivity, started for result with a request code
 * from 1 to 14; onActivityResult routes the answer back through setFieldByCode. Pickers, switches
 * and the avatar chooser write their fields directly. saveMember sends every field to the
 * presenter, and onMembersAdded returns the id to the caller and closes the screen.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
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
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class NewUpdateMemberActivity extends BaseActivity<BaseView, AddFamilyMembersPresenter> implements AddFamilyMembersView, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.toolbar_name)
    TextView mToolbarName;

    @BindView(R.id.sex_switch)
    Switch mSexSwitch;

    @BindView(R.id.name_tv)
    TextView mNameTv;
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
    /**
     * Holds the death-only rows (date of death, burial place, posthumous name); shown while the
     * alive switch is checked.
     */
    @BindView(R.id.dead_ll)
    LinearLayout mDeadLl;

    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.bir_tv)
    TextView mBirTv;
    @BindView(R.id.bornadress_tv)
    TextView mBornAdressTv;

    @BindView(R.id.died_tv)
    TextView mDeadAtTv;
    @BindView(R.id.bury_tv)
    TextView mBuryTv;
    @BindView(R.id.deadname_tv)
    TextView mDeadNameTv;

    /**
     * Hidden section of extra fields, revealed by the "moreinfo" button in onClick.
     */
    @BindView(R.id.more_ll)
    LinearLayout mMoreLl;

    @BindView(R.id.zi_tv)
    TextView mZiTv;
    @BindView(R.id.paihang_tv)
    TextView mPaiHangTv;
    @BindView(R.id.beifen_tv)
    TextView mBeiFenTv;
    @BindView(R.id.set_qinzino_tv)
    TextView mQinNoTv;
    @BindView(R.id.set_qinziyes_tv)
    TextView mQinYesTv;
    @BindView(R.id.qinzi_switch)
    Switch mQinZiSwitch;
    /**
     * Row for entering a blood relation other than the parent-child value; visible only while the
     * blood-relation switch is checked.
     */
    @BindView(R.id.xueyuan_rl)
    RelativeLayout mXueYuanRl;
    @BindView(R.id.xueyuan_tv)
    TextView mXueYuanTv;

    @BindView(R.id.oncename_tv)
    TextView mOnceNameTv;
    @BindView(R.id.liveadress_tv)
    TextView mAdressTv;

    @BindView(R.id.identity_tv)
    TextView mIdentityTv;

    @BindView(R.id.education_tv)
    TextView mEducationTv;
    @BindView(R.id.college_tv)
    TextView mCollegeTv;

    @BindView(R.id.work_tv)
    TextView mWorkTv;

    /**
     * Short introductions (under 8 characters) are shown here; longer ones go to mIntroTv2, and
     * only one of the two is visible at a time.
     */
    @BindView(R.id.intro_tv1)
    TextView mIntroTv1;

    @BindView(R.id.intro_tv2)
    TextView mIntroTv2;

    @BindView(R.id.avatarl_iv)
    ImageView mIconIv;

    /**
     * Id of the member being edited; read from the intent, used for the database lookup and the
     * update, and handed back in the activity result.
     */
    private String memberId;
    private String memberName;
    private String mobile;
    /**
     * "1" while the sex switch is checked and "0" once it is switched off; null until either
     * happens or a value is loaded.
     */
    private String gender;
    /**
     * Kept as text: "true" or "false" from the alive switch. Any value other than "true", null
     * included, is shown as deceased.
     */
    private String alive;
    private String birthDate;
    private String currentAddress;
    private String deathDate;
    private String idAddress;
    private String idCard;
    private String burialPlace;
    private String posthumousName;
    private String formalName;
    /**
     * 0 means no rank, so no number is shown; the rank picker sets a value from 1 to 10.
     */
    private int ranking;
    private String seniority;
    private String formerName;
    /**
     * Holds the parent-child value while the blood-relation switch is off, or free text from the
     * editor (request code 8) while it is on.
     */
    private String bloodRelation;
    /**
     * Education code from 1 to 7, where 1 is the lowest level; 0 leaves the education label empty.
     */
    private int educationLevel;
    private String school;
    private String company;
    private String introduction;
    private String avatarUrl;
    /**
     * Compressed copy of the picked avatar. It stays null unless a new image is chosen, and
     * saveMember passes it as it is.
     */
    private File avatarFile;

    /**
     * Switch labels are colored white or gray to show which side of each switch is active.
     */
    private int whiteColor;
    private int grayColor;

    private OptionPicker educationPicker;
    private OptionPicker rankPicker;
    private CustomPopWindow saveConfirmPopup;
    private DialogGLC datePickerDialog;
    private PermissionRemindPopWindow permissionRemindPopup;

    /**
     * Set by every tap that opens an editor, picker or image chooser, even if the user cancels.
     * Toggling a switch does not set it. Decides whether the back button asks to save.
     */
    private boolean modified;

    private FamilyDBHelper dbHelper;

    /**
     * Parts of birthDate parsed the first time the birth date picker opens, used to preset the
     * picker. Once birthYear is set they are not parsed again.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    /**
     * Date kind reported by the last birth date pick. With 2, saveMember saves birthDateText;
     * otherwise it saves the text shown in mBirTv.
     */
    private int birthDateType = 1;

    private String deathYear;
    private String deathMonth;
    private String deathDay;
    /**
     * Date kind reported by the last death date pick. With 1, saveMember saves the text shown in
     * mDeadAtTv; otherwise it saves deathDateText.
     */
    private int deathDateType = 1;

    /**
     * Alternate date strings from the date dialog. They start empty, so a save with type 2 and no
     * pick sends an empty date.
     */
    private String birthDateText = "";
    private String deathDateText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newfamilymember_info;
    }

    @Override
    public void initData() {
        whiteColor = getResources().getColor(R.color.white);
        // Gray is parsed from a hex string, and white is read from resources.
        grayColor = Color.parseColor("#878889");
    }

    /**
     * Presenter success callback. It ends the loading shown by saveMember, returns the member id
     * with RESULT_OK so the opener can refresh, and closes the screen.
     */
    @Override
    public void onMembersAdded() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("id", memberId);
        setResult(Activity.RESULT_OK, intent);
        finish();
        ToastUtil.showShortToast(this, "操作成功");
    }

    @Override
    public void initViews() {
        // Uses a white status bar with dark icons where the device supports dark icons, and the
        // app's status bar color everywhere else.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mToolbarName.setText("家人资料");
        dbHelper = FamilyDBHelper.getInstance(this);
        // A member that is not in the local database starts from what the opener hands on.
        memberId = getIntent().getStringExtra("id");
        // The family id must reach the presenter before any save, so it is set here, at startup.
        String genealogyId = getIntent().getStringExtra("genealogyId");
        presenter.setFamilyId(genealogyId);

        // With no id nothing is loaded, so every field keeps its default: null strings, and 0 for
        // ranking and education.
        if (!TextUtils.isEmpty(memberId)) {
            FamilyBean member = dbHelper.findById(memberId);
            if (member != null) {
                memberName = member.getName();
                birthDate = member.getBornAt();
                currentAddress = member.getAddress();
                alive = member.getAlive();
                mobile = member.getMobile();
                gender = member.getGender();
                avatarUrl = member.getAvatar();
                deathDate = member.getDiedAt();

                idAddress = member.getIdAddress();
                burialPlace = member.getTombAddress();
                posthumousName = member.getPosthumousName();
                formalName = member.getFormalName();
                ranking = member.getRanking();
                bloodRelation = member.getFatherRelationship();
                formerName = member.getDeprecatedName();
                idCard = member.getIdCard();
                educationLevel = member.getEducationLevel();
                school = member.getSchool();
                company = member.getCompany();
                seniority = member.getSeniority();
                introduction = member.getIntroduction();
            } else {
                // Only these eight values come from extras; all other fields stay null. The
                // "adress" extra fills idAddress, the origin field shown in mBornAdressTv.
                memberName = getIntent().getStringExtra("name");
                birthDate = getIntent().getStringExtra("bornat");
                idAddress = getIntent().getStringExtra("adress");
                alive = getIntent().getStringExtra("alive");
                mobile = getIntent().getStringExtra("mobile");
                gender = getIntent().getStringExtra("sex");
                avatarUrl = getIntent().getStringExtra("icon");
                deathDate = getIntent().getStringExtra("diedAt");
            }
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoadMnanger.INSTANCE.loadImage(mIconIv, avatarUrl);
        }
        // Called for every member. A code of 0, or any code outside 1..7, leaves the label
        // untouched.
        setEducationByCode(educationLevel);
        // The listeners are registered before the delayed setChecked calls below, so those calls
        // run them and apply the colors and side effects as well.
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    gender = "1";
                    mManTv.setTextColor(grayColor);
                    mWomanTv.setTextColor(whiteColor);
                } else {
                    gender = "0";
                    mManTv.setTextColor(whiteColor);
                    mWomanTv.setTextColor(grayColor);
                }
            }
        });
        // Checked means deceased. Switching back to alive clears all three death fields, their
        // labels and the pending death date text, then hides the death rows, so a later save sends
        // them empty.
        mAliveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    alive = "false";
                    mDeadLl.setVisibility(View.VISIBLE);
                    mAliveTv.setTextColor(grayColor);
                    mDeadTv.setTextColor(whiteColor);

                } else {
                    alive = "true";
                    mAliveTv.setTextColor(whiteColor);
                    mDeadTv.setTextColor(grayColor);
                    deathDate = "";
                    deathDateText = "";
                    burialPlace = "";
                    posthumousName = "";
                    mDeadAtTv.setText("");
                    mBuryTv.setText("");
                    mDeadNameTv.setText("");
                    mDeadAtTv.setHint("请选择");
                    mBuryTv.setHint("请输入");
                    mDeadNameTv.setHint("请输入");
                    mDeadLl.setVisibility(View.GONE);
                }
            }
        });
        if (!TextUtils.isEmpty(memberName)) {
            mNameTv.setText(memberName);
        }
        // Checked means the relation is not parent-child. The stored parent-child value is cleared
        // so the user must enter one, while any other stored text is kept.
        mQinZiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                //血缘开关
                if (checked) {
                    if ("亲子".equals(bloodRelation)) {
                        bloodRelation = "";
                    }
                    mXueYuanRl.setVisibility(View.VISIBLE);
                    mQinNoTv.setTextColor(whiteColor);
                    mQinYesTv.setTextColor(grayColor);
                } else {
                    // Switching off forces the parent-child value and clears the shown relation
                    // text.
                    bloodRelation = "亲子";
                    mXueYuanTv.setText("");
                    mXueYuanRl.setVisibility(View.GONE);
                    mQinYesTv.setTextColor(whiteColor);
                    mQinNoTv.setTextColor(grayColor);
                }
            }
        });
        // The checked state is applied 300 ms later from a posted Runnable rather than at once.
        // The listener then sets gender to "1" again and swaps the label colors.
        if (!TextUtils.isEmpty(gender) && gender.equals("1")) {
            mSexSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSexSwitch.setChecked(true);
                }
            }, 300);
        }
        // A null alive, as for a member opened without an id, also lands here and shows the death
        // rows. The delayed check then sets alive to "false" through the listener.
        if (!"true".equals(alive)) {
            mAliveSwitch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAliveSwitch.setChecked(true);
                }
            }, 300);
            if (!TextUtils.isEmpty(deathDate)) {
                mDeadAtTv.setText(deathDate);
            }
            if (!TextUtils.isEmpty(burialPlace)) {
                mBuryTv.setText(burialPlace);
            }
            if (!TextUtils.isEmpty(posthumousName)) {
                mDeadNameTv.setText(posthumousName);
            }
            mDeadLl.setVisibility(View.VISIBLE);
            mDeadTv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mobile)) {
            mPhoneTv.setText(mobile);
        }
        if (!TextUtils.isEmpty(birthDate)) {
            mBirTv.setText(birthDate);
        }
        if (!TextUtils.isEmpty(idAddress)) {
            mBornAdressTv.setText(idAddress);
        }
        if (!TextUtils.isEmpty(formalName)) {
            mZiTv.setText(formalName);
        }
        // Ranking 0 counts as unset and leaves the label empty; for example, 3 is shown as "3".
        if (ranking > 0) {
            mPaiHangTv.setText("" + ranking);
        }
        if (!TextUtils.isEmpty(seniority)) {
            mBeiFenTv.setText(seniority);
        }
        if (!TextUtils.isEmpty(formerName)) {
            mOnceNameTv.setText(formerName);
        }
        if (!TextUtils.isEmpty(currentAddress)) {
            mAdressTv.setText(currentAddress);
        }
        if (!TextUtils.isEmpty(idCard)) {
            mIdentityTv.setText(idCard);
        }
        if (!TextUtils.isEmpty(school)) {
            mCollegeTv.setText(school);
        }
        if (!TextUtils.isEmpty(company)) {
            mWorkTv.setText(company);
        }
        // The 8-character limit decides which of the two introduction views is used. For example,
        // a 7-character text goes to mIntroTv1 and an 8-character text goes to mIntroTv2.
        // setFieldByCode keeps the same rule.
        if (!TextUtils.isEmpty(introduction)) {
            if (introduction.length() < 8) {
                mIntroTv1.setVisibility(View.VISIBLE);
                mIntroTv1.setText(introduction);
                mIntroTv2.setVisibility(View.GONE);
            } else {
                mIntroTv1.setVisibility(View.GONE);
                mIntroTv2.setText(introduction);
                mIntroTv2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The picker is created once and reused. It always opens on the university entry, not on the
     * member's current level.
     */
    private void showEducationPicker() {
        if (educationPicker == null) {
            // The labels run from highest to lowest, the reverse of the code order. The picked
            // index is therefore ignored, and the label is mapped back to a code by name.
            educationPicker = new OptionPicker(this, new String[]{"博士后", "博士", "硕士", "大学", "高中", "初中", "小学"});
            educationPicker.setCanceledOnTouchOutside(false);
            educationPicker.setDividerRatio(0f);
            educationPicker.setShadowColor(Color.BLACK, 10);
            educationPicker.setSelectedItem("大学");
            educationPicker.setCycleDisable(true);
            educationPicker.setTextSize(20);
            educationPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int i, String s) {
                    setEducationLevelByName(s);
                    mEducationTv.setText(s);
                    educationPicker.dismiss();
                }
            });
        }
        educationPicker.show();
    }

    /**
     * The picker is created once and reused, offering ranks 1 to 10, with 3 selected the first
     * time it opens.
     */
    private void showRankPicker() {
        if (rankPicker == null) {
            rankPicker = new OptionPicker(this, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});
            rankPicker.setCanceledOnTouchOutside(false);
            rankPicker.setDividerRatio(0f);
            rankPicker.setShadowColor(Color.BLACK, 10);
            rankPicker.setSelectedItem("3");
            rankPicker.setCycleDisable(true);
            rankPicker.setTextSize(20);
            rankPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int i, String s) {
                    // Each option is a plain digit string, so parseInt cannot fail here. For
                    // example, "7" stores ranking 7.
                    ranking = Integer.parseInt(s);
                    mPaiHangTv.setText(s);
                    rankPicker.dismiss();
                }
            });
        }
        rankPicker.show();
    }

    /**
     * Maps a stored code to its label: 1 is the lowest level and 7 the highest. Unknown codes
     * leave the text as it is.
     */
    private void setEducationByCode(int code) {
        switch (code) {
            case 1:
                mEducationTv.setText("小学");
                break;
            case 2:
                mEducationTv.setText("初中");
                break;
            case 3:
                mEducationTv.setText("高中");
                break;
            case 4:
                mEducationTv.setText("大学");
                break;
            case 5:
                mEducationTv.setText("硕士");
                break;
            case 6:
                mEducationTv.setText("博士");
                break;
            case 7:
                mEducationTv.setText("博士后");
                break;

        }
    }


    /**
     * Inverse of setEducationByCode for the seven labels offered by the picker. Any other name
     * leaves educationLevel unchanged.
     */
    private void setEducationLevelByName(String name) {
        switch (name) {
            case "小学":
                educationLevel = 1;
                break;
            case "初中":
                educationLevel = 2;
                break;
            case "高中":
                educationLevel = 3;
                break;
            case "大学":
                educationLevel = 4;
                break;
            case "硕士":
                educationLevel = 5;
                break;
            case "博士":
                educationLevel = 6;
                break;
            case "博士后":
                educationLevel = 7;
                break;
        }
    }

    /**
     * The codes are the request codes onClick uses when opening ModifyInfoActivity. Each one
     * stores the edited text in its field and shows it in the matching view. Code 12
     * (introduction) also picks a view by length.
     */
    private void setFieldByCode(int code, String result) {
        switch (code) {
            case 1:
                memberName = result;
                mNameTv.setText(memberName);
                break;
            case 2:
                mobile = result;
                mPhoneTv.setText(mobile);
                break;
            case 3:
                idAddress = result;
                mBornAdressTv.setText(idAddress);
                break;
            case 4:
                burialPlace = result;
                mBuryTv.setText(burialPlace);
                break;
            case 5:
                posthumousName = result;
                mDeadNameTv.setText(posthumousName);
                break;
            case 6:
                //字
                formalName = result;
                mZiTv.setText(formalName);
                break;
            case 7:
                //辈分
                seniority = result;
                mBeiFenTv.setText(seniority);
                break;
            case 8:
                //血缘
                bloodRelation = result;
                mXueYuanTv.setText(bloodRelation);
                break;
            case 9:
                formerName = result;
                mOnceNameTv.setText(formerName);
                break;
            case 10:
                currentAddress = result;
                mAdressTv.setText(currentAddress);
                break;
            case 11:
                //身份证
                idCard = result;
                mIdentityTv.setText(idCard);
                break;
            case 12:
                introduction = result;
                if (introduction.length() < 8) {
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
                school = result;
                mCollegeTv.setText(school);
                break;
            case 14:
                //工作单位
                company = result;
                mWorkTv.setText(company);
                break;
        }
    }

    /**
     * A new dialog is built on every call, so its listener always writes to the field chosen by
     * this call's dateType: 1 for birth, 2 for death.
     */
    private void showDatePicker(final int dateType) {
        if (datePickerDialog != null) {
            datePickerDialog = null;
        }
        datePickerDialog = new DialogGLC(this);
        datePickerDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String date, String dateString, int dateType1) {
                if (dateType == 1) {
                    mBirTv.setText(date);
                    birthDateType = dateType1;
                    birthDateText = dateString;
                } else if (dateType == 2) {
                    mDeadAtTv.setText(date);
                    deathDateType = dateType1;
                    deathDateText = dateString;
                }
            }
        });
        if (datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        } else {
            datePickerDialog.setCancelable(true);
            datePickerDialog.setCanceledOnTouchOutside(true);
            datePickerDialog.show();
            if (dateType == 1) {
                // Presets the dialog from a stored birth date of at least 8 characters. For
                // example, "1950-03-07" gives year "1950", month "03" → "3" and day "07" → "7".
                // "1950-3-7" gives month "3-" and day "-7", and the dashes are removed before
                // parsing.
                if (!TextUtils.isEmpty(birthDate) && birthDate.length() >= 8) {
                    if (TextUtils.isEmpty(birthYear)) {
                        birthYear = birthDate.substring(0, 4);
                        String month = birthDate.substring(5, 7);
                        String day = birthDate.substring(birthDate.length() - 2, birthDate.length());
                        if (month.startsWith("0")) {
                            birthMonth = month.replace("0", "");
                        } else {
                            birthMonth = month;
                        }
                        if (day.startsWith("0")) {
                            birthDay = day.replace("0", "");
                        } else {
                            birthDay = day;
                        }
                    }
                    // A value that still will not parse is ignored, and the dialog opens without a
                    // preset.
                    try {
                        datePickerDialog.setDate(Integer.parseInt(birthYear.replace("-", "")), Integer.parseInt(birthMonth.replace("-", "")), Integer.parseInt(birthDay.replace("-", "")));
                    } catch (Exception e) {

                    }
                }
            } else if (dateType == 2) {
                // Same parsing as for the birth date, using deathDate and its own cached parts.
                if (!TextUtils.isEmpty(deathDate) && deathDate.length() >= 8) {
                    if (TextUtils.isEmpty(deathYear)) {
                        deathYear = deathDate.substring(0, 4);
                        String month = deathDate.substring(5, 7);
                        String day = deathDate.substring(deathDate.length() - 2, deathDate.length());
                        if (month.startsWith("0")) {
                            deathMonth = month.replace("0", "");
                        } else {
                            deathMonth = month;
                        }
                        if (day.startsWith("0")) {
                            deathDay = day.replace("0", "");
                        } else {
                            deathDay = day;
                        }
                    }
                    try {
                        datePickerDialog.setDate(Integer.parseInt(deathYear.replace("-", "")), Integer.parseInt(deathMonth.replace("-", "")), Integer.parseInt(deathDay.replace("-", "")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            datePickerDialog.reset();
        }
    }

    /**
     * The popup is created once, with this activity as its listener, so its confirm button reaches
     * onConfirm below, which asks for the permission.
     */
    private void showStoragePermissionTip() {
        if (permissionRemindPopup == null) {
            permissionRemindPopup = new PermissionRemindPopWindow(NewUpdateMemberActivity.this, NewUpdateMemberActivity.this);
        }
        permissionRemindPopup.showWithMessage(mAdressTv, "读取手机存储权限：选择图片更新家庭树成员头像操作，需要您授权您的手机存储。");
    }

    public boolean hasStoragePermission(@NonNull String perm) {
        return ContextCompat.checkSelfPermission(this, perm) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The activity is passed three times, presumably as context, view and one more role the
     * presenter needs.
     */
    @Override
    public AddFamilyMembersPresenter createPresenter() {
        return new AddFamilyMembersPresenter(this, this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10086 marks an answer from ModifyInfoActivity, and the request code then
        // names the field. An empty answer is ignored, so this path cannot clear a field.
        if (resultCode == 10086 && data != null) {
            String result = data.getStringExtra("data");
            if (!TextUtils.isEmpty(result)) {
                setFieldByCode(requestCode, result);
            }
        } else if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
            List<String> stringList = Matisse.obtainPathResult(data);
            if (stringList != null && stringList.size() > 0) {
                // Compression runs on an IO thread and the result is applied on the main thread.
                // If the mapper returns null after an IOException, RxJava 2 signals an error, so
                // the error toast is shown and avatarFile is left as it was.
                Flowable.just(stringList.get(0)).subscribeOn(Schedulers.io()).map(new io.reactivex.functions.Function<String, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull String s) {
                        try {
                            return Compress.compress(getApplicationContext(), 1024, getCacheDir().getAbsolutePath(), s);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        avatarFile = file;
                        ImageLoadMnanger.INSTANCE.loadImage(mIconIv, avatarFile);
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

    @OnClick({R.id.name_rl, R.id.phone_rl, R.id.bornadress_rl, R.id.bury_rl, R.id.deadname_rl, R.id.zi_rl, R.id.oncenamr_rl, R.id.save_tv,
            R.id.liveadress_rl, R.id.toolbar_back_view, R.id.paihang_rl, R.id.beifen_rl, R.id.work_rl, R.id.moreinfo_tv, R.id.xueyuan_rl,
            R.id.intro_rl, R.id.bir_rl, R.id.diedat_rl, R.id.identity_rl, R.id.college_rl, R.id.education_rl, R.id.head_rl})
    public void onClick(View view) {
        // One editor intent is built for every click but is only used by the cases that start
        // ModifyInfoActivity. Each such case passes a title and the current value, and its request
        // code selects the field in setFieldByCode.
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        switch (view.getId()) {
            case R.id.bir_rl:
                modified = true;
                // Failures while building or presetting the date dialog are caught here, and a
                // toast is shown instead of crashing the screen.
                try {
                    showDatePicker(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(this, "出现未知错误！");
                }
                break;
            case R.id.diedat_rl:
                modified = true;
                try {
                    showDatePicker(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(this, "出现未知错误！");
                }
                break;
            case R.id.name_rl:
                modified = true;
                intent.putExtra("title", "姓名");
                intent.putExtra("content", memberName);
                startActivityForResult(intent, 1);
                break;
            case R.id.phone_rl:
                modified = true;
                intent.putExtra("title", "手机号");
                intent.putExtra("content", mobile);
                startActivityForResult(intent, 2);
                break;
            case R.id.bornadress_rl:
                modified = true;
                intent.putExtra("title", "祖籍");
                intent.putExtra("content", idAddress);
                startActivityForResult(intent, 3);
                break;
            case R.id.bury_rl:
                modified = true;
                intent.putExtra("title", "葬于");
                intent.putExtra("content", burialPlace);
                startActivityForResult(intent, 4);
                break;
            case R.id.deadname_rl:
                modified = true;
                intent.putExtra("title", "谥号");
                intent.putExtra("content", posthumousName);
                startActivityForResult(intent, 5);
                break;
            case R.id.zi_rl:
                modified = true;
                intent.putExtra("title", "字");
                intent.putExtra("content", formalName);
                startActivityForResult(intent, 6);
                break;
            case R.id.paihang_rl:
                modified = true;
                showRankPicker();
                break;
            case R.id.beifen_rl:
                modified = true;
                intent.putExtra("title", "辈分");
                intent.putExtra("content", seniority);
                startActivityForResult(intent, 7);
                break;
            case R.id.xueyuan_rl:
                modified = true;
                intent.putExtra("title", "血缘");
                intent.putExtra("content", bloodRelation);
                startActivityForResult(intent, 8);
                break;
            case R.id.oncenamr_rl:
                modified = true;
                intent.putExtra("title", "曾用名");
                intent.putExtra("content", formerName);
                startActivityForResult(intent, 9);
                break;
            case R.id.liveadress_rl:
                modified = true;
                intent.putExtra("title", "现住址");
                intent.putExtra("content", currentAddress);
                startActivityForResult(intent, 10);
                break;
            case R.id.identity_rl:
                modified = true;
                intent.putExtra("title", "身份证");
                intent.putExtra("content", idCard);
                startActivityForResult(intent, 11);
                break;
            case R.id.college_rl:
                modified = true;
                intent.putExtra("title", "毕业院校");
                intent.putExtra("content", school);
                startActivityForResult(intent, 13);
                break;
            case R.id.work_rl:
                modified = true;
                intent.putExtra("title", "工作单位");
                intent.putExtra("content", company);
                startActivityForResult(intent, 14);
                break;
            case R.id.intro_rl:
                modified = true;
                intent.putExtra("title", "简介");
                intent.putExtra("content", introduction);
                startActivityForResult(intent, 12);
                break;
            case R.id.education_rl:
                modified = true;
                showEducationPicker();
                break;
            case R.id.head_rl:
                modified = true;
                openImagePicker();
                break;
            case R.id.toolbar_back_view:
                // With unsaved edits, a popup (created once) offers to save first. Cancel leaves
                // without saving, and confirm runs saveMember, which closes the screen only on
                // success.
                if (modified) {
                    if (saveConfirmPopup == null) {
                        saveConfirmPopup = new CustomPopWindow(this, "立即保存", "不需要", "是否需要保存");
                        saveConfirmPopup.setOnCustomPopClickListener(new CustomPopWindow.onCustomPopClickLisenter() {
                            @Override
                            public void onCancel(int position) {
                                onBackPressed();
                            }

                            @Override
                            public void onConfirm() {
                                saveMember();
                            }
                        });
                    }

                    saveConfirmPopup.showAtLocation(mToolbarName, Gravity.TOP, 0, 0);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.save_tv:
                saveMember();
                break;
            // Reveals the extra section only once, because the button hides itself.
            case R.id.moreinfo_tv:
                mMoreLl.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                // An empty relation defaults to the parent-child value, with the relation row
                // hidden. Any other value gets a delayed switch check, whose listener shows the
                // row with the stored text.
                if(TextUtils.isEmpty(bloodRelation)){
                    mXueYuanRl.setVisibility(View.GONE);
                    bloodRelation = "亲子";
                } else if(bloodRelation.equals("亲子")){
                    mXueYuanRl.setVisibility(View.GONE);
                }else {
                    mQinZiSwitch.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mQinZiSwitch.setChecked(true);
                        }
                    }, 300);
                    mXueYuanTv.setText(TextUtils.isEmpty(bloodRelation) ? "请输入" : bloodRelation);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the request made in onConfirm. Once it is granted, the image
        // chooser opens again.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "权限被禁止，无法打开相机");
            }
        }
    }

    /**
     * Opens the chooser for one image, with camera capture through the app's file provider.
     * Without read access to storage, the explanation popup is shown instead. The result comes
     * back in onActivityResult under Constants.MATISSE_CHOOSE.
     */
    public void openImagePicker() {
        if (hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(NewUpdateMemberActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true).capture(true)
                    .maxSelectable(1)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            showStoragePermissionTip();
        }
    }

    /**
     * Called from the permission popup's confirm button. It requests read access to storage, and
     * the answer arrives in onRequestPermissionsResult under code 2.
     */
    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                2);
    }

    /**
     * Stops at an empty name before showing loading. The loading is ended later by onMembersAdded
     * or showMessage.
     */
    public void saveMember() {
        if (TextUtils.isEmpty(memberName)) {
            ToastUtil.showShortToast(this, "请输入姓名");
            return;
        }
        showLoading("更新中", true);
        // Chooses which date string is saved, based on the type reported by the last pick. With no
        // pick, birth type stays 1 and the shown text is used. Death type also stays 1, so its
        // shown text is used; that text is empty after switching back to alive.
        if (birthDateType == 2) {
            birthDate = birthDateText;
        } else {
            birthDate = mBirTv.getText().toString();
        }
        if (deathDateType == 1) {
            deathDate = mDeadAtTv.getText().toString();
        } else {
            deathDate = deathDateText;
        }
        // The first character of the name is passed separately from the rest, so "张三丰" goes out as
        // "三丰" and "张". An empty name is refused at the start of this method.
        presenter.updateMemberDetails(memberId, memberName.substring(1, memberName.length()), memberName.substring(0, 1),
                alive, birthDate, currentAddress, mobile, avatarFile,
                deathDate, gender, idCard, idAddress, school, educationLevel, company,
                burialPlace, introduction, formerName, posthumousName, bloodRelation, ranking, seniority, formalName);
    }

    /**
     * Presenter message path, used for outcomes other than success. It ends the loading started in
     * saveMember and shows the message.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showShortToast(this, message);
    }


}
