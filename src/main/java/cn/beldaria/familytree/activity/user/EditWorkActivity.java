/*
 * Runs the screen for adding or editing one work or education entry of a user's résumé. The intent
 * extra "type" ("edu" or "job") picks the labels, hints and whether the third field is typed or
 * chosen from a degree list. The extra "category" decides whether the form is pre-filled from the
 * parcelable "data" entry. Date and degree pickers write straight into the form fields. Save
 * checks the name and the date order before handing the values to EditWorkPresenter. The presenter
 * reports back through the EditWorkView callbacks, and each of these shows a toast, sets result
 * code 303 for "edu" or 304 otherwise, and finishes.
 */
package cn.beldaria.familytree.activity.user;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.presenter.EditWorkPresenter;
import cn.beldaria.familytree.activity.user.view.EditWorkView;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.utils.AntiShake;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EditWorkActivity extends BaseActivity<BaseView, EditWorkPresenter> implements EditWorkView {

    @BindView(R.id.department_edit)
    EditText departmentEdit;
    @BindView(R.id.job_edit)
    EditText jobEdit;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.job_name)
    TextView jobName;

    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.delete_bt)
    Button deleteBt;
    /**
     * Either "add" or "modify", read from the intent in initViews; the save branch compares it
     * with "add", and initViews compares it with "modify".
     */
    private String category;
    /**
     * Set only in modify mode, so it stays null for a new entry; it is passed to addWork and to
     * getWorkDetail.
     */
    private String entryId;
    CurriculumVitaeEntity.DataBean entry;
    /**
     * Intent value "edu" or "job"; every callback treats any value other than "edu" as a work
     * entry when choosing the result code.
     */
    private String type;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    private String userId;
    /**
     * Created in initData; Onclick relies on it being non-null before the first click.
     */
    private AntiShake antiShake;
    /**
     * Shared by isDateRangeValid and setPickerDate; it matches the zero-padded text that
     * onDatePicked writes into the date views.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SpannableString nameHintSpan;
    private SpannableString jobHintSpan;
    private SpannableString departmentHintSpan;

    /**
     * 根据工作经历或教育经历类型设置界面提示文字与标签
     * @param type edu 教育经历, job 工作经历
     */
    private void applyHintsForType(String type) {
        // These stay empty when type is neither "edu" nor "job", so all three hints become empty
        // and the labels keep their layout text; a null type throws NullPointerException at the
        // switch.
        String dep = "";
        String job = "";
        String name = "";

        switch (type) {
            case "edu":
                job = "请选择学历";
                jobEdit.setHint("请选择学历");
                companyName.setText("学校");
                departmentName.setText("专业");
                jobName.setText("学历");
                tvTitle.setText("教育经历");
                nameEdit.setHint("请输入学校（必填）");
                name = "请输入学校（必填）";
                // Not focusable, so a tap opens the degree picker instead of the keyboard; for
                // "job" the field takes typed text and Onclick ignores its clicks.
                jobEdit.setFocusable(false);
                dep = "请输入专业";
                break;
            case "job":
                companyName.setText("公司");
                departmentName.setText("部门");
                jobName.setText("职位");
                tvTitle.setText("工作经历");
                nameEdit.setHint("请输入公司（必填）");
                name = "请输入公司（必填）";
                jobEdit.setFocusable(true);
                dep = "请输入部门";
                job = "请输入职位";
                break;
        }

        // 通用字体大小
        float textSize = getResources().getDimension(R.dimen.sp_15);

        // --- department hint ---
        departmentHintSpan = new SpannableString(dep);
        // getDimension returns pixels, hence dip=false; the span covers the whole hint, so the
        // hint is drawn at sp_15 whatever the field's own text size is.
        AbsoluteSizeSpan ds1 = new AbsoluteSizeSpan((int) textSize, false);
        departmentHintSpan.setSpan(ds1, 0, departmentHintSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        departmentEdit.setHint(new SpannedString(departmentHintSpan));

        // --- job hint ---
        jobHintSpan = new SpannableString(job);
        AbsoluteSizeSpan ds2 = new AbsoluteSizeSpan((int) textSize, false);
        jobHintSpan.setSpan(ds2, 0, jobHintSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        jobEdit.setHint(new SpannedString(jobHintSpan));

        // --- name hint ---
        nameHintSpan = new SpannableString(name);
        AbsoluteSizeSpan ds3 = new AbsoluteSizeSpan((int) textSize, false);
        nameHintSpan.setSpan(ds3, 0, nameHintSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameEdit.setHint(new SpannedString(nameHintSpan));
    }

    private void showEducationPicker() {
        // Nine fixed degree options; only the picked string is stored in jobEdit, and the index is
        // ignored.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "小学", "初中",
                "高中", "专科",
                "本科", "研究生",
                "博士", "博士后","其他"
        });
        // Touches outside the picker do not close it, so only the picker's own buttons close it.
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.BLACK, 10);
        picker.setCycleDisable(true);
        picker.setTextSize(20);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                jobEdit.setText(item);
            }
        });
        picker.show();
    }

    /**
     * type 1 means the start field and 2 the end field; the chosen date is written into textView
     * in yyyy-MM-dd form.
     */
    private void showDatePicker(TextView textView, int type) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the picker takes months 1 to 12.
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10f));
        if (mMonth == 0) {
            mMonth += 1;
        }
        // The range runs from today's month and day in 1901 up to today, so future dates cannot be
        // picked.
        picker.setRangeStart(1901, mMonth, mDay);
        picker.setRangeEnd(mYear, mMonth, mDay);

        // When either date is still empty, both pickers open on today; only when both are filled
        // does each open on its own stored date.
        if (TextUtils.isEmpty(startTime.getText().toString())
                || TextUtils.isEmpty(endTime.getText().toString())) {
            picker.setSelectedItem(mYear, mMonth, mDay);
        } else {
            if (type == 1) {
                setPickerDate(startTime.getText().toString(), picker);

            } else if (type == 2) {
                setPickerDate(endTime.getText().toString(), picker);
            } else {
                picker.setSelectedItem(mYear, mMonth, mDay);
            }
        }
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The parse-and-format round trip makes the result zero-padded, so a month
                    // given as "3" is stored as "03", which isDateRangeValid and setPickerDate can
                    // read back.
                    Date date = sdf.parse(year + "-" + month + "-" + day);
                    textView.setText(sdf.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each callback rebuilds a "year-month-day" string from the changed wheel's item and the
        // other two values read back from the picker. onYearWheeled replaces the year, onMonthWheeled the month and onDayWheeled the
        // day.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }

            @Override
            public void onMonthWheeled(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    @Override
    public void onWorkSaved(CurriculumVitaeEntity entity) {
        ToastUtil.showShortToast(getApplicationContext(), "添加成功");
        if (type.equals("edu")) {
            setResult(303);
        } else {
            setResult(304);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_edu;
    }

    @Override
    public void initData() {
        antiShake = new AntiShake();
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.iv_back, R.id.save_bt, R.id.delete_bt, R.id.job_edit})
    public void Onclick(View view) {
        if (antiShake.isRapidClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.start_time:
                showDatePicker(startTime, 1);
                break;
            case R.id.end_time:
                showDatePicker(endTime, 2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.job_edit:
                // For "job" the click does nothing, because the field is typed into directly.
                if (type.equals("edu")){
                    showEducationPicker();
                }
                break;
            case R.id.save_bt:
                // Only the name is required; department, job and both dates may be empty.
                String job = jobEdit.getText().toString();
                String name = nameEdit.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    // With both dates empty the order check is skipped and empty strings are sent
                    // to the presenter.
                    if (TextUtils.isEmpty(startTime.getText().toString())&&TextUtils.isEmpty(endTime.getText().toString())){//如果没有开始与结束时间
                        // category "add" calls updateWork without an id; any other category calls
                        // addWork with entryId.
                        if (category.equals("add")) {
                            presenter.updateWork(
                                    type,
                                    userId,
                                    name,
                                    departmentEdit.getText().toString(),
                                    startTime.getText().toString(),
                                    endTime.getText().toString(),
                                    job);

                        } else {
                            presenter.addWork(
                                    type,
                                    userId,
                                    name,
                                    departmentEdit.getText().toString(),
                                    startTime.getText().toString(),
                                    endTime.getText().toString(),
                                    job, entryId);
                        }
                    }else if (isDateRangeValid(startTime.getText().toString(), endTime.getText().toString())){//如果有时间
                        if (category.equals("add")) {
                            presenter.updateWork(
                                    type,
                                    userId,
                                    name,
                                    departmentEdit.getText().toString(),
                                    startTime.getText().toString(),
                                    endTime.getText().toString(),
                                    job);

                        } else {
                            presenter.addWork(
                                    type,
                                    userId,
                                    name,
                                    departmentEdit.getText().toString(),
                                    startTime.getText().toString(),
                                    endTime.getText().toString(),
                                    job, entryId);
                        }
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), "开始时间不能大于结束时间");
                    }
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "请输入完整信息");
                }
                break;

            case R.id.delete_bt:
                // The button is visible only in modify mode, so entryId has been set whenever this
                // runs.
                presenter.getWorkDetail(entryId);
                break;


        }
    }

    @Override
    public void initViews() {
        // activity_edit_edu also serves UserEduModifyActivity, whose degree row this screen has no use for
        findViewById(R.id.ll_work_rows).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_edu_background_row).setVisibility(View.GONE);
        // Both extras must be present, because category.equals and type.equals below would throw
        // on null.
        type = getIntent().getStringExtra("type");
        category = getIntent().getStringExtra("category");

        if (category.equals("modify")) {
            // Both "job" and "edu" map the same fields: grade into department, positions into the
            // third field and name into the name field.
            entry = getIntent().getParcelableExtra("data");
            entryId = entry.getId();
            deleteBt.setVisibility(View.VISIBLE);
            departmentEdit.setText(entry.getGrade());

            if (type.equals("job")) {
                jobEdit.setText(entry.getPositions());
                nameEdit.setText(entry.getName());
            } else if (type.equals("edu")) {
                jobEdit.setText(entry.getPositions());
                nameEdit.setText(entry.getName());
            }

            startTime.setText(entry.getStartTime());
            endTime.setText(entry.getEndTime());
        } else {
            // applyHintsForType runs later and replaces this hint for "edu" and "job"; the gray
            // hint color set here stays.
            jobEdit.setHint("请选择学历");
            jobEdit.setHintTextColor(getResources().getColor(R.color.text_9));
            deleteBt.setVisibility(View.GONE);
        }

        StatusBarUtil.applyDefaultTranslucent(this);
        userId = SpConstant.getInstance(getApplicationContext()).getUserId();

        // This runs last so that its labels and hints win over anything set above.
        applyHintsForType(type);
    }

    /**
     * Returns true only when end is strictly after start; equal dates give a difference of 0 and
     * return false, and unparsable text also returns false.
     */
    public boolean isDateRangeValid(String start, String end) {
        try {
            Date date1 = dateFormat.parse(start);
            Date date2 = dateFormat.parse(end);
            long diff = Long.valueOf(date2.getTime() - date1.getTime());
            return (diff > 0);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * On a parse failure the picker keeps whatever selection it already had.
     */
    public void setPickerDate(String time, DatePicker picker) {
        try {
            Date date = dateFormat.parse(time);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months count from 0, so a stored month "03" is read as 2 and passed back as
            // 3.
            picker.setSelectedItem(mYear, mMonth + 1, mDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public EditWorkPresenter createPresenter() {
        return new EditWorkPresenter(this, this,this);
    }

    @Override
    public void onWorkDeleted(CurriculumVitaeEntity entity) {
        ToastUtil.showShortToast(getApplicationContext(), "删除成功");
        if (type.equals("edu")) {
            setResult(303);
        } else {
            setResult(304);
        }

        finish();
    }

    @Override
    public void showMessage(String message) {
        // The loading indicator is hidden first, so a presenter error does not leave it spinning.
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    @Override
    public void onWorkUpdated(CurriculumVitaeEntity entity) {
        ToastUtil.showShortToast(getApplicationContext(), "修改成功");
        if (type.equals("edu")) {
            setResult(303);
        } else {
            setResult(304);
        }
        finish();
    }
}
