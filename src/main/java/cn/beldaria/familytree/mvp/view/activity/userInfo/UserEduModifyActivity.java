/*
 * Edits one education entry. In modify mode it fills the form from a parcelable in the intent and
 * shows the delete button; otherwise the form starts empty for adding. The level picker toggles
 * the profession row, and the date pickers write yyyy-MM-dd text into the start and end fields.
 * Save checks the level, the school name and the date order before calling the presenter. Each
 * success callback hides loading, shows a toast, sets RESULT_OK and finishes, while
 * onRequestFailed only hides loading and shows the message.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.SelectSchoolEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserWorkAndSchoolContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserWorkAndSchoolPresenter;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserEduModifyActivity extends BaseMvpActivity<UserWorkAndSchoolContract.PresenterImpl>  implements  UserWorkAndSchoolContract.ViewImpl{
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.delete_bt)
    Button deleteBt;
    @BindView(R.id.name_edit)
    AutoCompleteTextView nameEdit;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.tv_educational_background)
    TextView tvEducationalBackground;
    @BindView(R.id.et_profession)
    EditText etProfession;
    @BindView(R.id.rl_profession)
    RelativeLayout rlProfession;

    /**
     * Passed as the first argument to both save calls.
     */
    private final String eduTag = "edu";




    /**
     * Backs the school-name autocomplete. It starts empty and only showSchoolList adds entries.
     */
    private ArrayAdapter<String> schoolAdapter;



    private void showEducationPicker() {
        // Order matters because the listener works by index: index 3 and above, the fourth entry
        // onward, shows the profession row.
        String[] relations = {"小学", "初中", "高中", "中专/技校","专科", "本科", "研究生", "博士", "博士后", "其他"};

        OptionPicker picker = new OptionPicker(UserEduModifyActivity.this, relations);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.BLACK, 10);
        picker.setCycleDisable(true);
        picker.setTextSize(20);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int i, String s) {
                tvEducationalBackground.setText(s);
                rlProfession.setVisibility(i >= 3 ?View.VISIBLE : View.GONE);
                // Choosing one of the first three levels hides the row and clears its text, so a
                // profession typed earlier is not saved with that level.
                if (i<3){
                    etProfession.setText("");
                }
            }
        });
        picker.show();
    }

    /**
     * Shared by isTimeRangeValid and setPickerDate, so both read and write the same yyyy-MM-dd
     * shape.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * tag names the field being edited: 1 is the start field and 2 the end field.
     */
    private void showDatePicker(final TextView textView, final int tag) {
        Calendar calendar = Calendar.getInstance();
        int min = calendar.get(Calendar.YEAR);
        //从0 开始 系统    人为认定1月份是 1
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);


        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10f));
        if (month == 0) {
            month = month + 1;
        }
        // The range runs from 1901 to today, with today's month and day at both ends, so no future
        // date can be picked.
        picker.setRangeStart(1901, month, day);
        picker.setRangeEnd(min, month, day);
        // The stored date is preselected only when both fields are filled. If either is empty, the
        // wheel opens on today, even for a field that already has a value.
        if (TextUtils.isEmpty(startTime.getText().toString()) || TextUtils.isEmpty(endTime.getText().toString())) {
            picker.setSelectedItem(min, month, day);
        } else {
            if (tag == 1) {
                setPickerDate(startTime.getText().toString(), picker);
            } else if (tag == 2) {
                setPickerDate(endTime.getText().toString(), picker);
            } else {
                picker.setSelectedItem(min, month, day);
            }
        }


        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Parsing and reformatting pads the picker's strings into yyyy-MM-dd. On a parse
                // failure the text view keeps its old value.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = dateFormat.parse(year + "-" + month + "-" + day);
                    textView.setText(dateFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // While the wheels scroll, the title shows the value of the wheel just moved plus the
        // current selection of the other two.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
        });

        picker.show();
    }

    //判断时间

    /**
     * 判断传入的两个时间的值大小
     *
     * @param oldDate 较小的时间 近期时间  格式 yyyy-MM-dd
     * @param newDate 较大的时间 远期时间 格式 yyyy-MM-dd
     * @return 任一为空或远期时间晚于近期时间时为true；否则为false
     */
    public boolean isTimeRangeValid(String oldDate, String newDate) {

        // A missing date counts as valid, so leaving one or both blank never blocks saving.
        if (TextUtils.isEmpty(oldDate) || TextUtils.isEmpty(newDate)) {
            return true;
        }

        try {

            Date date1 = dateFormat.parse(oldDate);
            Date date2 = dateFormat.parse(newDate);

            // Only a strictly later end date passes. An end one day after the start gives a
            // positive difference and true; the same day twice gives 0 and false.
            Long millisecond = date2.getTime() - date1.getTime();
            if (millisecond <= 0) {
                return false;
            }

            return true;


        } catch (ParseException e) {

        }
        // Reached only when a string fails to parse, so an unparsable date blocks saving with the
        // date-order toast.
        return false;

    }

    /**
     * Calendar months are 0-based, hence the +1 before handing them to the picker. An unparsable
     * string leaves the picker's selection as it was.
     */
    public void setPickerDate(String date, DatePicker picker) {
        try {
            Date startDate = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();

        }
    }


    private String category;
    private String dataId;
    private CurriculumVitaeEntity.DataBean eduData;

    @OnClick({R.id.delete_bt,R.id.save_bt, R.id.start_time, R.id.end_time, R.id.iv_back, R.id.tv_educational_background})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.delete_bt:
                showLoading();
                getPresenter().deleteWorkInfo(dataId);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_time:
                showDatePicker(startTime, 1);
                break;
            case R.id.end_time:
                showDatePicker(endTime, 2);
                break;
            case R.id.save_bt:
                // Checks run in the order level, school name, date order. The first failure shows
                // its toast and returns before loading starts.
                String schoolType = tvEducationalBackground.getText().toString();
                String schoolName = nameEdit.getText().toString();
                if (TextUtils.isEmpty(schoolType)){
                    showToast("请选择学历！");

                    return;

                }

                if (TextUtils.isEmpty(schoolName)){
                    showToast("请输入学校名称！");
                    return;

                }

                if (!isTimeRangeValid(startTime.getText().toString(), endTime.getText().toString())) {
                    showToast("开始时间不能大于结束时间");
                    return;
                }
                showLoading();
                // Any category other than "add" takes the second call and passes dataId, which is
                // set only in modify mode.
                if (category.equals("add")) {
                    getPresenter().saveWorkInfo(eduTag, spConstant.getUserId(), schoolName, etProfession.getText().toString(), startTime.getText().toString(), endTime.getText().toString(), schoolType);
                } else {

                    getPresenter().saveSchoolInfo(eduTag, spConstant.getUserId(), schoolName, etProfession.getText().toString(), startTime.getText().toString(), endTime.getText().toString(), schoolType, dataId);
                }
                break;
            case R.id.tv_educational_background:
                showEducationPicker();

                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected UserWorkAndSchoolContract.PresenterImpl createPresenter() {
        return new UserWorkAndSchoolPresenter(this,this);
    }
    @Override
    protected void initViews() {
        tvTitle.setText("教育经历");
    }

    @Override
    protected void initData() {
        // Only "modify" reads the parcelable and reveals the delete button. The entry's grade goes
        // into the profession field and its positions into the level text.
        category = getIntent().getStringExtra("category");
        if ("modify".equals(category)) {
            eduData = getIntent().getParcelableExtra("data");
            dataId = eduData.getId();
            deleteBt.setVisibility(View.VISIBLE);


            etProfession.setText(eduData.getGrade());
            tvEducationalBackground.setText(eduData.getPositions());
            nameEdit.setText(eduData.getName());
            startTime.setText(eduData.getStartTime());
            endTime.setText(eduData.getEndTime());

        }


        schoolAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item);
        nameEdit.setAdapter(schoolAdapter);
        getPresenter().deleteSchoolInfo("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_edu;
    }

    @Override
    protected void initView() {

    }



    @Override
    public void showCvInfo(CurriculumVitaeEntity cvInfo) {
        hideLoading();
        showToast("删除成功");
        // RESULT_OK tells the launching screen the entry changed. The three success callbacks
        // differ only in their toast.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void showCvSaveResult(CurriculumVitaeEntity cvInfo) {
        hideLoading();
        showToast("添加成功");
            setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onRequestFailed(String tip) {
        // Hides the loading shown by delete or save. The form stays open, so the user can correct
        // it and try again.
        hideLoading();
        showToast(tip);
    }



    @Override
    public void showSchoolList(SelectSchoolEntity schoolEntity) {
        // A null entity or null data adds nothing. Names are appended rather than replaced, so
        // repeated calls accumulate entries.
        if (schoolEntity!=null&&schoolEntity.getData()!=null){
            schoolAdapter.addAll(schoolEntity.getData());

        }
    }

    @Override
    public void showCvList(CurriculumVitaeEntity cvInfo) {
        hideLoading();
        showToast("更新成功");
        setResult(RESULT_OK);
        finish();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
}
