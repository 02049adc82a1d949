/*
 * Filter settings screen for contact search. It reads a starting filter from the launching intent
 * (fromAge, endAge, sex) and shows it on the age seek bar, the age label and the sex radio group.
 * It follows the user's changes in ageStart, ageEnd and sex. On tv_finish it writes them back into
 * that same intent and returns it with RESULT_OK. The field also supports a direct keyword search
 * that opens SearchContactNewActivity with type "user".
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.common.progressbar.RangeSelectSeekBar;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactSiftActivity extends BaseActivity implements RangeSelectSeekBar.RangeSelectListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.seek_age)
    RangeSelectSeekBar seekAge;
    @BindView(R.id.tv_age_range)
    TextView tvAgeRange;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;


    /**
     * These field defaults are overwritten in initView, where missing extras fall back to 18 and
     * 100 instead.
     */
    private int ageStart = 0;
    private int ageEnd = 1000;
    /**
     * Holds null when no extra was passed, "" after the user picks "all", or "male" or "female".
     */
    private String sex;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initView() {
        tvTitle.setText("筛选设置");
        // When the caller passes no extras, the filter starts at 18 to 100.
        ageStart = getIntent().getIntExtra("fromAge", 18);
        ageEnd = getIntent().getIntExtra("endAge", 100);
        sex = getIntent().getStringExtra("sex");
        // This is called directly so the label is filled before the bar is touched; with no extras
        // the label reads "18-100".
        onRangeChanged(ageStart, ageEnd);

        // TextUtils.isEmpty treats both null and "" as "all". Any other unmatched value leaves no
        // button checked, and sex keeps that value until the user picks one.
        if (TextUtils.isEmpty(sex)) {
            rgSex.check(R.id.rb_sex_all);
        } else if ("male".equals(sex)) {
            rgSex.check(R.id.rb_sex_male);
        } else if ("female".equals(sex)) {
            rgSex.check(R.id.rb_sex_female);
        }

        seekAge.setRange(ageStart, ageEnd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_sift;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchContacts();
                    return true;
                }
                return false;
            }
        });

        // Drag changes on the bar arrive in onRangeChanged below, which updates the two age fields
        // and the label.
        seekAge.setListener(this);

        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_sex_all:
                        // "All" is stored as "", not null. On the next launch initView maps both
                        // to rb_sex_all.
                        sex = "";
                        break;
                    case R.id.rb_sex_female:
                        sex = "female";
                        break;
                    case R.id.rb_sex_male:
                        sex = "male";
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(etSearch, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(this.getApplicationContext(), etSearch.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void searchContacts() {
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
        startActivity(new Intent(this, SearchContactNewActivity.class).putExtra("type", "user").putExtra("keyword", etSearch.getText().toString()));
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                searchContacts();
                break;
            case R.id.tv_finish:
                // The extras are added to the intent that started this screen, and that same
                // intent is returned. Any other extras the caller passed therefore come back
                // alongside the updated sex, fromAge and endAge.
                getIntent()
                        .putExtra("sex", sex)
                        .putExtra("fromAge", ageStart)
                        .putExtra("endAge", ageEnd);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    /**
     * The label is built as start, dash, end; for example, start 25 and end 40 give "25-40".
     */
    @Override
    public void onRangeChanged(int start, int end) {
        ageStart = start;
        ageEnd = end;
        tvAgeRange.setText(ageStart + "-" + ageEnd);
    }
}
