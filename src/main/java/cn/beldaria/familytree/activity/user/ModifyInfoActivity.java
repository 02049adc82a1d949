/*
 * Edits one text value in a single screen and returns it to the calling screen. The intent extras
 * pick which of two panels is shown: rl_modifyname holds a one-line field, and rl_modifyintro
 * holds a longer intro box with a remaining-character counter. init first applies a preset from
 * the "index" extra (modifyType 1–7). A non-empty "title" extra then overrides the title text and
 * the panel choice. Whichever panel ends up visible is the state that dispatchTouchEvent and
 * onClick read to find the active field. Pressing ll_right validates the text and finishes with a
 * result, except type 3, which sends the new group name to the server first. For the "手机号" title,
 * phone_tv opens a permission-checked contact picker that fills in the one-line field.
 */
package cn.beldaria.familytree.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.CreateGroupEntity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import permissions.dispatcher.PermissionRequest;

public class ModifyInfoActivity extends ZupuCommonActivity {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_modifyintro)
    EditText et_modifyintro;

    @BindView(R.id.et_modifyname)
    EditText et_modifyname;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_detele)
    ImageView iv_detele;

    @BindView(R.id.rl_modifyname)
    RelativeLayout rl_modifyname;

    @BindView(R.id.rl_modifyintro)
    RelativeLayout rl_modifyintro;
    /**
     * Kept so that the anonymous observer and Runnable can reach the activity, since `this` inside
     * them refers to the inner object.
     */
    private Activity activity = this;
    /**
     * Read from the "index" extra, defaulting to 0, which matches no preset. Types 4–7 are
     * prefilled from SpConstant's getSchool, getCompany, getSeniority and getRank.
     */
    private int modifyType;
    private String content;
    /**
     * Read from the "input_tpye" extra, defaulting to -1. It only has an effect when it equals 1.
     */
    private int inputType;
    /**
     * When non-empty, onClick uses the result-code 10086 path whatever modifyType is.
     */
    private String title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private String groupName;
    private String targetId;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;

    /**
     * Request code that onActivityResult matches to route the picker result to readContactPhone.
     */
    private static final int PICK_CONTACT = 1;

    /**
     * Attached only to et_modifyintro. It shows iv_detele while the intro text is non-empty and
     * refreshes the counter after each edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(charSequence.toString())) {
                iv_detele.setVisibility(View.VISIBLE);
            } else {
                iv_detele.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // Attached before the setText calls below, so prefilled intro content already updates
        // tv_count. For example, a 10-character prefill shows 490.
        et_modifyintro.addTextChangedListener(textWatcher);
        modifyType = getIntent().getIntExtra("index", 0);
        title = getIntent().getStringExtra("title");
        groupName = getIntent().getStringExtra("groupname");
        content = getIntent().getStringExtra("content");
        targetId = getIntent().getStringExtra("targetId");
        inputType = getIntent().getIntExtra("input_tpye", -1);
        // The titles set in this chain are overwritten later if a title extra is present.
        if (modifyType == 1) {//编辑姓名
            tv_title.setText("修改姓名");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(content);
        } else if (modifyType == 2) {//编辑简介
            tv_title.setText("简介");
            rl_modifyname.setVisibility(View.GONE);
            rl_modifyintro.setVisibility(View.VISIBLE);
            // Content that contains "介绍" is not prefilled, and the hint is shown in its place.
            if (!TextUtils.isEmpty(content) && !content.contains("介绍"))
                et_modifyintro.setText(content);
            else
                et_modifyintro.setHint("用一句话介绍下自己吧");
        } else if (modifyType == 3) {
            tv_title.setText("修改群聊名称");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(groupName);
        } else if (modifyType == 4) {
            tv_title.setText("毕业学校");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(SpConstant.getInstance(this).getSchool());
        } else if (modifyType == 5) {
            tv_title.setText("工作单位");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(SpConstant.getInstance(this).getCompany());
        } else if (modifyType == 6) {
            tv_title.setText("字辈");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(SpConstant.getInstance(this).getSeniority());
        } else if (modifyType == 7) {
            tv_title.setText("排行");
            rl_modifyname.setVisibility(View.VISIBLE);
            rl_modifyintro.setVisibility(View.GONE);
            et_modifyname.setText(SpConstant.getInstance(this).getRank());
        }

        // Runs after the modifyType chain, so a non-empty title decides the panel. It falls back
        // to the one-line field for any title it does not recognise.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);

            // The phone title switches the field to a phone keypad and reveals phone_tv, which
            // opens the contact picker.
            if (title.equals("手机号")) {
                et_modifyname.setInputType(InputType.TYPE_CLASS_PHONE);
                mPhoneTv.setVisibility(View.VISIBLE);
                rl_modifyname.setVisibility(View.VISIBLE);
                rl_modifyintro.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    et_modifyname.setText(content);
                    // Places the cursor after the prefilled text.
                    et_modifyname.setSelection(content.length());
                }
            } else if (title.equals("简介") || title.equals("编辑文字") || title.contains("备注")) {
                rl_modifyname.setVisibility(View.GONE);
                rl_modifyintro.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(content)) {
                    et_modifyintro.setText(content);
                    et_modifyintro.setSelection(content.length());
                }
                if (title.equals("编辑文字")) {
                    // INVISIBLE hides the counter but keeps its layout space.
                    tv_count.setVisibility(View.INVISIBLE);
                }

            } else {
                rl_modifyname.setVisibility(View.VISIBLE);
                rl_modifyintro.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    et_modifyname.setText(content);
                    et_modifyname.setSelection(content.length());
                }
            }
        }

        // Checked after both blocks, so the focus and keyboard go to the panel that was finally
        // chosen. An inputType of 1 replaces the phone input type set above.
        if (rl_modifyname.getVisibility() == View.VISIBLE) {
            et_modifyname.setFocusable(true);
            et_modifyname.setFocusableInTouchMode(true);
            et_modifyname.requestFocus();
            // InputType.TYPE_CLASS_NUMBER is applied only when the caller passes 1.
            if (inputType == 1)
                et_modifyname.setInputType(InputType.TYPE_CLASS_NUMBER);
            Utilities.showKeyboard(et_modifyname);
        } else {
            et_modifyintro.setFocusable(true);
            et_modifyintro.setFocusableInTouchMode(true);
            et_modifyintro.requestFocus();
            Utilities.showKeyboard(et_modifyintro);
        }

        ll_left.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when the touch falls outside the active field. The
     * event is still passed to super, so taps on buttons keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (rl_modifyname.getVisibility() == View.VISIBLE) {
                if (SoftInPutUtils.getInstance().isTouchOutsideView(et_modifyname, ev)) {
                    //取消软键盘
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), et_modifyname.getWindowToken());
                }
            } else {
                if (SoftInPutUtils.getInstance().isTouchOutsideView(et_modifyintro, ev)) {
                    //取消软键盘
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), et_modifyintro.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Measures the intro with the weighting in countChars, not the raw length.
     */
    private long getIntroLength() {
        String s = et_modifyintro.getText().toString();
        return countChars(s);
    }

    /**
     * Shows 500 minus the weighted length, and the result can go negative. For example, "ab中"
     * weighs 0.5 + 0.5 + 1 = 2, so the counter shows 498.
     */
    private void updateCount() {
        long number = 500;
        String mIntro = String.valueOf(number - getIntroLength());
        tv_count.setText(mIntro);
    }

    // ASCII characters count as half a character, everything else as one
    public long countChars(CharSequence cs) {
        // Only codes 1 through 126 count as half. A char of 0 or 127 counts as a full character.
        double count = 0.0D;
        for (int i = 0; i < cs.length(); ++i) {
            char c = cs.charAt(i);
            if (c > 0 && c < 127) {
                count += 0.5D;
            } else {
                ++count;
            }
        }
        // Math.round rounds halves up, so "abc" (1.5) counts as 2.
        return Math.round(count);
    }

    //修改群名
    public void modifyGroupName(final String name) {
        // Calls createGroup with the user id, targetId, the new name and an empty string.
        // onFailure does nothing, so on failure the screen stays open with no message.
        NetworkApiHelper.getInstance().createGroup(SpConstant.getInstance(this).getUserId(), targetId, name, "").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CreateGroupEntity>(null) {
                    @Override
                    protected void onFailure(String str, int code) {

                    }

                    @Override
                    protected void onSuccess(CreateGroupEntity user) {
                        // After the toast, waits 500 ms and then finishes with result code 1, the
                        // name under "groupName", and an empty extra key/value pair.
                        ToastUtil.showDialogToast(activity, "修改成功");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utilities.setResultAndFinish(activity, 1,
                                        "groupName", name, "", "");
                            }
                        },500);
                    }
                });
    }
    /**
     * Called with the contact picker result. It returns early on a null intent or a null data Uri,
     * and otherwise reads the picked contact's row.
     */
    private void readContactPhone(Intent data) {
        String phoneNumber = "";
        if (null == data) return;
        if (null == data.getData()) return;

        Cursor cursor = null;
        Uri contactData = data.getData();

        cursor = getContentResolver().query(contactData, null, null, null, null);
        // An empty cursor leaves the field unchanged.
        if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String ide = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER comes back as the string "1" when the contact has numbers. It is
            // mapped to "true" so that parseBoolean yields true.
            if (ide.equalsIgnoreCase("1")) ide = "true";
            else ide = "false";
            boolean isPhone = Boolean.parseBoolean(ide);
            if (isPhone) {
                // Looks up the Phone data rows whose CONTACT_ID equals the picked contact's _ID.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Each row overwrites phoneNumber, so for a contact with several numbers the last
                // row's number is used.
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            cursor.close();
            // When the contact has no number, phoneNumber stays "" and the field is cleared.
            et_modifyname.setText(phoneNumber);
            et_modifyname.setSelection(phoneNumber.length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing is by request code alone. readContactPhone's null checks handle a result that
        // carries no data.
        switch (requestCode) {
            case PICK_CONTACT:
                readContactPhone(data);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_detele, R.id.ll_left, R.id.ll_right, R.id.phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detele:
                // Clears only the one-line field, whichever panel is showing.
                et_modifyname.setText("");
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Path for callers that passed a title. It returns the text of the visible panel
                // under "data" with result code 10086 and rejects empty text.
                if (!TextUtils.isEmpty(title)) {
                    String result = "";
                    if (rl_modifyname.getVisibility() == View.VISIBLE) {
                        result = et_modifyname.getText().toString();
                    } else if (rl_modifyintro.getVisibility() == View.VISIBLE) {
                        result = et_modifyintro.getText().toString();
                    }


                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showShortToast(activity, "请正确输入");
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", result);
                        setResult(10086, intent);
                        finish();
                    }
                } else {
                    // Types 1, 6 and 7 return code 4 with "data" and "index". Only type 1 rejects
                    // empty text, so type 6 with an empty field returns "".
                    if (modifyType == 1
                            || modifyType == 6
                            || modifyType == 7) {
                        String content = et_modifyname.getText().toString();
                        if (!(modifyType == 1 && TextUtils.isEmpty(content))) {
                            Intent intent = new Intent();
                            intent.putExtra("data", et_modifyname.getText().toString());
                            intent.putExtra("index", modifyType);
                            setResult(4, intent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(activity, "请正确输入");
                            return;
                        }
                    } else if (modifyType == 4) {
                        if (TextUtils.isEmpty(et_modifyname.getText().toString())) {
                            ToastUtil.showShortToast(activity, "请输入毕业学校");
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", et_modifyname.getText().toString());
                            intent.putExtra("index", modifyType);
                            setResult(4, intent);
                            finish();
                        }
                    } else if (modifyType == 5
                            || modifyType == 6
                            || modifyType == 7) {
                        if (TextUtils.isEmpty(et_modifyname.getText().toString())) {
                            ToastUtil.showShortToast(activity, "请输入工作单位!");
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", et_modifyname.getText().toString());
                            intent.putExtra("index", modifyType);
                            setResult(4, intent);
                            finish();
                        }
                    } else if (modifyType == 2) {
                        String content = et_modifyintro.getText().toString();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showShortToast(activity, "请正确输入!");
                            return;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data", et_modifyintro.getText().toString());
                            intent.putExtra("index", modifyType);
                            setResult(4, intent);
                            finish();
                        }
                    } else if (modifyType == 3) {
                        // Type 3 does not finish here. The activity closes only from
                        // modifyGroupName's success callback.
                        modifyGroupName(et_modifyname.getText().toString());
                    }
                }
                break;
            case R.id.phone_tv:
                // The dispatcher checks the contacts permission and calls getPhone, the rationale
                // or onGetPhoneDenied.
                ModifyInfoActivityPermissionsDispatcher.getPhoneWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Opens the system contact picker; readContactPhone takes the number from the result.
     */
    void getPhone() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
    }

    /**
     * Continues the permission request straight away without showing an explanation.
     */
    void showRationaleForGetPhone(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Shown when contacts permission is refused, and the field keeps its text.
     */
    void onGetPhoneDenied() {
        ToastUtil.showShortToast(activity, "没有读取通讯录的权限");
    }

    /**
     * Forwards the permission outcome to the dispatcher so it can call getPhone or
     * onGetPhoneDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModifyInfoActivityPermissionsDispatcher.onGetPhonePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnTextChanged(value = R.id.et_modifyname, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedOld(CharSequence c, int start, int before, int count) {
    }

    /**
     * Bound to et_modifyname through the view binding. With no title, or a title containing "手机号",
     * non-empty text leaves iv_detele as it is, while empty text still hides it.
     */
    @OnTextChanged(value = R.id.et_modifyname, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedOld(CharSequence c, int start, int before, int count) {
        if (!TextUtils.isEmpty(c.toString())) {
            if (TextUtils.isEmpty(title) || title.contains("手机号"))
                return;
            iv_detele.setVisibility(View.VISIBLE);
        } else {
            iv_detele.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_modifyname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedOld(Editable c) {

    }

}
