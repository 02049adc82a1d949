/*
 * Replaces the WebView's default JavaScript alert and confirm boxes with WhiteDialog popups and
 * logs each hook. The alert dialog has a single confirm button, and the confirm dialog adds a
 * cancel button. Returning true from these hooks tells the WebView the app handles the JsResult,
 * so the page's call waits until a button confirms or cancels it.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.beldaria.common.utils.WhiteDialog;

public class DefaultZupuWkChromeClient extends WebChromeClient {
    private static final String TAG = DefaultZupuWkChromeClient.class.getSimpleName();

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Log.i(TAG, "onJsAlert: ");
        final WhiteDialog dialog = new WhiteDialog(view.getContext());
        dialog.setHintMode(true);
        dialog.build();
        dialog.setContent(message);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming releases the page's blocked alert call before the dialog is
                // dismissed.
                result.confirm();
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        Log.i(TAG, "onJsConfirm: ");
        final WhiteDialog dialog = new WhiteDialog(view.getContext());
        dialog.setHintMode(true);
        dialog.build();
        dialog.setContent(message);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling makes the page's confirm call return false.
                result.cancel();

            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.confirm();
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.i(TAG, "onJsPrompt: ");
        // Returns true, claiming the prompt, without showing any UI or setting a value on the
        // result.
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.i(TAG, "onShowFileChooser: ");
        // Falls back to the framework default. DefaultZupuWebViewActivity overrides this method to
        // store the callback and open its picker.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

}
