/*
 * Two keyboard helpers on a lazily created singleton: hiding the soft input for a window token,
 * and testing whether a touch falls outside a view's rectangle in window coordinates.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInPutUtils {

    private static SoftInPutUtils instance;

    public static SoftInPutUtils getInstance() {
        if (instance == null) {
            instance = new SoftInPutUtils();
        }
        return instance;
    }

    public void hideSoftInput(Context context, IBinder iBinder) {
        // A null token does nothing.
        if (iBinder != null) {
            InputMethodManager methodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            methodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public  boolean isTouchOutsideView(View view, MotionEvent event) {
        if (view != null) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            // The rectangle is in window coordinates, and getX/getY are relative to the view
            // receiving the event, so the test holds when that view sits at the window origin,
            // such as the decor view.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons: a touch exactly on an edge counts as outside, and a null view
            // returns false.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
