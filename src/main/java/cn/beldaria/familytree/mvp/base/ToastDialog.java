/*
 * Dialog that shows a single message: showMessage stores the text and calls show, and the first
 * show triggers onCreate, which builds the view and applies the stored text.
 */
package cn.beldaria.familytree.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class ToastDialog extends Dialog {
    private TextView textView;
    private String text;
    private boolean created = false;

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showMessage(String message){
        text = message;
        if (textView != null)
            textView.setText(message);
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards the one-time setup; requestWindowFeature must precede setContentView.
        if (created) return;
        created = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.toast_dialog);
        textView = findViewById(R.id.tv_toast_text);
        textView.setText(text);
    }
}
