/*
 * Shows a full-screen, single-line text prompt that is reused for different inputs. The caller
 * shows it with a title, and optionally with hint and button text. The caller then gets the title
 * together with the entered text through TextInputListener. The popup watches its own text box, so
 * the commit button is enabled only while there is text. Commit closes the popup, reports the text
 * and then clears the box for the next use, while cancel just hides the keyboard and closes.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.SdkTopPop;

public class CommonInputTextPopWindow extends SdkTopPop implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * The title is stored on each show and handed back with the text, so one listener can tell
     * which prompt was answered.
     */
    private String title = "";


    private TextInputListener listener;
    private Context context;

    public CommonInputTextPopWindow(Context context, TextInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_input_text, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.listener = listener;
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        etInput.addTextChangedListener(this);
        this.setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
    }
    public void setMaxLength(int maxlength) {
        // Replaces any input filters on the box with a single length limit.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
    }

    public void showWithTitle(View v, String title) {
        this.title = title;
        // When the popup is already showing, the new title is stored for the callback but the
        // visible title is not changed.
        if (!isShowing()) {
            tvTitle.setText(title);
            this.showAtLocation(v, Gravity.TOP, 0, 0);
        }

    }

    public void showWithHint(View v, String title, String commitText, String hintText) {
        this.title = title;
        etInput.setHint(hintText);
        tvCommit.setText(commitText);
        // The hint and commit text are updated even if the popup is already showing; only the
        // title waits for a fresh show.
        if (!isShowing()) {
            tvTitle.setText(this.title);
            this.showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
                dismiss();
                break;
            case R.id.tv_commit:
                etInput.clearFocus();
                dismiss();
                SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
                String removeHeadSpaceText = etInput.getText().toString();
                listener.onTextEntered(title, removeHeadSpaceText);
                // Clearing the box also runs onTextChanged, which disables the commit button until
                // new text is typed.
                etInput.setText("");
                break;
            default:

                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any non-empty text, even spaces only, enables commit.
        if (TextUtils.isEmpty(charSequence.toString())) {
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public interface TextInputListener {
        void onTextEntered(String title, String str);
    }
}
