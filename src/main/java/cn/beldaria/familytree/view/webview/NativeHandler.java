/*
 * Base for handlers that the web page calls by name. Each holds the caller's task id, the
 * request's data, and weak references to the WebView and a Context. The dispatcher creates it by
 * reflection, calls init, assigns data and context, and then invokes a handler method. That method
 * replies through success or failure, which run window.AndroidNativeAdapter calls in the page with
 * the same task id.
 */
package cn.beldaria.familytree.view.webview;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 用于具体 handler 的父类
 */
public class NativeHandler {

    /**
     * Echoed as the first argument of every reply so the page can match it to its request.
     */
    public int taskId;

    public JSONObject data;

    public WeakReference<WebView> webViewWeakReference;

    public WeakReference<Context> contextWeakReference;


    /**
     * 初始化
     * @param taskId
     * @param webViewWeakReference
     */
    public void init(int taskId, WeakReference<WebView> webViewWeakReference) {
        this.taskId = taskId;
        this.webViewWeakReference = webViewWeakReference;
    }

    /**
     * className请求成功 返回的消息
     * @param object JSONObject 或字符串
     */

    public void success(Object object) {

        String str = "";

        // A JSONObject is serialised and then quoted, so the page receives a string: {"a":1} with
        // task 7 runs success(7, "{\"a\":1}"). Any other type, null included, sends an empty
        // string.
        if (object instanceof JSONObject) {
            str = ((JSONObject) object).toString();
        } else if (object instanceof String){
            str = (String) object;
        }


        execute_js("window.AndroidNativeAdapter.success("+this.taskId+", " + JSONObject.quote(str) +");");

    }

    public void success(String string) {


        // Picked at compile time for String arguments; String.valueOf turns a null into the text
        // "null".
        execute_js("window.AndroidNativeAdapter.success("+this.taskId+", " + JSONObject.quote(String.valueOf(string)) +");");

    }

    /**
     * className请求失败
     * @param errCode 错误代码
     * @param errMessage 错误消息
     */
    public void failure(String errCode, String errMessage) {

        // Both values are quoted as JavaScript strings, and nulls become "null".
        execute_js("window.AndroidNativeAdapter.failure("+this.taskId+","+ JSONObject.quote(String.valueOf(errCode)) +" ,"+ JSONObject.quote(String.valueOf(errMessage)) +");");

    }



    /**
     * 执行 html 端 js 代码
     * @param js
     */
    public void execute_js(final String js) {
        WebView webView = WebView();
        // If the WebView has already been collected, the reply is dropped silently.
        if (webView == null) {
            return;
        }
        // loadUrl must run on the WebView's thread, so the call is posted. The reference is read
        // again because the view may be collected before the runnable runs.
        webView.post(new Runnable() {
            @Override
            public void run() {
                WebView current = WebView();
                if (current != null) {
                    current.loadUrl("javascript:" + js);
                }
            }
        });
    }

    public WebView WebView() {
        return this.webViewWeakReference.get();
    }

    /**
     * contextWeakReference is not set by init; it is assigned separately, as the dispatcher does
     * before invoking a handler.
     */
    public Context getContext() {
         return this.contextWeakReference.get();
    }

}
