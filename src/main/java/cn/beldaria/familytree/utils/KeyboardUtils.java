/*
 * Static helpers that hide, show and probe the soft keyboard through InputMethodManager.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboard(EditText editText, Context context) {
        if (editText != null) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is keyed to the window the EditText is attached to; a null EditText is
            // ignored.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 判断键盘是否开启
     */
    public static boolean isKeyboardActive(Activity context) {
        // Returns true only when the window has a decor view, the input method manager reports
        // active, and some view in the window holds focus; it does not measure the keyboard on
        // screen.
        if (context.getWindow().peekDecorView() != null) {
            InputMethodManager inputmanger = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = inputmanger.isActive();
            if (isOpen && context.getWindow().getCurrentFocus() != null) {
                return true;
            }
        }
        return false;
    }

    public static void showKeyboard(EditText awardName, Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(awardName, 2);
        inputManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
