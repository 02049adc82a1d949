/*
 * A full-screen popup with a title, one text field and a commit button. On commit it hides the
 * keyboard, closes, hands the text and a caller-chosen tag to a listener, and then clears the
 * field. The popup watches the field itself and enables commit only when the text holds more than
 * spaces, while a second watcher keeps an "n/max" counter current. A long press copies non-empty
 * text to the clipboard, or on an empty field pastes the clipboard's first item. Each show method
 * displays the popup only if it is not already showing, then asks for focus and the keyboard after
 * a delay.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description : 输入文本popwindow
 */

public class CommonInputTextPopWindow extends SdkTopPop implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    private TextInputListener listener;
    /**
     * Returned with the committed text. showWithTitle sets it to the title, showWithHint leaves
     * the previous value, and the other two show methods set it from their tag argument.
     */
    private String callbackTag = "";
    private Context context;
    /**
     * Used only in the counter text until setMaxLength also installs a length filter. The default
     * of 10 does not limit input by itself.
     */
    private int maxLength = 10;

    public CommonInputTextPopWindow(Context context, TextInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_input_text, null);
        // Binding the inflated view fills the annotated fields, which the rest of the constructor
        // already uses.
        ButterKnife.bind(this, view);
        setContentView(view);
        this.listener = listener;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup itself is the watcher that enables or disables commit.
        etInput.addTextChangedListener(this);
        setFocusable(true);
        // The window is focusable so its EditText can take keyboard input. With adjust-resize, the
        // window resizes when the keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.context = context;
        etInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = etInput.getText().toString();
                // Any exception from the clipboard calls is logged and swallowed, so a long press
                // never crashes the popup.
                try {
                    if (!TextUtils.isEmpty(content)) {
                        ClipboardManager mClipboardManager = (ClipboardManager) CommonInputTextPopWindow.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", content);
                        mClipboardManager.setPrimaryClip(mClipData);
                        ToastUtil.showToast(CommonInputTextPopWindow.this.context, "内容已复制到剪切板");
                    } else {
                        // When the field is empty, the clipboard text replaces it and still passes
                        // through any length filter installed by setMaxLength.
                        String clipboardContent = getClipboardText();
                        LogHelper.getInstance().log("clipboardContent:" + clipboardContent);
                        etInput.setText(clipboardContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.getInstance().log(e.toString());
                }
                // Returning false leaves the long press unconsumed, so the field's own long-click
                // handling still runs.
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // With 3 characters and maxLength 20, the counter reads "3/20".
                tvTextLength.setText(content.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the text of the first clipboard item. It returns an empty string when there is no
     * clipboard service, no primary clip or no first item.
     */
    private String getClipboardText() {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            LogHelper.getInstance().log("--------------------");
            return "";
        }
        ClipData clipdata = mClipboardManager.getPrimaryClip();
        if (clipdata == null) {
            LogHelper.getInstance().log("--------w2wwwwwwww------------");
            return "";
        }
        ClipData.Item mItemData = clipdata.getItemAt(0);
        if (mItemData == null) {
            LogHelper.getInstance().log("--------11111------------");
            return "";
        }
        return mItemData.getText().toString();
    }

    private void requestInputFocus() {
        // A one-shot timer waits 500 ms after the show call, cancels itself, and then posts the
        // focus and keyboard work to the UI thread. Nothing happens when the context is not an
        // Activity.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etInput.setFocusable(true);
                            etInput.setFocusableInTouchMode(true);
                            etInput.requestFocus();

                            InputMethodManager inputManager = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                }
            }
        }, 500);
    }

    public void setInputText(String text) {
        if (etInput != null)
            etInput.setText(text);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any earlier filters on the field with a single length filter and makes the
        // counter visible.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        this.maxLength = maxLength;
        tvTextLength.setVisibility(View.VISIBLE);
    }

    public void showWithTitle(View parent, String title) {
        // The title doubles as the callback tag. If the popup is already showing, only the tag
        // changes and the title stays as it was.
        callbackTag = title;
        if (!isShowing()) {
            tvTitle.setText(title);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            requestInputFocus();
        }
    }

    public void showWithHint(View parent, String title, String buttonText, String hint) {
        // The hint and button text update even while the popup is showing. The callback tag keeps
        // its previous value.
        etInput.setHint(hint);
        tvCommit.setText(buttonText);
        if (!isShowing()) {
            tvTitle.setText(title);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            requestInputFocus();
        }
    }

    public void showWithHintAndTag(View parent, String title, String buttonText, String hint, String tag) {
        // Like showWithHint, but this call also sets the tag returned on commit.
        callbackTag = tag;
        etInput.setHint(hint);
        tvCommit.setText(buttonText);
        if (!isShowing()) {
            tvTitle.setText(title);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            requestInputFocus();
        }
    }

    public void showWithTextAndHint(View parent, String title, String buttonText, String text, String hint, String tag) {
        callbackTag = tag;
        etInput.setHint(hint);
        tvCommit.setText(buttonText);
        // The cursor and the counter follow the text as the length filter left it.
        etInput.setText(text);
        LogHelper.getInstance().log(text);
        // Puts the cursor at the end of the text. The counter is refreshed here because the
        // counter watcher only reacts to later edits.
        etInput.setSelection(etInput.length());
        tvTextLength.setText(etInput.length() + "/" + maxLength);
        if (!isShowing()) {
            tvTitle.setText(title);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            requestInputFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Text made only of spaces, such as "   ", disables commit. Only spaces are stripped, so a
        // lone tab still enables it.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.replace(" ", ""))) {
            tvCommit.setEnabled(false);
        } else {
            tvCommit.setEnabled(true);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.iv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
                dismiss();
                break;
            case R.id.tv_commit:
                // The keyboard is hidden and the popup dismissed before the listener gets the
                // text. Clearing the field afterwards also disables commit again through
                // onTextChanged.
                SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
                dismiss();
                String content = etInput.getText().toString();
                listener.onTextCommitted(callbackTag, content);
                etInput.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Receives the callback tag from the last show call and the raw field text, including any
     * spaces.
     */
    public interface TextInputListener {
        void onTextCommitted(String callbackTag, String text);
    }
}
