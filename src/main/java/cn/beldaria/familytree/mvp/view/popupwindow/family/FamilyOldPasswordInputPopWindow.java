/*
 * Shows a full-screen, focusable popup where the user types a password and passes non-empty text
 * to a PasswordListener. showPopup clears the field, shows the popup at the top of the anchor's
 * window and, after 500 ms, focuses the field and opens the keyboard. The confirm view hides the
 * keyboard, rejects empty input with a toast and keeps the popup open, and otherwise reports the
 * text and dismisses.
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

public class FamilyOldPasswordInputPopWindow extends SdkTopPop {
    @BindView(R.id.et_input)
    EditText etInput;

    private PasswordListener listener;
    private Context context;

    public FamilyOldPasswordInputPopWindow(Context context, PasswordListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_family_old_password_input, null);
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
        // cancelling inside the task ends the timer after its one run. If context is not an
        // Activity, nothing gets focus and the keyboard stays closed.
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

    @OnClick(R.id.tv_dismiss)
    public void onViewClicked(View view) {
        // The keyboard is hidden before validation, so it closes even when empty input keeps the
        // popup open.
        SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
        // Only tv_dismiss is bound to this method, so this check passes for every bound click.
        if (view.getId()==R.id.tv_dismiss) {
            String password = etInput.getText().toString();
            if(TextUtils.isEmpty(password)) {
                ToastUtil.showShortToast(context, "请输入密码");
                return;
            }
            listener.onPasswordEntered(password);
            this.dismiss();
        }
    }

    public interface PasswordListener{
        void onPasswordEntered(String password);
    }
}
