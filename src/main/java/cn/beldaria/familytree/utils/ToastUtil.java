/*
 * Static helpers that show a message as a short, long or centered toast, or in a one-button
 * WhiteDialog. One dialog variant finishes the Activity when its button is tapped. No state is
 * kept between calls.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class ToastUtil {
    /**
     * Only showLong checks this flag; the other helpers always show their message.
     */
    private static final boolean isShow = true;
    private static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    private static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /**
     * short Toast
     */
    public static void showShort(Context ctx, String msg) {
        Toast.makeText(ctx, msg, LENGTH_SHORT).show();
    }

    /**
     * 居中显示的 long Toast
     */
    public static void showCentered(Context ctx, String msg) {
        // Uses the long duration and centers the toast with zero x and y offsets.
        Toast toast = Toast.makeText(ctx, msg, LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * long Toast
     */
    public static void showLong(Context ctx, String msg) {
        if (isShow)
            Toast.makeText(ctx, msg, LENGTH_LONG).show();
    }

    /**
     * 弹框
     */
    public static void showDialog(Context ctx, String msgCenter) {
        // The button's listener has an empty body, so the dialog only shows the message.
        new WhiteDialog(ctx).setHintOnly(true).build()
                .setTitle("")
                .setContent(msgCenter)
                .setNegativeButton("", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * 弹框，点击按钮后关闭当前Activity
     */
    public static void showDialogFinish(Context ctx, String msgCenter) {
        // ctx must be an Activity, because the click handler casts it to Activity to finish it.
        // Any other Context throws ClassCastException when the button is tapped.
        new WhiteDialog(ctx).setHintOnly(true).build()
                .setTitle("")
                .setContent(msgCenter)
                .setNegativeButton("", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity)ctx).finish();
                    }
                }).show();
    }
}
