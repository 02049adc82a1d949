/*
 * Shows an edit form for one stored family member and turns it into an update or delete request.
 * initViews fills the fields from intent extras, and each picker writes back into the form or into
 * date-mode fields: the image picker, the date dialog and the contact picker. submitMember later
 * reads those fields. Members are looked up by myId in FamilyDBHelper to block gender changes and
 * deletes that would break parent or partner links. A successful call to the presenter ends the
 * screen with result code 300 and the member id.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.ui.presenter.AddFamilyMembersPresenter;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.utils.DialogGLC;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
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
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;

/**
 * Edits an existing family member. Save sends the form through the presenter's updateMemberDetails,
 * delete goes through deleteMember, and success ends in onMembersAdded.
 */
@RuntimePermissions
public class FamilyTreeUpdateMembersActivity extends BaseActivity implements AddFamilyMembersView {

    /**
     * Request code for the contact picker; the image picker uses the literal 100, so
     * onActivityResult tells the two flows apart by these values.
     */
    private static final int PICK_CONTACT = 1;

    @BindView(R.id.addmembers_icon_iv)
    ImageView mMembersIconIv;
    @BindView(R.id.set_man_tv)
    TextView mManTv;
    @BindView(R.id.set_woman_tv)
    TextView mWomanTv;
    @BindView(R.id.addmembers_name_ed)
    EditText mNameEd;
    @BindView(R.id.addmembers_birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.addmembers_adress_ed)
    EditText mAdreesEd;
    @BindView(R.id.addmenbers_select_phone_ed)
    EditText mPhoneEd;
    @BindView(R.id.step_toolbar_name)
    TextView mNameTv;
    @BindView(R.id.step_toolbar_back)
    TextView mBackTv;
    @BindView(R.id.step_toolbar_next)
    TextView mNextTv;
    @BindView(R.id.addmembers_delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.addmembers_alive_tv)
    TextView mAliveTv;
    @BindView(R.id.addmembers_dead_tv)
    TextView mDeadTv;
    @BindView(R.id.addmembers_deadtime_tv)
    TextView mDeadTimeTv;
    @BindView(R.id.addmembers_dead_rl)
    RelativeLayout mDeadRl;
    @BindView(R.id.sex_switch)
    Switch mSexSwitch;
    @BindView(R.id.alive_switch)
    Switch mAliveSwitch;
    @BindView(R.id.addmembers_sex_tv)
    TextView mSexTv;

    private ImagePicker imagePicker; // 图片选择器
    /**
     * Compressed copy of the chosen photo, or null when no new photo was picked in this session;
     * submitMember passes it to the update either way.
     */
    private File iconFile;

    /**
     * Values read from the intent in initViews; alive and the switch-driven gender are later
     * changed by the listeners and sent on save.
     */
    private String name;
    private String myId;
    private String bornAt;
    private String alive;
    private String address;
    private String sex;
    private String mobile;
    private String icon;
    private String diedAt;

    private String defaultAlive = "true";
    /**
     * Read from the "relationName" extra, with -1 when the extra is absent.
     */
    private int relationType;
    private String gender;
    private PopupWindow deletePopup;
    private FamilyDBHelper dbHelper;
    private DialogGLC dateDialog;

    /**
     * Mode reported by DialogGLC for the last birth date pick; only mode 2 makes submitMember send
     * birthDateText instead of the displayed text.
     */
    private int birthDateType = 1;//默认出生日期类型为1

    /**
     * Same role as birthDateType, but for the death date.
     */
    private int deathDateType = 1;
    /**
     * Year, month and day parsed once from the stored date strings, so that the date dialog opens
     * on the existing value.
     */
    private String birthYear;
    private String birthMonth;
    private String birthDay;

    private String deathYear;
    private String deathMonth;
    private String deathDay;

    /**
     * Second string returned by the date dialog, used instead of the displayed text when the
     * matching mode is 2.
     */
    private String birthDateText = "";
    private String deathDateText = "";

    /**
     * Builds a new presenter through createPresenter on each call rather than returning an
     * existing one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Clears both loading indicators before the toast, so an error from the presenter does not
     * leave the save or delete spinner on screen.
     */
    @Override
    public void showMessage(String msg) {
        dismissLoading();
        hideLoading();
        ToastUtil.showShort(this, msg);
    }

    /**
     * Keeps the shared ImagePicker instance, which the icon click configures for a single image
     * before opening the grid.
     */
    @Override
    public void initData() {
        imagePicker = ImagePicker.getInstance();
    }


