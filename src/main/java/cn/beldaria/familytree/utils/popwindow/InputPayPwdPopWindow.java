/*
 * Full-screen popup holding a code-entry view for a payment password. setListener both stores the
 * caller's listener and hooks the code view, so it has to run before the user can finish typing or
 * tap outside. A complete code raises onPwdInputComplete, while a tap on the backdrop or the
 * cancel icon raises onCancel and closes the popup. Closing by any route hides the soft keyboard.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

public class InputPayPwdPopWindow extends SdkTopPop {
    private OnInputPayPwdPopLisenter listener;

    @BindView(R.id.pop_tixian_pwd_ed)
    VerificationCodeView mPwdEd;

    public interface OnInputPayPwdPopLisenter{
        void onPwdInputComplete();
        void onCancel();
    }

    @SuppressLint("WrongConstant")
    public InputPayPwdPopWindow(final Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tixianpwd,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so that the popup window rather than the screen below it receives the
        // keyboard input meant for the code view.
        setFocusable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The code view's window token identifies the popup's window, so this hides the
                // keyboard that was opened for it.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPwdEd.getWindowToken(),0);
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // Resize mode lets the window shrink above the keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public VerificationCodeView getPwdEditText(){
        return mPwdEd;
    }
    public void setListener(OnInputPayPwdPopLisenter l) {
        this.listener = l;
        mPwdEd.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
                mPwdEd.invalidate();
            }

            @Override
            public void inputComplete() {
                listener.onPwdInputComplete();
            }
        });
    }

    @OnClick({R.id.pop_txpwd_root, R.id.pop_tixian_cacle_iv})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.pop_tixian_cacle_iv) {
            listener.onCancel();
            dismiss();

        } else if (id == R.id.pop_txpwd_root) {
            listener.onCancel();
            dismiss();
        }
    }
}
