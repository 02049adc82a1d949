/*
 * Sends the result of one page request back to the page by running JavaScript in a WebView. setup
 * supplies the task id and a weak view reference, and the dispatcher fills in context and data.
 * success and failure then call window.AndroidNativeAdapter with that task id so the page can
 * match the answer to its request.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DefaultNativeHandler {
  public WeakReference<Context> context;

  public int taskId;
  public WeakReference<WebView> webView;
  public JSONObject data;

  public WebView getWebView() {
    return webView.get();
  }

  /**
   * Posts the call to the view's own thread. The weak reference is read again inside run because
   * the view can be collected between post and run. If the view is already gone, nothing is sent.
   */
  public void executeJavascript(final String js) {
    WebView view = getWebView();
    if (view == null) {
      return;
    }
    view.post(new Runnable() {
      @Override
      public void run() {
        WebView current = getWebView();
        if (current != null) {
          current.loadUrl("javascript:" + js);
        }
      }
    });
  }

  // 发送错误的时候
  public void sendFailure(String errorType, String message) {
    executeJavascript("window.AndroidNativeAdapter.failure(" + taskId + ",'" + errorType + "' ,'" + message + "');");
  }

  public Context getContext() {
    return context.get();
  }

  // 成功的时候: a JSONObject or a string, handed to the page as a string
  public void success(Object object) {
    // Any value other than a JSONObject or String becomes an empty string. quote wraps and escapes
    // the text, so {"a":1} arrives as the string "{\"a\":1}", which the page must parse itself.
    String str = object instanceof JSONObject || object instanceof String ? object.toString() : "";
    executeJavascript("window.AndroidNativeAdapter.success(" + taskId + ", " + JSONObject.quote(str) + ");");
  }

  public void failure(String errorType, String message) {
    sendFailure(errorType, message);
  }

  /**
   * Must run before any send, because getWebView calls get on webView without checking it for
   * null.
   */
  public void setup(int taskId, WeakReference<WebView> webView) {
    this.taskId = taskId;
    this.webView = webView;
  }
}