    /**
     * Fills the form from the intent extras and wires the switches. The order matters: the alive
     * listener is attached before the initial setChecked, so it can run and set the same values,
     * while the sex listener is attached after its initial state is set.
     */
    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }
        mBackTv.setText("取消");
        mNextTv.setText("保存");
        // All member data comes from these extras; myId is also the key for every later database
        // lookup and for the presenter calls.
        name = getIntent().getStringExtra("name");
        myId = getIntent().getStringExtra("myId");
        bornAt = getIntent().getStringExtra("bornat");
        address = getIntent().getStringExtra("adress");
        alive = getIntent().getStringExtra("alive");
        mobile = getIntent().getStringExtra("mobile");
        sex = getIntent().getStringExtra("sex");
        icon = getIntent().getStringExtra("icon");
        diedAt = getIntent().getStringExtra("diedAt");
        relationType = getIntent().getIntExtra("relationName", -1);

        mNameTv.setText("编辑资料");
        mNameEd.setText(name);
        mPhoneEd.setText(mobile);
        // A birth date of four characters or fewer, such as a bare year, is not shown, so the
        // field keeps its layout text.
        if (!TextUtils.isEmpty(bornAt) && bornAt.length() > 4) {
            mBirthdayTv.setText(bornAt);
        }

        // The database helper must be ready before the sex switch touch listener and the delete
        // rules run, since both query it by myId.
        dbHelper  = FamilyDBHelper.getInstance(this);

        mAdreesEd.setText(address);
        if (!TextUtils.isEmpty(icon)) {
            ImageLoadMnanger.INSTANCE.loadImage(mMembersIconIv, icon);
        }
        // Keeps the death-date row, the alive flag and the label in step with the switch; hiding
        // the row also makes submitMember send an empty diedAt.
        mAliveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { //默认alive 为true 在世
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
        // Gender "0" maps to 男 with the switch off; any other sex value maps to "1", 女, with the
        // switch on.
        if (sex.equals("0")) {
            mSexTv.setText("男");
            gender = "0";
            mSexSwitch.setChecked(false);
        } else {
            gender = "1";
            mSexTv.setText("女");
            mSexSwitch.setChecked(true);
        }
        // Returning true consumes the touch, so the switch cannot toggle. Gender is locked while
        // the member has any children or a partner, and the change is allowed only when both
        // checks pass.
        mSexSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The children count uses the parent-id lookup with an empty second argument, the
                // same form the delete rules use.
                int fatherChildCount = dbHelper.findChildrenByParentId(myId,"").size();
                if (fatherChildCount>0){
                    ToastUtil.showShort(FamilyTreeUpdateMembersActivity.this,"已与其他角色绑定父子/母子关系，无法修改性别");
                    return true;
                }else {
                    if (!TextUtils.isEmpty(dbHelper.findFamilyById(myId).getPartnerId())){
                        ToastUtil.showShort(FamilyTreeUpdateMembersActivity.this,"人物已有配偶，无法修改性别");
                        return true;
                    }else {
                        return false;
                    }
                }
            }
        });
        // The only place gender changes after setup; a checked switch means "1", 女.
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        gender = "1";
                        mSexTv.setText("女");
                    } else {
                        gender = "0";
                        mSexTv.setText("男");
                    }
            }
        });

        // Any alive value other than "true" is treated as deceased, which shows the death-date
        // row.
        if (alive.equals("true")) {
            mDeadRl.setVisibility(View.GONE);
            mDeadTv.setVisibility(View.GONE);
            mAliveSwitch.setChecked(true);
            mAliveTv.setText("是");
        } else {
            mAliveSwitch.setChecked(false);
            mAliveTv.setText("否");

            // Stored death dates shorter than five characters are replaced by the 请选择 placeholder;
            // submitMember skips that text in mode 1.
            if (!TextUtils.isEmpty(diedAt) && diedAt.length() >= 5) {
                mDeadTimeTv.setText(diedAt);
            } else {
                mDeadTimeTv.setText("请选择");
            }
            mDeadRl.setVisibility(View.VISIBLE);
            mDeadTv.setVisibility(View.VISIBLE);
        }
        // The delete button is always shown on this edit screen; whether deletion goes ahead is
        // decided in onClick.
        mDeleteBtn.setVisibility(View.VISIBLE);

    }


    /**
     * Opens the system contact picker once READ_CONTACTS is granted; the chosen contact comes back
     * to onActivityResult under PICK_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void pickContact() {
        // Start an activity for the user to pick a contact
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Dispatches on request code only, without checking resultCode; a cancelled pick arrives with
     * null data, which both branches handle by doing nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request it is that we're responding to
        if (requestCode == PICK_CONTACT) {
            loadContactPhone(data);
        } else if (requestCode == 100) {
            // Only the first selected image is used, which matches the select limit of 1 set
            // before the grid opens.
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Compresses on an io thread and hands the file to the main thread. Because
                    // RxJava 2 does not allow null values, a null returned after an IOException
                    // goes to the error consumer, which shows the retry toast.
                    Flowable.just(images.get(0).path)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(@NonNull String srcPath) {
                                    try {
                                        // Luban writes the compressed copy into the app cache
                                        // directory; images under the ignoreBy threshold of 1024
                                        // are left as they are.
                                        return Luban.with(getApplicationContext())
                                                .ignoreBy(1024)
                                                .setTargetDir(getCacheDir().getAbsolutePath())
                                                .get(srcPath);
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
                                    // Only a successful compression sets iconFile, so a failed
                                    // pick keeps the earlier photo choice.
                                    iconFile = file;
                                    ImageLoadMnanger.INSTANCE.loadImage(mMembersIconIv, iconFile);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtil.showShort(getApplicationContext(), "加载失败 请重新选择");
                                }
                            });
                }
            }
        }
    }


    /**
     * Gathers the form and sends it as one update. The name is split at its first character, so
     * for 王小明 the call receives 小明 first and 王 second. The length check in onClick keeps both
     * parts non-empty.
     */
    private void submitMember() {
        String name = mNameEd.getText().toString();
        String bornAt;
        String diedAt="";
        // Mode 2 uses the dialog's second string; mode 1 uses whatever the birthday view shows,
        // including the unchanged stored value.
        if (birthDateType == 2) {
            bornAt = birthDateText;
        } else {
            bornAt = mBirthdayTv.getText().toString();
        }
        // diedAt stays an empty string unless the death-date view and its parent rows are shown.
        // The same mode rule as the birth date applies.
        if (deathDateType==1){
            if (mDeadTimeTv.isShown() && !"请选择".equals(mDeadTimeTv.getText().toString())){
                diedAt = mDeadTimeTv.getText().toString();
            }
        }else {
            if (mDeadTimeTv.isShown()){
                diedAt = deathDateText;
            }
        }
        // The fields this screen does not edit are sent as stored, so the update keeps them.
        FamilyBean member = dbHelper.findFamilyById(myId);
        ((AddFamilyMembersPresenter) presenter).updateMemberDetails(myId, name.substring(1, name.length()), name.substring(0, 1), alive, bornAt, mAdreesEd.getText().toString(), mPhoneEd.getText().toString()
                , iconFile, diedAt, gender, member.getIdCard(), member.getIdAddress(), member.getSchool(), member.getEducationLevel(), member.getCompany(),
                member.getTombAddress(), member.getIntroduction(), member.getDeprecatedName(), member.getPosthumousName(), member.getFatherRelationship(),
                member.getRanking(), member.getSeniority(), member.getFormalName());
    }

    /**
     * Forwards the result to the permissions dispatcher, which then calls pickContact or the
     * denied handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        FamilyTreeUpdateMembersActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the request at once, without showing any explanation first.
     */
    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Runs when READ_CONTACTS is refused, and only tells the user that access was denied.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onContactsDenied() {
        ToastUtil.showLong(this, "拒绝访问");
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsNeverAskAgain() {
    }

    /**
     * Passes this activity three times, as the constructor arguments for context, view and
     * lifecycle owner as the presenter needs them.
     */
    public AddFamilyMembersPresenter createPresenter() {
        return new AddFamilyMembersPresenter(this, this, this);
    }

    /**
     * Handles every clickable control on the form; save and the toolbar "保存" share one path, as do
     * each icon/text pair.
     */
    @OnClick({R.id.addmembers_icon_iv, R.id.addmembers_icon_card, R.id.addmembers_delete_btn, R.id.addmembers_birthday_tv, R.id.addmembers_birthday_iv,
            R.id.addmenbers_select_phone_tv, R.id.addmembers_seve_btn, R.id.addmembers_deadtime_iv, R.id.addmembers_deadtime_tv, R.id.step_toolbar_back
            , R.id.step_toolbar_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addmembers_seve_btn:
            case R.id.step_toolbar_next:
                // A name needs at least two characters, because submitMember takes the first
                // character apart from the rest.
                if (mNameEd.getText().toString().length() < 2) {
                    ToastUtil.showShort(this, "请输入正确的姓名");
                    return;
                }
                // The loading dialog stays up until onMembersAdded or showMessage hides it.
                showLoading("更新人员信息中", true);
                submitMember();
                break;
            case R.id.addmembers_icon_iv:
            case R.id.addmembers_icon_card: {
                // Multi mode is set together with a limit of 1, so the grid returns a list that
                // holds one image.
                imagePicker.setMultiMode(true);
                imagePicker.setSelectLimit(1);

                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 100); //打开图片选择界面
                break;
            }
            case R.id.addmembers_birthday_iv:
            case R.id.addmembers_birthday_tv: {

                showDatePicker(1);
                break;
            }

            // Deletes only a member whose removal leaves no dangling links. The root member set in
            // SharedPreferenceUtil can never be deleted. Children are found by mother id for
            // gender "1" and by father id otherwise.
            case R.id.addmembers_delete_btn: {
                FamilyBean bean = dbHelper.findFamilyById(myId);
                if (bean.getId().equals(SharedPreferenceUtil.getInstance(this).getRootId())){
                    ToastUtil.showShort(this,"无法删除创建者");
                    return;
                }
                List<FamilyBean> beans = new ArrayList<>();
                if (bean.getGender().equals("1")){
                    beans.addAll(dbHelper.findChildrenBymotherid(bean.getId(),""));
                }else {
                    beans.addAll(dbHelper.findChildrenByfatherid(bean.getId(),""));
                }
                // A member with no parents is an entry point of the tree. Without a partner, up to
                // one child is allowed. With a partner, no children are allowed. In both cases the
                // confirm popup then opens.
                if (TextUtils.isEmpty(bean.getFatherId()) && TextUtils.isEmpty(bean.getMotherId())){
                    if (TextUtils.isEmpty(bean.getPartnerId())){
                        // Example: a parentless, partnerless member with two children gets 请先删除子女;
                        // with one child the popup opens.
                        if (beans.size()>1){
                            ToastUtil.showShort(this, "请先删除子女");
                            return;
                        }
                        showDeletePopup();
                    }else {
                        if (beans.size()>0){
                            ToastUtil.showShort(this, "请先删除子女或配偶");
                            return;
                        }
                        showDeletePopup();
                    }
                }else {
                    // A member who has a parent must have no children, and is deleted only when
                    // there is also no partner.
                    if (beans.size()>0){
                        ToastUtil.showShort(this, "请先删除子女");
                        return;
                    }

                    if (TextUtils.isEmpty(bean.getPartnerId())){
                        showDeletePopup();
                    }else {
                        // When the partner has no parents and is not the root, the partner must be
                        // removed first; otherwise the message asks to remove the partner or the
                        // parents. In neither case does the popup open.
                        FamilyBean parentBean = dbHelper.findFamilyById(bean.getPartnerId());
                        if (TextUtils.isEmpty(parentBean.getFatherId()) && TextUtils.isEmpty(parentBean.getMotherId())
                                && !bean.getPartnerId().equals(SharedPreferenceUtil.getInstance(this).getRootId())){
                            ToastUtil.showShort(this, "请先删除配偶");
                            return;
                        }
                        ToastUtil.showShort(this, "请先删除配偶或父母");
                    }
                }
                break;
            }
            case R.id.addmembers_deadtime_iv:
            case R.id.addmembers_deadtime_tv: {
                // Type 2 sends the dialog result to the death-date fields instead of the birthday.
                showDatePicker(2);
                break;

            }
            case R.id.addmenbers_select_phone_tv: {
                // Starts the contact flow through the permissions dispatcher, which checks
                // READ_CONTACTS first.
                FamilyTreeUpdateMembersActivityPermissionsDispatcher.getPhoneWithPermissionCheck(this);
                break;
            }
            case R.id.step_toolbar_back: {
                onBackPressed();
                break;
            }
        }
    }

    /**
     * Type 1 edits the birth date and type 2 the death date. A new DialogGLC is built on each
     * call, and its callback stores the shown text, the mode and the second string for the
     * matching date.
     */
    private void showDatePicker(final int type) {

        if (dateDialog != null) {
            dateDialog = null;
        }
        dateDialog = new DialogGLC(FamilyTreeUpdateMembersActivity.this);
        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String date, String ss, int mode) {
                if (type == 1) {
                    mBirthdayTv.setText(date);
                    birthDateType = mode;
                    birthDateText = ss;
                } else if (type == 2) {
                    mDeadTimeTv.setText(date);
                    deathDateType = mode;
                    deathDateText = ss;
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
                // Parsing expects a stored value of at least ten characters, laid out as
                // yyyy?MM?dd. For 1950-03-07 it gives year 1950, month "03" to "3" and day "07" to
                // "7".
                if (!TextUtils.isEmpty(bornAt)&& bornAt.length()>=10){
                    if (TextUtils.isEmpty(birthYear)){
                        // Parsing happens only while birthYear is empty, so later openings reuse
                        // the values taken from the stored date, not from later picks.
                        birthYear = bornAt.substring(0,4);
                        String month = bornAt.substring(5,7);
                        String day = bornAt.substring(bornAt.length()-2,bornAt.length());
                        if (month.startsWith("0")){
                            birthMonth = month.replace("0","");
                        }else {
                            birthMonth = month;
                        }
                        if (day.startsWith("0")){
                            birthDay =day.replace("0","");
                        }else {
                            birthDay =day;
                        }
                    }
                    // These values must be numeric, or Integer.parseInt throws.
                    dateDialog.setDate(Integer.parseInt(birthYear),Integer.parseInt(birthMonth), Integer.parseInt(birthDay));
                }
            } else if (type == 2) {
                // Same parsing as for the birth date, taken from the stored diedAt; without at
                // least ten characters the dialog opens without a preset date.
                if (!TextUtils.isEmpty(diedAt) && diedAt.length()>=10){
                    if (TextUtils.isEmpty(deathYear)){
                        deathYear = diedAt.substring(0,4);
                        String month = diedAt.substring(5,7);
                        String day = diedAt.substring(diedAt.length()-2,diedAt.length());
                        if (month.startsWith("0")){
                            deathMonth = month.replace("0","");
                        }else {
                            deathMonth = month;
                        }
                        if (day.startsWith("0")){
                            deathDay = day.replace("0","");
                        }else {
                            deathDay = day;
                        }
                    }
                    dateDialog.setDate(Integer.parseInt(deathYear),Integer.parseInt(deathMonth), Integer.parseInt(deathDay));
                }
            }
            dateDialog.reset();
        }
    }


    /**
     * The popup is built once and reused; only its confirm button calls the presenter's delete,
     * after the rules in onClick have allowed it.
     */
    public void showDeletePopup() {
        if (deletePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_delete_familymember, null);
            TextView cancelTv = (TextView) view.findViewById(R.id.pop_deletemember_cancel_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePopup.dismiss();
                }
            });
            TextView okTv = (TextView) view.findViewById(R.id.pop_deletemember_ok_tv);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before loading starts, so the spinner is not covered
                    // by the full-screen popup.
                    deletePopup.dismiss();
                    showLoading("删除人员中", true);
                    ((AddFamilyMembersPresenter) presenter).deleteMember(myId);
                }
            });
            // The popup fills the screen and is focusable, so it takes input until a button
            // dismisses it.
            deletePopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        deletePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The colour has a zero alpha byte, so the background is fully transparent and only the
        // inflated layout shows.
        deletePopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
        deletePopup.showAtLocation(mBackTv, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Fills the phone field from a contact returned by the picker. A null intent or URI leaves the
     * field unchanged.
     */
    private void loadContactPhone(Intent data) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        String phoneNumber = "";
        Uri contactData = data.getData();
        // The contact cursor is closed in the finally block even if reading a column throws.
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        try {
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is "1" for contacts with numbers; other values skip the phone
            // query, and the field is set to an empty string.
            if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                // Every number row is read and each overwrites the last, so for a contact with
                // several numbers the final row wins.
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            mPhoneEd.setText(phoneNumber);
        }
        } finally {
            cursor.close();
        }
    }


    /**
     * Hides the keyboard when a press starts outside the name field. Only the name field is
     * checked, and super still delivers the event so the touched view works as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if (SoftInPutUtils.getInstance().isTouchOutsideView(mNameEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mNameEd.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Result code 300 with the member id tells the caller which member changed; the same path ends
     * both a save and a delete.
     */
    @Override
    public void onMembersAdded() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("id", myId);
        setResult(300, intent);
        finish();
        ToastUtil.showShort(this,"操作成功");
    }

    /**
     * The add-member layout is reused for editing; initViews retitles it and shows the delete
     * button.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_familytree_addmembers;
    }

}
