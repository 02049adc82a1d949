/*
 * Second step of creating a family tree. It receives the family name from the first step, prefills
 * the person's name from stored preferences, and lets the user choose a sex with a switch and a
 * birthday with a wheel date picker. The @BindView fields are filled by
 * CreateFamilyTreeSecondActivity_ViewBinding, and initViews uses them, so it must run after
 * binding. Next checks the name and opens a loading dialog, which showMessage closes.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.ui.presenter.CreateFamilyPresenter;
import cn.beldaria.familytree.ui.view.CreateFamilyView;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.ToastUtil;

import java.util.Calendar;

public class CreateFamilyTreeSecondActivity extends BaseActivity implements View
        .OnClickListener, CreateFamilyView {
    @BindView(R.id.step_toolbar_back) TextView mBackTv;
    @BindView(R.id.step_toolbar_next) TextView mNextTv;
    @BindView(R.id.step_toolbar_name) TextView mNameTv;
    @BindView(R.id.family_step2_name_ed) EditText mNameEd;
    @BindView(R.id.family_step2_birthday_tv) TextView mBirthdayTv;
    @BindView(R.id.family_step2_birthday_iv) ImageView mBirthdayIv;
    @BindView(R.id.set_man_tv) TextView mManTv;
    @BindView(R.id.set_woman_tv) TextView mWomanTv;
    @BindView(R.id.sex_switch) Switch mSexSwitch;

    private String familyName;
    private SharedPreferenceUtil preferenceUtil;
    /**
     * Sex code kept in step with the switch: "0" while unchecked, which is the default, and "1"
     * while checked.
     */
    private String sex = "0";

    /**
     * Builds a new presenter on every call rather than returning a stored one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The family name chosen in the first step arrives in the "name" extra; it is null if the
        // activity was started without that extra.
        familyName = getIntent().getStringExtra("name");
        ActivitiesManager.getInstance().addActivity(this);
        mNameTv.setText("");
        mBackTv.setText("");
        mNextTv.setText("");
        mBackTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mBirthdayTv.setOnClickListener(this);
        mBirthdayIv.setOnClickListener(this);
        // Toggling the switch updates sex and swaps which of the two sex labels is drawn white.
        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sex = "1";
                    mWomanTv.setTextColor(Color.parseColor(""));
                    mManTv.setTextColor(Color.WHITE);
                } else {
                    sex = "0";
                    mManTv.setTextColor(Color.parseColor(""));
                    mWomanTv.setTextColor(Color.WHITE);
                }
            }
        });
        preferenceUtil = SharedPreferenceUtil.getInstance(this);
        // A stored name is copied in only when non-empty, so an absent value leaves the field as
        // the layout defines it.
        String name = SpConstant.getInstance(this).getName();
        if (!TextUtils.isEmpty(name)) {
            mNameEd.setText(name);
        }
    }

    public CreateFamilyPresenter createPresenter(){
        // This activity is passed as all three constructor arguments.
        return new CreateFamilyPresenter(this, this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_toolbar_back:
                onBackPressed();
                break;
            case R.id.step_toolbar_next:
                // The name needs at least two characters. A single character is rejected with a
                // toast, even though the first step accepted it.
                if (mNameEd.getText().toString().length() < 2) {
                    ToastUtil.showShort(this, "请输入正确的姓名");
                } else {
                    showLoadingDialog("");
                    mBirthdayTv.getText().toString();
                }
                break;
            case R.id.family_step2_birthday_tv:
            case R.id.family_step2_birthday_iv:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        // Years run from 1000 up to the current year, so no future year can be picked.
        picker.setRange(1000, year);
        // Calendar.MONTH counts from 0 while the picker counts from 1, so a Calendar value of 0
        // becomes month 1 here.
        picker.setSelectedItem(year, month + 1, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked values are joined as year-month-day, using the picker's own strings,
                // and shown in the birthday field.
                mBirthdayTv.setText(year + "-" + month + "-" + day);
            }
        });
        // While the wheels turn, the title shows the live selection. Each callback takes the moved
        // wheel's value from its argument and reads the other two values from the picker.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "" + picker.getSelectedMonth() + "" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "" + month + "" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "" + picker.getSelectedMonth() + "" + day);
            }
        });

        picker.show();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createfaimlytree_step2;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mNameEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mNameEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
