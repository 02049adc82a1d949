/*
 * Replaces the WebView's default JavaScript alert, confirm and prompt boxes with the app's own
 * dialogs. Alert and confirm build a hint-only WhiteDialog on the WebView's context and settle the
 * JsResult from its buttons. Prompt reads a "content" field from the prompt's default value, taken
 * as JSON, and shows an editable dialog whose layout comes from the activity ActivitiesManager
 * reports on top. Each override returns true, so the page's script waits until a dialog button
 * settles the result. The class can also start the image grid picker on that top activity with
 * request code IMAGE_PICKER, and it holds a file chooser delegate through a weak reference.
 */
package cn.beldaria.familytree.view.turbolinks;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.WhiteDialog;

import com.lqr.imagepicker.ui.ImageGridActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TurbolinksUIClient extends WebChromeClient {

    /**
     * Held weakly so this client does not keep the delegate alive; it is assigned only through
     * setFileChooserDelegate.
     */
    private WeakReference<FileChooserDelegate> fileChooserDelegate;

    /**
     * Request code given to startActivityForResult, so the picker's result reaches the top
     * activity's onActivityResult with this value.
     */
    public static final int IMAGE_PICKER = 100;

    /**
     * The WebView argument is not stored; nothing is set up here beyond the log line.
     */
    public TurbolinksUIClient(WebView webView) {
        Log.d("step", "1 create TurbolinksUIClient");
    }

    @Override
    public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
        final WhiteDialog whiteDialog = new WhiteDialog(view.getContext());
        whiteDialog.setHintOnly(true);
        whiteDialog.build();
        whiteDialog.setContent(message);
        // Cancelling makes the page's confirm() return false, and confirming makes it return true.
        whiteDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.cancel();
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm();
                whiteDialog.dismiss();
            }
        });
        whiteDialog.show();


        // Returning true tells WebView that this client shows the dialog, so the page's confirm()
        // stays blocked until the JsResult is settled.
        return true;

    }

    @Override
    public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
        final WhiteDialog dialog = new WhiteDialog(view.getContext());
        dialog.setHintOnly(true);
        dialog.build();
        dialog.setContent(message);
        // An alert needs only one button, placed in the negative slot; confirming it lets the
        // page's alert() return.
        dialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(final WebView view, String url, String message, final String defaultValue, final JsPromptResult result) {
        String content = "";
        // If defaultValue is not JSON or lacks "content", the exception is swallowed and the
        // editor starts empty; for example {"content":"Li"} pre-fills "Li".
        try {
            content = new JSONObject(defaultValue).getString("content");
        } catch (JSONException ex) {

        }
        promp(view, url, content, defaultValue, result);

        return true;
    }

    public void setFileChooserDelegate(FileChooserDelegate fileChooserDelegate) {
        this.fileChooserDelegate = new WeakReference<>(fileChooserDelegate);
    }

    /**
     * 打开图片选择页面
     */
    private void openImageChooserActivity() {
        // The picker is started from whichever activity is on top, not from a WebView context, so
        // that activity receives the result.
        Activity activity = ActivitiesManager.getInstance().getTopActivity();
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, IMAGE_PICKER);
    }

    private void promp(final WebView view, String url, String message, final String defaultValue, final JsPromptResult result) {

        // The top activity supplies the inflater and display, while the dialog itself is created
        // on the WebView's context.
        Activity activity = ActivitiesManager.getInstance().getTopActivity();
        final android.app.AlertDialog build = new android.app.AlertDialog.Builder(view.getContext()).create();
        View alertDialogView = activity.getLayoutInflater().inflate(R.layout.airt_alert_dialog_default,null);
        build.setView(alertDialogView,0,0,0,0);
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        Button button_1,button_2;
        final android.widget.EditText dialog_editor;
        button_1 = (Button) alertDialogView.findViewById(R.id.splash_dialog_left);
        button_2 = (Button) alertDialogView.findViewById(R.id.splash_dialog_right);
        dialog_editor = (android.widget.EditText)alertDialogView.findViewById(R.id.dialog_editor);
        dialog_editor.setText(message);
        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button returns the pre-filled content as it was passed in, not the
                // editor's current text.
                result.confirm(message);
                build.dismiss();
            }
        });
        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button returns whatever the user left in the editor, possibly an empty
                // string.
                result.confirm(dialog_editor.getText().toString());
                build.dismiss();
            }
        });

        // Window attributes are changed after setView and before show: the height wraps the
        // inflated layout and the window is centred.
        android.view.WindowManager.LayoutParams alertDialogLayoutParams = build.getWindow().getAttributes();
        alertDialogLayoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialogLayoutParams.gravity = Gravity.CENTER;
        build.getWindow().setAttributes(alertDialogLayoutParams);
        // The dialog cannot be cancelled, so the page's prompt() completes only when one of the
        // two buttons confirms the result.
        build.setCancelable(false);
        build.show();
    }


}
