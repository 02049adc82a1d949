/*
 * Shows short messages either as system Toasts or, when the static flag is false, as a custom
 * dialog that closes itself; it also offers a modal hint dialog built on WhiteDialog. The flag is
 * read on every call, so all three toast methods switch path together. Each custom message gets a
 * fresh dialog, which closes one second after its content is created.
 */
package cn.beldaria.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaria.common.R;

public class ToastUtil {

    /**
     * It is true here, so each toast method takes the system Toast branch.
     */
    private static boolean useSystemToast = true;//是否使用系统Toast

    /**
     * 弹出Long Toast
     */
    public static void showToast(Context context, String message) {
        if(useSystemToast){
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }else {
            // On this path the long/short length is not applied; the dialog always closes after
            // one second.
            ToastDialog.showToast(context, message);
        }
    }

    //使土司居中对齐
    public static void showToastCenter(Context context, String message) {
        if(useSystemToast){
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else {
            // The dialog path does not apply the centre gravity that the Toast branch sets.
            ToastDialog.showToast(context, message);
        }
    }

    /**
     * 弹出Short Toast
     */
    public static void showShortToast(Context context, String message) {
        if(useSystemToast){
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }else {
            ToastDialog.showToast(context, message);
        }
    }

    public static void showDialogToast(Context context, String message) {
        // The call order is required: setHintMode must come before build(), because build() reads
        // the flag to hide the input box and show the hint text, and setTitle/setContent must come
        // after build(), because they write into views that build() creates.
        WhiteDialog whiteDialog = new WhiteDialog(context).setHintMode(true).build().setTitle("提示").setContent(message);
        // The listener does nothing, but WhiteDialog's wrapper dismisses after calling it, so the
        // button just closes the dialog; being the only button set, it gets the single-button
        // background.
        whiteDialog.setNegativeButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        whiteDialog.show();
    }

    private static final int LENGTH_LONG = 1;
    private static final int LENGTH_SHORT = 0;

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";


    public static class ToastDialog extends Dialog {


        private String text;
        /**
         * Guards onCreate so the view setup runs only once per showing; it is reset after the
         * delayed dismiss.
         */
        private boolean created = false;

        private ToastDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        private static ToastDialog newInstance(Context context) {
            return new ToastDialog(context, R.style.ToastDialog);
        }


        private ToastDialog setText2(String text) {
            this.text = text;
            return this;
        }

        /**
         * Any exception from creating or showing the dialog is printed and swallowed, so a failed
         * message never reaches the caller.
         */
        public static void showToast(Context context, String text) {
            try {
                ToastDialog toastDialog = ToastDialog.newInstance(context);
                // The text must be stored before show(), because show() triggers onCreate, which
                // copies the text into the view.
                toastDialog.setText2(text).show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (created)
                return;
            created = true;

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.toast_dialog);

            TextView tv = (TextView) this.findViewById(R.id.tv_toast_text);
            tv.setText(text);
            LogHelper.getInstance().log(text);
            // 1秒后自动关闭
            new Handler().postDelayed(new Runnable() {
                // The Handler binds to the looper of the thread running onCreate, so the dismiss
                // runs on that same thread 1000 ms later.
                @Override
                public void run() {
                    // Dismiss is wrapped because the dialog's window may no longer be attached by
                    // the time the delay ends.
                    try {
                        ToastDialog.this.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.getInstance().log(e.toString());
                    }
                    ToastDialog.this.created = false;
                }
            }, 1000);
        }

    }
}
