/*
 * Holds the shared setup for popups: each init entry point inflates the given layout, binds it
 * with ButterKnife against this object, and makes it the popup's full-screen content. Two helpers
 * give the real display height and the status bar height.
 */
package cn.beldaria.familytree.view.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

/**
 * Base of the app's popups: a full-screen PopupWindow whose content is inflated from a layout and
 * bound with ButterKnife, so a subclass's @BindView fields are set once the helper returns.
 */
public class SdkTopPop extends PopupWindow {

    protected Activity activity;
    protected Context context;

    public SdkTopPop() {
        super();
    }

    public SdkTopPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void init(Activity activity, @LayoutRes int layoutId) {
        // Only init records the activity; initView and initContentView leave it unchanged.
        this.activity = activity;
        setLayout(activity, layoutId);
    }

    public void initView(Context context, @LayoutRes int layoutId) {
        setLayout(context, layoutId);
    }

    public void initContentView(Context context, @LayoutRes int layoutId) {
        setLayout(context, layoutId);
    }

    public void setLayout(Context context, @LayoutRes int layoutId) {
        this.context = context;
        // Inflated with no parent, so the layout root's own size attributes are ignored; setWidth
        // and setHeight below size the popup instead.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Binding happens before setContentView, so subclass fields are usable once this returns.
        // Calling setLayout again rebinds them to the new view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The display height including the system bars.
     */
    public int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize counts the status and navigation bars, unlike the usable window size.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name and gives 0 if it is absent.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
