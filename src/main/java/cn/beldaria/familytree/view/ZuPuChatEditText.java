/*
 * Text field that takes the back key before the input method sees it and sends it straight to the
 * hosting activity's onBackPressed. Other keys go through the normal pre-IME dispatch.
 */
package cn.beldaria.familytree.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ZuPuChatEditText extends EditText {

    public ZuPuChatEditText(Context context) {
        super(context);
    }

    public ZuPuChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuPuChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key-down is handled. Returning true consumes it, so the input method does not
        // close itself first. The key-up goes to super. getContext() must be an Activity, or the
        // cast throws ClassCastException.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            ((Activity) getContext()).onBackPressed();
            return true;
        }else {
            return super.dispatchKeyEventPreIme(event);
        }
    }
}
