/*
 * Provides a form screen for adding or editing one work-history entry. `initData` reads the
 * "category" extra; with "modify" it fills the form from the parcelable "data" extra, keeps its id
 * and shows the delete button. `Onclick` opens date pickers, finishes the screen, deletes, or
 * validates the form and sends it to the presenter. The presenter's success callbacks hide the
 * loading indicator, show a toast, set RESULT_OK and finish, while a failure only shows its
 * message. `category`, `itemId` and `dateFormat` are shared between these steps.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserWorkAndSchoolContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserWorkAndSchoolPresenter;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserWorkModifyActivity extends
        BaseMvpActivity<UserWorkAndSchoolContract.PresenterImpl> implements UserWorkAndSchoolContract.ViewImpl {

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
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;

    /**
     * Set only in initData when category is "modify"; otherwise it stays null and is passed as
     * null to delete or update.
     */
    private String itemId;
    private CurriculumVitaeEntity.DataBean curriculumData;
    /**
     * Sent as the first argument of both presenter save calls.
     */
    private final String jobType = "job";

    /**
     * Chooses the save path: exactly "add" calls `saveWorkInfo`, and any other value calls
     * `saveSchoolInfo` with `itemId`.
     */
    private String category;

    /**
     * Shared by `isTimeRangeValid` and `setPickerDate`, so both read the same "yyyy-MM-dd" text
     * that the date picker writes into the time fields.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work;
    }

    @Override
    protected void initViews() {

    }

    /**
     * One handler for five ids; the binding class routes each of these views' clicks here.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.save_bt, R.id.iv_back, R.id.delete_bt})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
                // The second argument tells the picker whose current text to preselect: 1 for the
                // start field, 2 for the end field.
                showDatePicker(startTime, 1);
                break;
            case R.id.end_time:
                showDatePicker(endTime, 2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.delete_bt:
                showLoading();
                getPresenter().deleteWorkInfo(itemId);
                break;
            case R.id.save_bt:
                // `departmentNameStr` holds the jobEdit text, validated as the position name and
                // passed as the last argument; the departmentEdit text goes unvalidated as the
                // fourth argument.
                String departmentNameStr = jobEdit.getText().toString();
                String companyNameStr = nameEdit.getText().toString();
                if (TextUtils.isEmpty(companyNameStr)) {
                    showToast("请输入公司名称！");
                    return;
                }
                if (TextUtils.isEmpty(departmentNameStr)) {
                    showToast("请输入职位名称！");
                    return;
                }

                // Empty dates pass, and equal dates fail. For example, start 2020-05-01 and end
                // 2020-05-01 give a difference of 0, which is rejected.
                if(!isTimeRangeValid(startTime.getText().toString(),endTime.getText().toString())){
                    showToast("开始时间不能大于结束时间");
                    return;
                }

                // Loading stays visible until a presenter callback hides it.
                showLoading();
                if (category.equals("add")) {
                    getPresenter().saveWorkInfo(jobType, spConstant.getUserId(),
                            companyNameStr,
                            departmentEdit.getText().toString(), startTime.getText().toString(), endTime.getText().toString(), departmentNameStr);

                } else {
                    // Used for every non-"add" category; it carries `itemId` as an extra last
                    // argument.
                    getPresenter().saveSchoolInfo(jobType, spConstant.getUserId(),
                            companyNameStr,
                            departmentEdit.getText().toString(), startTime.getText().toString(), endTime.getText().toString(), departmentNameStr, itemId);
                }
                break;
            default:
        }
    }

    /**
     * Builds a wheel date picker limited to dates from 1901 through today. The start of the range
     * reuses today's month and day: on 15 March the range runs from 1901-03-15 to 15 March of the
     * current year. `Calendar.MONTH` is zero-based, so 1 is added to get the picker's 1-12 month.
     */
    private void showDatePicker(final TextView textView, final int type) {
        final Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH) + 1;
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        if (mMonth == 0) {
            mMonth++;
        }
        picker.setRangeStart(1901, mMonth, mDay);
        picker.setRangeEnd(mYear, mMonth, mDay);
        // An existing date is preselected only when both fields hold text. If only the start field
        // is filled, opening its picker still selects today.
        if (!TextUtils.isEmpty(startTime.getText().toString()) && !TextUtils.isEmpty(endTime.getText().toString())) {
            if (type == 1) {
                setPickerDate(startTime.getText().toString(), picker);
            } else if (type == 2) {
                setPickerDate(endTime.getText().toString(), picker);
            } else {
                picker.setSelectedItem(mYear, mMonth, mDay);
            }
        } else {
            picker.setSelectedItem(mYear, mMonth, mDay);
        }
        picker.setResetWhileWheel(false);
        // Rebuilds the picked parts into a date and formats it back, so the field gets zero-padded
        // yyyy-MM-dd text matching `dateFormat`. If parsing fails, the field keeps its old text.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void  onDatePicked(final String year, final String month, final String day) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd");//小写的mm表示的是分钟
                Date date = null;
                try {
                    date = simpleDateFormat.parse(year + "-" + month + "-" + day);
                    textView.setText(simpleDateFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Each wheel callback puts the wheeled value into its position in the title and reads the
        // other two parts from the picker's current selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String year) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + year);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String day) {
                picker.setTitleText(day + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        category = getIntent().getStringExtra("category");

        // `equals` is called on the literal, so a missing category extra does not throw here; it
        // simply skips pre-filling.
        if ("modify".equals(category)) {
            curriculumData = getIntent().getParcelableExtra("data");
            itemId = curriculumData.getId();
            deleteBt.setVisibility(View.VISIBLE);
            departmentEdit.setText(curriculumData.getGrade());
            jobEdit.setText(curriculumData.getPositions());
            nameEdit.setText(curriculumData.getName());
            startTime.setText(curriculumData.getStartTime());
            endTime.setText(curriculumData.getEndTime());
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText("工作经历");
    }

    @Override
    protected UserWorkAndSchoolContract.PresenterImpl createPresenter() {
        return new UserWorkAndSchoolPresenter(this, this);
    }

    @Override
    public void showSchoolList(SelectSchoolEntity entity) {

    }

    /**
     * Shows an update-success toast. Like the other two success callbacks, it sets RESULT_OK so
     * the launching screen receives a result, then closes.
     */
    @Override
    public void showCvList(CurriculumVitaeEntity entity) {
        hideLoading();
        showToast("更新成功");
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Shows a delete-success toast before returning RESULT_OK and closing.
     */
    @Override
    public void showCvInfo(CurriculumVitaeEntity entity) {
        hideLoading();
        showToast("删除成功");
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Shows an add-success toast before returning RESULT_OK and closing.
     */
    @Override
    public void showCvSaveResult(CurriculumVitaeEntity entity) {
        hideLoading();
        showToast("添加成功");
        setResult(RESULT_OK);
        finish();

    }

    /**
     * On failure the screen stays open with its input intact, so the user can retry.
     */
    @Override
    public void onRequestFailed(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Returns true when either string is empty. It returns false when either string fails to parse
     * or when the end is not strictly after the start. For example, "2019-01-10" to "2019-01-09"
     * gives a negative difference and returns false.
     */
    public boolean isTimeRangeValid(String start, String end) {

        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {

            Date startDate;
            Date endDate;
            try {
                startDate = dateFormat.parse(start);
                endDate = dateFormat.parse(end);
                Long diff = endDate.getTime() - startDate.getTime();

                if (diff <= 0) {
                    return false;
                }
            } catch (ParseException e) {
                return false;
            }

            return true;
        } else {
            return true;
        }

    }


    /**
     * Parses `time` with `dateFormat` and selects it on the picker, converting `Calendar`'s
     * zero-based month to 1-12. On a parse failure no selection is set.
     */
    public void setPickerDate(String time, DatePicker picker) {


        try {
            Date date = dateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


}
