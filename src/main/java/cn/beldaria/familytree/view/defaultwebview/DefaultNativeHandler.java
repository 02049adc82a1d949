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

  public void executeJavascript(final String js) {
    getWebView().post(new Runnable() {
      @Override
      public void run() {
        getWebView().loadUrl("javascript:" + js);
      }
    });
  }

  // 发送错误的时候
  public void sendFailure(String errorType, String message) {
    executeJavascript("window.AndroidNativeAdapter.failure(" + taskId + ",'" + errorType + "' ,'" + message + "');");
  }

  public void setup(int taskId, WeakReference<WebView> webView) {
    this.taskId = taskId;
    this.webView = webView;
  }
}
