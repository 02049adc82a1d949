/*
 * Watches the back key before the input method handles it, and calls an optional listener on key
 * release, which is when the soft keyboard is being closed.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text that tells its listener when the back key closes the soft keyboard. */
public class KeyBoardEditText extends AppCompatEditText {
    /**
     * Optional; while null, back presses are passed on without a callback.
     */
    private OnKeyBoardHideListener listener;

    public KeyBoardEditText(Context context) {
        super(context);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP triggers the callback, so one press gives one call rather than one each
        // for down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyBoardHide();
        }
        // Every event still reaches the superclass, so the default back handling is unchanged.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBoardHideListener {
        void onKeyBoardHide();
    }
}
