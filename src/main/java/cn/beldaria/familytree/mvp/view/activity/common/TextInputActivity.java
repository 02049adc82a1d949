/*
 * Collects one piece of text configured by the "title", "type", "hint" and "data" extras and
 * returns it under "result_msg". initData picks the keyboard type and maximum length from "type",
 * installs a length filter and pre-fills the field. initListener keeps the character counter in
 * step with the field. The finish button rejects empty text and, in phone mode, text that fails
 * RegexUtils.isPhoneNumber.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class TextInputActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_text_limit)
    TextView tvTextLimit;

    /**
     * Stays 20 when "type" is missing (-1) or outside 0 to 3, since the switch has no default
     * branch.
     */
    private int maxLength = 20;
    private int inputType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_input;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
            inputType = intent.getIntExtra("type", -1);
            switch (inputType) {
                // Type 0 uses a phone keyboard and a 15-character limit; it is also the only type
                // checked with the phone pattern on finish.
                case 0://手机号码
                    etInput.setInputType(InputType.TYPE_CLASS_PHONE);
                    maxLength = 15;
                    break;
                case 1:
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT);

                    maxLength = 20;
                    break;
                case 2:
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    maxLength = 30;
                    break;
                case 3:
                    etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // Type 3 allows multi-line text with a 9999-character cap.
                    maxLength = 9999;
                    break;
            }
            // Installed after the switch so it uses the chosen limit, and before the pre-fill, so
            // data longer than the limit is cut as well.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            String hint = intent.getStringExtra("hint");
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)) {
                etInput.setText(data);
                // Moves the cursor to the end of the pre-filled text.
                etInput.setSelection(etInput.getText().length());
            } else if (!TextUtils.isEmpty(hint)) {
                etInput.setHint(hint);
            }
            // For data "hello" with type 1 this shows "5/20".
            tvTextLimit.setText(etInput.getText().toString().length() + "/" + maxLength);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each edit, so the counter stays in step with typing and
                // pasting.
                tvTextLimit.setText(s.toString().length() + "/" + maxLength);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                String text = etInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    // Empty text keeps the screen open and shows a toast.
                    showToast("输入框不能为空");
                } else {
                    if (inputType == 0 && !RegexUtils.isPhoneNumber(text)) {
                        showToast("请输入正确的手机号码");
                    } else {
                        // The text goes back on the launching intent, so the caller also gets its
                        // own extras back.
                        getIntent().putExtra("result_msg", text);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
