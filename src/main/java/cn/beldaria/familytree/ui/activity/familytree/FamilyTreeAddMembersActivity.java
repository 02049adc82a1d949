/*
 * Screen for entering one new family-tree member and submitting it through
 * AddFamilyMembersPresenter. initViews reads the relative's ids, the opening member's sex and a
 * relation number from the launching Intent, and that number either fixes or frees the gender
 * switch; for value 1 it also pre-fills the form. Date dialogs, the contact picker and the image
 * grid fill the form fields and the fields birthday, deadTime, their type flags and
 * compressedIcon. saveMember then reads all of these and picks the ids and a relation string for
 * each relation number. The presenter reports back through showMessage on failure, or through
 * onMembersAdded on success, which closes the screen with result code 200.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;

//家谱添加成员Activity
@RuntimePermissions
public class FamilyTreeAddMembersActivity extends BaseActivity implements AddFamilyMembersView {

    @BindView(R.id.addmembers_icon_iv)
    ImageView mMembersIconIv;
    @BindView(R.id.addmembers_name_ed)
    EditText mNameEd;
    @BindView(R.id.addmenbers_select_phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.addmembers_adress_ed)
    EditText mAdreesEd;
    @BindView(R.id.addmembers_sex_tv)
    TextView mSexTv;
    @BindView(R.id.addmembers_birthday_tv)
    TextView mBirthdayTv;
    /**
     * Unchecked means male ("0") and checked means female ("1"), matching gender. Only relation 7
     * lets the user's flips change gender.
     */
    @BindView(R.id.sex_switch)
    Switch mSexSwitch;
    /**
     * Starts checked. Unchecking it reveals the death-date rows, and only then can saveMember pick
     * up a death date.
     */
    @BindView(R.id.alive_switch)
    Switch mAliveSwitch;
    @BindView(R.id.addmembers_deadtime_tv)
    TextView mDeadTimeTv;
    @BindView(R.id.addmembers_delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.addmembers_alive_tv)
    TextView mAliveTv;
    @BindView(R.id.addmembers_dead_rl)
    RelativeLayout mDeadRl;
    @BindView(R.id.addmembers_dead_tv)
    TextView mDeadTv;
    @BindView(R.id.step_toolbar_back)
    TextView mBackTv;
    @BindView(R.id.step_toolbar_next)
    TextView mNextTv;
    @BindView(R.id.step_toolbar_name)
    TextView mNameTv;
    @BindView(R.id.set_man_tv)
    TextView mManTv;
    @BindView(R.id.set_woman_tv)
    TextView mWomanTv;

    /**
     * Library singleton. Each tap on the icon card reconfigures it for a single pick before it
     * opens the grid.
     */
    private ImagePicker imagePicker;
    /**
     * Request code for the contact picker. It has the same value 1 as the dispatcher's permission
     * code, but the two arrive through different callbacks, onActivityResult and
     * onRequestPermissionsResult, so they cannot be confused.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Replaced with a new dialog on every date tap.
     */
    private DialogGLC dateDialog;
    /**
     * Stays null until an image has been picked and compressed. saveMember passes it on unchanged,
     * so a member can be saved without an icon.
     */
    private File compressedIcon;


    /**
     * String flags passed straight to the presenter. gender is "0" for male and "1" for female,
     * and alive is "true" or "false" as set by the alive switch.
     */
    private String gender = "0", alive = "true";//性别,是否健在

    private int birthdayType = 1;//birthdayType为1 使用显示的日期文本，2使用时间戳
    private int deadType = 1;//deadType为1 使用显示的日期文本，2使用时间戳
    /**
     * Hold the timestamp string from the last date dialog. They are only read when the matching
     * type is 2.
     */
    private String birthday = ""; //出生时间
    private String deadTime = "";//去世时间
    private boolean isSubmitting;//是否正在提交创建

    //与自己的关系类型
    private int relationType;
    /**
     * Ids of the relatives the new member attaches to, taken from the Intent. Any of them may be
     * null or empty, and saveMember tests fatherId and motherId with TextUtils.isEmpty to choose a
     * branch.
     */
    private String fatherId, motherId, wifeId;
    /**
     * Id of the member this screen was opened from.
     */
    private String myId;
    /**
     * Decides the spouse's gender for relations 6 and 11 and the pre-set switch position for
     * relation 1.
     */
    private String sex;//0男 1女


    @Override
    protected int getLayoutId() {
        return R.layout.activity_familytree_addmembers;
    }

    @Override
    public AddFamilyMembersPresenter createPresenter() {
        return new AddFamilyMembersPresenter(this, this, this);
    }

    @Override
    public void initData() {
        imagePicker = ImagePicker.getInstance();
    }

    @Override
    public void initViews() {
        // Delete is not offered when adding a member.
        mDeleteBtn.setVisibility(View.GONE);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(FamilyTreeAddMembersActivity.this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(FamilyTreeAddMembersActivity.this, true);
        }
        // The shared step toolbar is relabelled as cancel and save, and both labels route through
        // onClick.
        mBackTv.setText("取消");
        mNextTv.setText("保存");
        // Every Intent extra is read here, before the switch listeners and relation branches below
        // use them.
        myId = getIntent().getStringExtra("myId");
        fatherId = getIntent().getStringExtra("fatherId");
        motherId = getIntent().getStringExtra("motherId");
        wifeId = getIntent().getStringExtra("wifeId");
        sex = getIntent().getStringExtra("sex");
        // The relation number comes from the "relationName" extra and is -1 when the extra is
        // absent, a value that matches none of the branches below.
        relationType = getIntent().getIntExtra("relationName", -1);
        mNameTv.setText(getIntent().getStringExtra("title"));

        //只有关系类型为7时,性别开关才生效
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // For every other relation, gender is set directly in initViews. Switch flips
                // therefore do not overwrite it, and that includes the setChecked calls below,
                // which also fire this listener.
                if (relationType == 7) {
                    if (isChecked) {
                        gender = "1";
                        mSexTv.setText("女");
                    } else {
                        gender = "0";
                        mSexTv.setText("男");
                    }
                }
            }
        });
        //是否健在的开关
        mAliveSwitch.setChecked(true);
        mAliveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mDeadRl.setVisibility(View.GONE);
                    mDeadTv.setVisibility(View.GONE);
                    alive = "true";
                    mAliveTv.setText("是");
                } else {
                    mDeadRl.setVisibility(View.VISIBLE);
                    mDeadTv.setVisibility(View.VISIBLE);
                    alive = "false";
                    mAliveTv.setText("否");
                }
            }
        });
        mDeadRl.setVisibility(View.GONE);
        mDeadTv.setVisibility(View.GONE);

        // Relations 4 and 8 force female, 5 and 9 force male, and 6 and 11 take the opposite of
        // sex. In each case the switch is made unclickable and set to match, and because
        // relationType is not 7 the listener ignores that change. Relation 1 only mirrors sex on
        // the switch and pre-fills the form, leaving gender at its default.
        if (relationType == 4 || relationType == 8) {
            //性别固定为女
            gender = "1";
            mSexTv.setText("女");
            mSexSwitch.setClickable(false);
            mSexSwitch.setChecked(true);
        } else if (relationType == 5 || relationType == 9) {
            //性别固定为男
            gender = "0";
            mSexTv.setText("男");
            mSexSwitch.setClickable(false);
            mSexSwitch.setChecked(false);
        } else if (relationType == 6 || relationType == 11) {
            //配偶性别与自己相反
            mSexSwitch.setClickable(false);
            // Example: opened from a member whose sex is "0", the new spouse gets gender "1" and
            // the switch is checked.
            if (sex.equals("0")) {
                gender = "1";
                mSexTv.setText("女");
                mSexSwitch.setChecked(true);
            } else {
                gender = "0";
                mSexTv.setText("男");
                mSexSwitch.setChecked(false);
            }
        } else if (relationType == 1) {
            if (sex.equals("0")) {
                mSexTv.setText("男");
                mSexSwitch.setChecked(false);
            } else {
                mSexTv.setText("女");
                mSexSwitch.setChecked(true);
            }
            //用传入的成员信息填充
            mNameEd.setText(getIntent().getStringExtra("name"));
            // The birth text is shown as it arrives. birthdayType stays 1, so saveMember sends
            // this text unless the user picks a new date.
            mBirthdayTv.setText(getIntent().getStringExtra("bornat"));
            mAdreesEd.setText(getIntent().getStringExtra("adress"));
            ImageLoadMnanger.INSTANCE.loadImage(mMembersIconIv, getIntent().getStringExtra("icon"));
        }

    }

    /**
     * Only reached through the dispatcher, once READ_CONTACTS is granted. The pick comes back in
     * onActivityResult under PICK_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, PICK_CONTACT);
    }

    //处理选择联系人和选择头像返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fillContactPhone returns early on a null Intent or a null Uri, so a result without data
        // changes nothing.
        if (requestCode == PICK_CONTACT) {
            fillContactPhone(data);
        } else if (requestCode == 100) {
            if (data != null) {
                // Only the first selected image is used, and the grid is limited to one pick.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Compression runs on an io thread, and the result is delivered on the main
                    // thread, where the views can be touched.
                    Flowable.just(images.get(0).path)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(@NonNull String s) {
                                    try {
                                        // Luban writes the compressed copy into the app cache
                                        // directory, with 1024 as its ignoreBy size limit.
                                        return Luban.with(getApplicationContext())
                                                .ignoreBy(1024)
                                                .setTargetDir(getCacheDir().getAbsolutePath())
                                                .get(s);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // RxJava 2 does not allow a mapper to return null.
                                        // Returning null here therefore turns the IOException into
                                        // an error event, which shows the toast below.
                                        return null;
                                    }
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) throws Exception {
                                            // Kept for saveMember. A later pick replaces it.
                                            compressedIcon = file;
                                            ImageLoadMnanger.INSTANCE.loadImage(mMembersIconIv, compressedIcon);
                                        }
                                    },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            ToastUtil.showShort(getApplicationContext(), "加载失败 请重新选择");
                                        }
                                    }
                            );
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher turn the system's answer into pickContact, the never-ask-again hook
        // or the denial toast.
        FamilyTreeAddMembersActivityPermissionsDispatcher.onRequestPermissionsResultDispatch(this, requestCode, grantResults);

    }

    //显示权限说明
    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationaleForContacts(PermissionRequest request) {
        // proceed() requests the permission straight away (see the dispatcher), so no explanation is
        // shown before the system prompt.
        request.proceed();
    }

    //不再询问权限
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsNeverAskAgain() {
    }

    //拒绝权限
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionDenied() {
        // Reached from the dispatcher after a refusal while a rationale is still allowed, and from
        // the request's cancel.
        ToastUtil.showLong(FamilyTreeAddMembersActivity.this, "拒绝访问");

    }

    //展示错误信息
    @Override
    public void showMessage(String error) {
        // Like onMembersAdded, but the screen stays open so the user can save again.
        isSubmitting = false;
        hideLoading();
        // Hides the keyboard using the window's root token, so it closes whichever field had
        // focus.
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), getWindow().getDecorView().getWindowToken());
        ToastUtil.showShort(FamilyTreeAddMembersActivity.this, error);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, so a drag that starts inside the name field keeps the
        // keyboard open. The event is always passed on to super, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mNameEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mNameEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @OnClick({R.id.addmembers_birthday_iv, R.id.addmembers_deadtime_iv, R.id.addmembers_icon_card,
            R.id.step_toolbar_back, R.id.step_toolbar_next, R.id.addmembers_birthday_tv,
            R.id.addmembers_deadtime_tv, R.id.addmenbers_select_phone_tv, R.id.addmembers_seve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addmembers_birthday_iv:
            case R.id.addmembers_birthday_tv:
                showDatePicker(1);
                break;
            case R.id.addmembers_seve_btn:
            case R.id.step_toolbar_next:
                // Names shorter than two characters are rejected because saveMember splits off the
                // first character and needs a non-empty rest. Example: "ABC" is sent as "BC" and
                // "A".
                if (mNameEd.getText().toString().length() < 2) {
                    ToastUtil.showShort(this, "请输入正确的姓名");
                    return;
                }
                // The loading dialog is hidden only in showMessage or onMembersAdded.
                showLoading("正在添加人员信息", true);
                saveMember();
                break;
            case R.id.addmembers_deadtime_iv:
            case R.id.addmembers_deadtime_tv:
                showDatePicker(2);
                break;
            case R.id.addmembers_icon_card:
                // Multi mode with a select limit of 1. The selection is read back in
                // onActivityResult under request code 100.
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(1);
                Intent intent = new Intent(FamilyTreeAddMembersActivity.this, ImageGridActivity.class);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 100);
                break;
            // Cancel leaves the screen without setting a result.
            case R.id.step_toolbar_back:
                onBackPressed();
                break;
            case R.id.addmenbers_select_phone_tv:
                // The dispatcher checks READ_CONTACTS and calls pickContact either at once or
                // after the permission flow.
                FamilyTreeAddMembersActivityPermissionsDispatcher.pickContactWithPermissionCheck(this);
                break;
            default:
                break;
        }

    }


    /**
     * type 1 targets the birth date and type 2 the death date. The dialog's own type1 says whether
     * the display text or the timestamp should be sent, and saveMember reads that choice back from
     * birthdayType or deadType.
     */
    private void showDatePicker(final int type) {
        if (dateDialog != null)
            dateDialog = null;
        // A new dialog is built on every call, so a listener or state from an earlier pick is
        // never reused.
        dateDialog = new DialogGLC(this);
        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String time, String timestamp, int type1) {
                if (type == 1) {
                    mBirthdayTv.setText(time);
                    birthdayType = type1;
                    birthday = timestamp;
                } else if (type == 2) {
                    mDeadTimeTv.setText(time);
                    deadType = type1;
                    deadTime = timestamp;
                }
            }
        });
        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            dateDialog.reset();
        }
    }

    //点击保存后提交成员信息
    private void saveMember() {
        String name = mNameEd.getText().toString();
        String birthdayT = "", deadTimeT = "";
        // Example: a date chosen with type1 equal to 2 stores its timestamp in birthday, and that
        // string is sent instead of the label text.
        if (birthdayType == 1) {//1 使用显示的日期文本
            birthdayT = mBirthdayTv.getText().toString();
        } else if (birthdayType == 2) {//2 使用时间戳
            birthdayT = birthday;
        }
        // The death date is sent only while mDeadTimeTv and its parent rows are shown. Otherwise
        // deadTimeT stays "".
        if (deadType == 1) {//1 使用显示的日期文本
            if (mDeadTimeTv.isShown()) {
                deadTimeT = mDeadTimeTv.getText().toString();
            }
        } else if (deadType == 2) {//2 使用时间戳
            if (mDeadTimeTv.isShown()) {
                deadTimeT = deadTime;
            }
        }

        // Each branch hands the presenter two id slots, a relation string, the name without its
        // first character, then that first character, the alive and gender flags, the dates, the
        // address, the phone and the icon. The remaining arguments are fixed empty strings and
        // zeros.
        switch (relationType) {
            case 4:
                // With fatherId set, it goes in the first id slot with "married". Otherwise myId
                // goes in the second slot with "child".
                if (!TextUtils.isEmpty(fatherId)) {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            fatherId,
                            "0",
                            "married",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                } else {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            "0",
                            myId,
                            "child",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                }
                break;
            case 5:
                // Mirror of case 4, with motherId in the second slot.
                if (!TextUtils.isEmpty(motherId)) {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            "0",
                            motherId,
                            "married",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                } else {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            "0",
                            myId,
                            "child",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                }
                break;
            case 6:
                // Which slot myId fills follows sex: "0" puts it first, any other value puts it
                // second. The gender argument is the literal opposite of sex rather than the
                // gender field.
                if (sex.equals("0")) {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            myId,
                            "0",
                            "married",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            "1", birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                } else {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            "0",
                            myId,
                            "married",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            "0", birthdayT,
                            mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                }
                break;
            case 7:
                // fatherId is preferred. When fatherId is empty, motherId is sent in the same
                // first slot. Here gender is whatever the user set with the switch.
                if (!TextUtils.isEmpty(fatherId)) {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            fatherId,
                            "0",
                            "child",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(),
                            mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                } else {
                    ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                            motherId,
                            "0",
                            "child",
                            name.substring(1, name.length()),
                            name.substring(0, 1),
                            alive,
                            gender, birthdayT,
                            mAdreesEd.getText().toString(),
                            mPhoneEd.getText().toString(),
                            compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                }
                break;
            case 8:
            // Both send myId first with "child". They differ only in the gender that initViews
            // fixed.
            case 9:
                ((AddFamilyMembersPresenter) presenter).addFamilyMember(
                        myId,
                        "0",
                        "child",
                        name.substring(1, name.length()),
                        name.substring(0, 1),
                        alive,
                        gender, birthdayT,
                        mAdreesEd.getText().toString(), mPhoneEd.getText().toString(),
                        compressedIcon, deadTimeT, "", "", "", 0, "", "", "", "", "", "", 0, "", "");
                break;

            default:
                break;
        }

    }

    /**
     * Reads the picked contact and writes its phone number into mPhoneEd. A contact without a
     * number clears the field to "".
     */
    private void fillContactPhone(Intent data) {
        if (data == null)
            return;
        String phoneNumber = "";
        String name;
        if (data.getData() == null)
            return;
        Uri contactUri = data.getData();
        Cursor cursor = getContentResolver()
                .query(contactUri, null, null, null, null);
        // An empty cursor means no contact row was found, so the cursor is closed before
        // returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        name = cursor.getString(cursor
                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        // HAS_PHONE_NUMBER is read as text, so "1" is compared as a string.
        String hasPhone = cursor
                .getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String contactId = cursor.getString((cursor
                .getColumnIndex(ContactsContract.Contacts._ID)));
        boolean isAllNumber = false;
        if (hasPhone.equalsIgnoreCase("1")) {
            isAllNumber = true;
        } else {
            isAllNumber = false;
        }
        // Parsing the string form of isAllNumber gives back the same boolean.
        if (Boolean.parseBoolean(isAllNumber + "")) {
            //取该联系人的所有号码,保留最后一个
            String selectPhone = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                    + " = ?";
            // Phone rows are matched to the contact by CONTACT_ID, which is bound as a query
            // parameter.
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selectPhone,
                    new String[]{contactId},
                    null);
            while (phoneCursor.moveToNext()) {
                phoneNumber = phoneCursor
                        .getString(phoneCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            }
            phoneCursor.close();
        }
        cursor.close();
        // Example: a contact with two numbers leaves the second number in the field, and a contact
        // with none writes "".
        mPhoneEd.setText(phoneNumber);
    }

    @Override
    public void onMembersAdded() {
        isSubmitting = false;
        hideLoading();
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), getWindow().getDecorView().getWindowToken());
        ToastUtil.showShort(this, "添加成功");
        // Result code 200 tells the launching screen that a member was added. setResult must run
        // before finish for the result to be delivered.
        setResult(200);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
