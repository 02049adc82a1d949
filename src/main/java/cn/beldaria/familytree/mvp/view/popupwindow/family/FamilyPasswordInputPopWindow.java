/*
 * Shows a full-screen, focusable popup where the user types a password, with a cancel icon as well
 * as a confirm view. showPopup clears the field, shows the popup at the top of the anchor's window
 * and, after 500 ms, focuses the field and opens the keyboard. Confirming hides the keyboard,
 * rejects empty input with a toast, and otherwise passes the text to the PasswordListener and
 * dismisses. Cancelling hides the keyboard and dismisses without calling the listener.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.Timer;
import java.util.TimerTask;

public class FamilyPasswordInputPopWindow extends SdkTopPop {
    @BindView(R.id.et_input)
    EditText etInput;

    private PasswordListener listener;
    private Context context;

    public FamilyPasswordInputPopWindow(Context context, PasswordListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_password_input, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setClippingEnabled(false);
        setHeight(-1);
        setWidth(-1);
        this.context = context;
        this.listener = listener;
        // Focusable lets the EditText receive key input, and ADJUST_RESIZE shrinks the window when
        // the keyboard appears.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    // Focuses the input and opens the keyboard shortly after the popup is shown
    private void requestInputFocus() {
        // Timer tasks run on a background thread, so the view work is posted to the UI thread;
        // cancelling inside the task ends the timer after its single run. A non-Activity context
        // leaves the field unfocused.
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
                            InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput opens the keyboard when it is currently hidden.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                }
            }
        }, 500);
    }

    public void showPopup(View rootView) {
        if (!this.isShowing()) {
            // Clearing first keeps text from an earlier showing out of view; a call while the
            // popup is already showing does nothing.
            etInput.setText("");
            showAtLocation(rootView, Gravity.TOP, 0, 0);
            requestInputFocus();
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Runs for both ids, so the keyboard is hidden whether the user confirms or cancels.
        SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
        switch (view.getId()){
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_dismiss:
                String password = etInput.getText().toString();
                // An empty field shows a toast and returns before dismiss, leaving the popup open
                // for another try.
                if(TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast(context, "请输入密码");
                    return;
                }
                listener.onPasswordEntered(password);
                this.dismiss();
                break;
        }
    }

    public interface PasswordListener{
        void onPasswordEntered(String password);
    }
}
