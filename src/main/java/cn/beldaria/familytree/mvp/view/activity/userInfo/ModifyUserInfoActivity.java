/*
 * Loads the user's profile, lets four of its fields be edited, and sends the complete profile back
 * through saveFullUserInfo. showUserInfo keeps the loaded entity in userInfo and fills the form.
 * save() checks the name and sex and takes avatar, card avatar, occupation, address code and
 * address detail from userInfo unchanged. It then starts the request. onInfoUpdated ends the
 * loading state; on code 0 it caches name, gender and intro in spConstant and finishes with
 * RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserInfoInputContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserInfoInputPresenter;
import cn.beldaria.familytree.utils.DialogGLC;

/**
 * Edits my basic profile: real name, sex, birthday and intro. The form is filled from the server's
 * user info; saving sends the whole profile (the fields not shown here keep their loaded values),
 * stores the new values and closes with RESULT_OK.
 */
public class ModifyUserInfoActivity extends BaseMvpActivity<UserInfoInputContract.PresenterImpl> implements UserInfoInputContract.ViewImpl {

    /**
     * Matches one or more characters in the range U+4E00 to U+9FA5. Latin letters, digits and
     * spaces inside the name fail.
     */
    private final String namePattern = "[\\u4e00-\\u9fa5]+";

    private EditText etName;
    private RadioGroup rgSex;
    private TextView tvBirthday;
    private EditText etIntro;
    private DialogGLC dateDialog;
    /** The loaded profile; null until showUserInfo. */
    private UserInfoEntity userInfo;

    @Override
    protected UserInfoInputContract.PresenterImpl createPresenter() {
        return new UserInfoInputPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_name);
        rgSex = findViewById(R.id.rg_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        etIntro = findViewById(R.id.et_intro);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().loadUserInfo();
    }

    private void showBirthdayPicker() {
        // A new dialog is built on every birthday tap, and the field keeps only the latest one.
        dateDialog = new DialogGLC(this);
        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String date, String dateNoMin, int flag) {
                // The chosen date goes straight into the birthday text, which save() later sends
                // as is. Flag 1 picks date; any other flag picks dateNoMin.
                tvBirthday.setText(flag == 1 ? date : dateNoMin);
            }
        });
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        dateDialog.show();
    }

    private void save() {
        // Without a loaded profile there is nothing to copy the unedited fields from. A save
        // before showUserInfo therefore does nothing and shows no message.
        if (userInfo == null) {
            return;
        }
        String name = etName.getText().toString().trim();
        // Same rule as the registration screen: 2 to 6 Chinese characters.
        if (!name.matches(namePattern) || name.length() < 2 || name.length() > 6) {
            showToast("示例App为实名APP，请填写真实姓名");
            return;
        }
        // -1 means no button in the group is checked. This also happens when the loaded sex was
        // neither "male" nor "female".
        if (rgSex.getCheckedRadioButtonId() == -1) {
            showToast("请选择性别");
            return;
        }
        // Any checked button other than rb_sex_male maps to "female".
        String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_sex_male ? "male" : "female";
        // When the loaded family name is null or empty, the first character of the new name is
        // used: "中文" gives "中". substring(0, 1) cannot fail here because the name already passed
        // the length check.
        String familyName = TextUtils.isEmpty(userInfo.getFamilyName()) ? name.substring(0, 1) : userInfo.getFamilyName();
        showLoading("保存中");
        // The presenter hands its arguments to the API in its own order: name, family name, sex,
        // avatar, card avatar, birthday, occupation id, present address, intro, address detail.
        getPresenter().saveFullUserInfo(name, familyName, sex, nullToEmpty(userInfo.getAvatar_url()),
                nullToEmpty(userInfo.getCardAvatar()), tvBirthday.getText().toString(),
                nullToEmpty(userInfo.getOccupationId()), nullToEmpty(userInfo.getAddressCode()),
                etIntro.getText().toString(), nullToEmpty(userInfo.getAddressDetail()));
    }

    /**
     * Lets unset profile fields go out as "" rather than null.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void showUserInfo(NormalEntity<UserInfoEntity> entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        userInfo = entity.getData();
        etName.setText(userInfo.getUserName());
        // Any other sex value leaves the group as the layout set it. save() then asks for a choice
        // if nothing is checked.
        if ("male".equals(userInfo.getSex())) {
            rgSex.check(R.id.rb_sex_male);
        } else if ("female".equals(userInfo.getSex())) {
            rgSex.check(R.id.rb_sex_female);
        }
        tvBirthday.setText(userInfo.getBornAt());
        etIntro.setText(userInfo.getIntroduction());
    }

    @Override
    public void onInfoUpdated(UpDataEntity entity) {
        hideLoading();
        // Code 0 is the only success. A null entity only ends the loading state and keeps the form
        // open without a message.
        if (entity != null && entity.getCode() == 0) {
            // The cached values are reread from the form at callback time. The birthday is sent
            // but not cached here.
            spConstant.setName(etName.getText().toString().trim());
            spConstant.setGender(rgSex.getCheckedRadioButtonId() == R.id.rb_sex_male ? "male" : "female");
            spConstant.setUserIntro(etIntro.getText().toString());
            showToast("保存成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (entity != null) {
            showToast(entity.getMessage());
        }
    }

    /**
     * This screen uploads no image.
     */
    @Override
    public void onImageUploaded(String imageUrl, String name) {
    }
}
