/*
 * Lets the user create a reminder event or edit an existing one. initData fills the form either
 * from the RemindEntity.DataBean passed as the "data" extra or with today's date. initViews wires
 * the two switches and the background, and onClick drives the date dialog, the type and repeat
 * sub-screens, the sex picker, saving and deletion. Form state lives partly in view texts (name,
 * type, repeat, time) and partly in the fields sex, top and remindId, and all of them go to
 * RemindPresenter.addRemind. The presenter answers through the RemindView callbacks, which finish
 * with result code 202, 204 or 206 so the caller can tell add, edit and delete apart.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.presenter.RemindPresenter;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class AddRemindActivity extends BaseActivity<BaseView, RemindPresenter> implements RemindView, CustomPopWindow.onCustomPopClickLisenter {


    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.name_ed)
    EditText mNameEd;
    @BindView(R.id.time_rl)
    RelativeLayout mTimeRl;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.root_vg)
    LinearLayout mRootVg;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.jng_rl)
    RelativeLayout mJngRl;
    @BindView(R.id.jng_view)
    View mJngView;
    @BindView(R.id.sex_rl)
    RelativeLayout mSexRl;
    @BindView(R.id.sex_view)
    View mSexView;
    @BindView(R.id.jng_switch)
    Switch mJngSwitch;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.zd_switch)
    Switch zdSwitch;
    @BindView(R.id.repeat_tv)
    TextView mRepeatTv;
    @BindView(R.id.delete_tv)
    TextView mDeleteTv;
    /**
     * Stays null for a new event and holds the edited event's id otherwise; it is passed unchanged
     * to addRemind.
     */
    Integer remindId=null;
    /**
     * Non-null means edit mode. showRemindType, showRemindData and onCancel branch on it or read
     * its id.
     */
    private RemindEntity.DataBean remindData;
    private CustomPopWindow deletePopWindow;//删除
    private DatePickerDialog datePickerDialog;
    /**
     * Initial date handed to the DatePickerDialog, with a zero-based month as Calendar uses.
     * onDateSet only rewrites mTimeTv and never updates these fields.
     */
    private int pickedYear;
    private int pickedMonth;
    private int pickedDay;
    /**
     * 1 while zdSwitch is checked and 0 otherwise; it is sent to addRemind.
     */
    private int top;
    /**
     * -1 while the jng switch is off or the category is not 忌日. 0 and 1 match the "男" and "女"
     * indexes of the sex picker.
     */
    private int sex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_remind;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The type list loads asynchronously. showRemindType applies its first entry only when no
        // remindData was passed.
        presenter.loadRemindType(spConstant.getUserId());
        remindData = (RemindEntity.DataBean) getIntent().getSerializableExtra("data");
        if (remindData != null) {
            mTitleTv.setText("编辑事件");
            remindId = remindData.getId();
            String reminderTime = remindData.getReminderTime();
            mNameEd.setText(remindData.getName());
            mTimeTv.setText(reminderTime);
            mTypeTv.setText(remindData.getCategory());
            mRepeatTv.setText(remindData.getReminderType());
            sex = remindData.getSex();
            top = remindData.getTop();
            mDeleteTv.setVisibility(View.VISIBLE);
            if (top == 1) {
                zdSwitch.setChecked(true);
            }
            // The jng and sex rows appear only for the 忌日 category. The saved sex decides whether
            // the switch starts checked and whether the sex row shows.
            if ("忌日".equals(mTypeTv.getText().toString())) {
                mJngRl.setVisibility(View.VISIBLE);
                mJngView.setVisibility(View.VISIBLE);
                if (sex == 0) {
                    mSexRl.setVisibility(View.VISIBLE);
                    mSexView.setVisibility(View.VISIBLE);
                    mJngSwitch.setChecked(true);
                } else if (1 == sex) {
                    mSexRl.setVisibility(View.VISIBLE);
                    mSexView.setVisibility(View.VISIBLE);
                    mSexTv.setText("女");
                    mJngSwitch.setChecked(true);
                } else {
                    mJngSwitch.setChecked(false);
                }
            }
            // The parse expects the format written below: a four-digit year, then 年, month, 月,
            // day, 日. With a one-digit month, 月 is at index 6, so the month is substring(5, 6)
            // minus one and the day runs from index 7 to just before the trailing 日.
            pickedYear = Integer.parseInt(reminderTime.substring(0, 4));
            int monthIndex = reminderTime.indexOf("月");
            pickedMonth = Integer.parseInt(reminderTime.substring(5, monthIndex)) - 1;
            pickedDay = Integer.parseInt(reminderTime.substring(monthIndex + 1, reminderTime.length() - 1));

            return;
        }
        // New event: the date defaults to today, and the text is built in the same format that
        // edit mode parses.
        Calendar instance = Calendar.getInstance();
        pickedYear = instance.get(Calendar.YEAR);
        pickedMonth = instance.get(Calendar.MONTH);
        pickedDay = instance.get(Calendar.DATE);
        mTimeTv.setText(pickedYear + "年" + (pickedMonth + 1) + "月" + pickedDay + "日");

    }

    @Override
    public void onRemindCleared() {
        hideLoading();
        // Result 206 tells the caller the event was deleted.
        setResult(206);
        finish();
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Popup callback that starts the deletion. onConfirm is empty, so this callback is the one
     * that acts. It reads remindData's id, so it runs with an event loaded.
     */
    @Override
    public void onCancel(int location) {
        showLoading("删除中", true);
        presenter.deleteRemind(remindData.getId() + "", spConstant.getUserId());
    }

    @Override
    public void initViews() {

        // The default background shows first. When a skin is stored, Glide loads it asynchronously
        // and swaps it in once the bitmap is ready; if no bitmap arrives, the default stays.
        mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
        if (TextUtils.isEmpty(spConstant.getSkin())) {
            mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(spConstant.getSkin())
                    .apply(new RequestOptions())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            mRootVg.setBackground(new BitmapDrawable(bitmap));
                        }
                    });
        }
        StatusBarUtil.applyDefaultTranslucent(AddRemindActivity.this);
        // Checking the switch sets sex to 0 and, if the sex row was hidden, shows it with "男".
        // Unchecking resets sex to -1 and hides the row.
        mJngSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sex = 0;
                    if (mSexRl.getVisibility() == View.GONE) {
                        mSexRl.setVisibility(View.VISIBLE);
                        mSexView.setVisibility(View.VISIBLE);
                        mSexTv.setText("男");
                    }
                } else {
                    sex = -1;
                    if (mSexRl.getVisibility() == View.VISIBLE) {
                        mSexRl.setVisibility(View.GONE);
                        mSexView.setVisibility(View.GONE);
                    }
                }
            }
        });
        zdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    top = 1;
                } else {
                    top = 0;
                }
            }
        });
        MobclickAgent.onEvent(this, "page_remind");
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showRemindType(RemindTypeEntity body) {
        // In edit mode the saved category must not be replaced by the server's first type.
        if (remindData != null) {
            return;
        }
        // A null or empty type list leaves the type text as the layout set it.
        if (body.getData() != null && body.getData().size() > 0) {
            mTypeTv.setText(body.getData().get(0).getName());
        }
    }

    @Override
    public void showRemindDetail(RemindEntity entity) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showRemindData(Object data) {

        // Edit returns the presenter's data under "data" with code 204, so that object must be
        // Serializable or the cast throws. A new event returns 202 with no data.
        if (remindData != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", (Serializable) data);
            setResult(204, resultIntent);
            finish();
        } else {

            setResult(202);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The type and repeat screens are both launched with request code 203, so the result code
        // tells them apart: 203 carries a type name and 204 a repeat name.
        if (resultCode == 203 && data != null) {

            mTypeTv.setText(data.getStringExtra("name"));
            if ("忌日".equals(mTypeTv.getText().toString())) {
                if (mJngRl.getVisibility() == View.GONE) {
                    mJngRl.setVisibility(View.VISIBLE);
                    mJngView.setVisibility(View.VISIBLE);
                    mSexRl.setVisibility(View.VISIBLE);
                    mSexView.setVisibility(View.VISIBLE);
                    // sex is also set explicitly because setChecked does not notify the listener
                    // when the switch is already checked.
                    mJngSwitch.setChecked(true);
                    sex = 0;
                }
            } else {
                // Leaving 忌日 hides both rows and resets sex to -1, so the event is saved without a
                // sex.
                if (mJngRl.getVisibility() == View.VISIBLE) {
                    mJngRl.setVisibility(View.GONE);
                    mJngView.setVisibility(View.GONE);
                    mSexRl.setVisibility(View.GONE);
                    mSexView.setVisibility(View.GONE);
                    sex = -1;
                }
            }
        } else if (resultCode == 204 && data != null) {
            mRepeatTv.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showToast(getApplicationContext(), message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public RemindPresenter createPresenter() {
        return new RemindPresenter(this, this, this);
    }

    @OnClick({R.id.back_iv, R.id.tv_right, R.id.type_rl, R.id.repeot_rl, R.id.delete_tv, R.id.time_rl, R.id.sex_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.delete_tv:
                if (deletePopWindow == null) {
                    deletePopWindow = new CustomPopWindow(this);
                    deletePopWindow.setTexts("是否删除此事件", "取消", "确定");
                    deletePopWindow.setOnCustomPopClickListener(this);
                }
                deletePopWindow.showAtLocation(mTitleTv, Gravity.TOP, 0, 0);
                break;
            case R.id.tv_right:
                // Both the name and the time text must be non-empty before saving.
                if (TextUtils.isEmpty(mNameEd.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入事件名称");
                    return;
                }
                if (TextUtils.isEmpty(mTimeTv.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "请选择时间");
                    return;
                }
                // Sends the current texts of the name, type, repeat and time views together with
                // top, remindId and sex. remindId is null for a new event.
                presenter.addRemind(spConstant.getUserId(), mNameEd.getText().toString(), mTypeTv.getText().toString(),
                        mRepeatTv.getText().toString(), mTimeTv.getText().toString(), top, "", remindId, sex);
                break;
            case R.id.type_rl:
                // The current type text is passed under "name" to RemindTypeActivity.
                startActivityForResult(new Intent(this, RemindTypeActivity.class)
                        .putExtra("name", mTypeTv.getText().toString()), 203);
                break;
            case R.id.repeot_rl:
                // Maps the current repeat text to a "type" code: "每年重复" gives 0, "每月重复" gives 1,
                // and any other text, empty included, gives 2.
                if ("每年重复".equals(mRepeatTv.getText().toString())) {
                    startActivityForResult(new Intent(this, RemindTypeActivity.class)
                            .putExtra("type", 0), 203);

                } else if ("每月重复".equals(mRepeatTv.getText().toString())) {
                    startActivityForResult(new Intent(this, RemindTypeActivity.class)
                            .putExtra("type", 1), 203);
                } else {
                    startActivityForResult(new Intent(this, RemindTypeActivity.class)
                            .putExtra("type", 2), 203);
                }
                break;
            case R.id.sex_rl:
                showSexPicker();
                break;
            case R.id.time_rl:
                // The dialog is built once from the picked fields. Later opens reuse it, so it
                // keeps the date last chosen in it.
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @SuppressLint("SetTextI18n")
                        public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                            mTimeTv.setText(i + "年" + (i2 + 1) + "月" + i3 + "日");
                        }
                    }, pickedYear, pickedMonth, pickedDay);
                }
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // With repeat "无重复", dates before now are blocked. Because the dialog is reused,
                // setMinDate(0) resets the limit to the epoch for every other repeat choice.
                if ("无重复".equals(mRepeatTv.getText().toString()))
                    datePicker.setMinDate(new Date().getTime());
                else
                    datePicker.setMinDate(0);
                datePickerDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a picker preselected from sex: "女" when sex is 1, "男" for 0 or -1.
     */
    private void showSexPicker() {
        OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(0xFF000000, 10);
        if (sex == 1) {
            picker.setSelectedItem("女");
        } else {
            picker.setSelectedItem("男");
        }
        picker.setCycleDisable(true);
        picker.setTextSize(20);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The picked index becomes sex directly, because the array order matches the 0/1
                // codes.
                sex = index;
                String sexStr = "";
                if (index == 0) {
                    sexStr = "男";
                } else if (index == 1) {
                    sexStr = "女";
                }
                mSexTv.setText(sexStr);
            }
        });
        picker.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each ACTION_DOWN outside the name field, the soft keyboard is hidden. The event is
        // still dispatched so the touched view works normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = mNameEd;
            if (SoftInPutUtils.getInstance().isTouchOutsideView(v, event))
                SoftInPutUtils.getInstance().hideSoftInput(this.getApplicationContext(), v.getWindowToken());

        }
        return super.dispatchTouchEvent(event);
    }


}
