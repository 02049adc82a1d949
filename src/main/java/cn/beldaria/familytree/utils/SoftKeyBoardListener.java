/*
 * Infers keyboard show and hide from changes in the height of the window's visible frame, using a
 * global layout listener that the constructor adds to the decor view. The first layout only
 * records the height. After that, a drop of more than 200 px reports shown with the drop, and a
 * rise of more than 200 px reports hidden with the rise. The observer keeps a reference to this
 * object until removeLayoutListener is called.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View decorView;
    private int previousHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void removeLayoutListener(){
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShown(int height);

        void onKeyBoardHidden(int height);
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        //获取当前界面可视部分
        decorView.getWindowVisibleDisplayFrame(rect);
        //获取可视部分的高度
        int screenHeight = rect.height();
        // 0 means no height recorded yet, so this first pass only sets the baseline.
        if (previousHeight == 0) {
            previousHeight = screenHeight;
            return;
        }

        if (previousHeight == screenHeight) {
            return;
        }

        // Example: 1920 then 1100 reports shown(820). Changes of 200 px or less keep the old
        // baseline, so small shifts add up against it.
        if (previousHeight - screenHeight > 200) {
            //如果之前高度 - 当前高度 > 200 说明键盘弹出
            if (listener != null) {
                listener.onKeyBoardShown(previousHeight - screenHeight);
            }
            previousHeight = screenHeight;
            return;
        }

        if (screenHeight - previousHeight > 200) {
            //如果现在的高度 - 之前的高度 > 200 说明键盘收起
            if (listener != null) {
                listener.onKeyBoardHidden(screenHeight - previousHeight);
            }
            previousHeight = screenHeight;
            return;
        }
    }
}
