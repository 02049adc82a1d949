/*
 * Wraps one WebView with JavaScript and DOM storage enabled. Page scripts reach a
 * DefaultNativeHandlerDispatcher under the name "webkit", and page events go to the current
 * TurbolinksAdapter. A screen attaches itself with activity, adapter and view, then calls visit,
 * which moves the web view into that TurbolinksView and loads the url. release detaches the screen
 * again so the session can serve the next one. Link taps inside a page are never loaded directly:
 * either DefaultZupuWKWebView.openOutside claims them or they are proposed to the adapter.
 */
package cn.beldaria.familytree.view.defaultturbolinks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandlerDispatcher;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;

/**
 * A web view that visits pages for a screen (its adapter) inside a TurbolinksView, with the app's
 * native handlers reachable from the page as "webkit". getDefault keeps one session for the app.
 */
public class TurbolinksSession {
    /**
     * Created on the first getDefault call and kept for the life of the process.
     */
    private static TurbolinksSession defaultSession;

    private final WebView webView;
    private final DefaultNativeHandlerDispatcher dispatcher;
    private Activity activity;
    private TurbolinksAdapter adapter;
    private TurbolinksView view;
    private boolean debugLoggingEnabled;
    private boolean pullToRefreshEnabled;
    private boolean screenshotsEnabled;

    private TurbolinksSession(Context context) {
        // Built on the application context so the web view can outlive any one activity; the
        // dispatcher's context is replaced per screen in activity().
        webView = new WebView(context.getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        dispatcher = new DefaultNativeHandlerDispatcher(new WeakReference<>(context));
        // The dispatcher holds the web view only weakly.
        dispatcher.webView = new WeakReference<>(webView);
        // Injects the dispatcher into the page's window under the name webkit.
        webView.addJavascriptInterface(dispatcher, "webkit");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DefaultZupuWKWebView.openOutside(view, url)) return true;
                if (adapter != null) adapter.visitProposedToLocationWithAction(url, "advance");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load is reported twice, first as a finished page and then as a
                // completed visit.
                if (adapter != null) {
                    adapter.onPageFinished();
                    adapter.visitCompleted();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures reach the adapter; failed sub-resources such as images
                // are ignored.
                if (adapter != null && request.isForMainFrame()) adapter.onReceivedError(error.getErrorCode());
            }
        });
    }

    public static TurbolinksSession getNew(Context context) {
        return new TurbolinksSession(context);
    }

    public static TurbolinksSession getDefault(Context context) {
        // The context matters only on the first call; later calls return the existing session.
        if (defaultSession == null) defaultSession = new TurbolinksSession(context);
        return defaultSession;
    }

    public TurbolinksSession activity(Activity activity) {
        this.activity = activity;
        // The newest activity is held weakly by the dispatcher, so a released screen can still be
        // collected.
        dispatcher.context = new WeakReference<Context>(activity);
        return this;
    }

    public TurbolinksSession adapter(TurbolinksAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public TurbolinksSession view(TurbolinksView view) {
        this.view = view;
        return this;
    }

    /** Shows the web view in the session's view and loads the url there. */
    public void visit(String location) {
        // A view can have only one parent and addView throws otherwise, so the web view is first
        // removed from any earlier screen's view.
        if (view != null && webView.getParent() != view) {
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            view.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(location);
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        return activity;
    }

    public DefaultNativeHandlerDispatcher getHandlerDispatcher() {
        return dispatcher;
    }

    public void setDebugLoggingEnabled(boolean enabled) {
        debugLoggingEnabled = enabled;
        // This switch is process-wide and affects every WebView, not only this session's.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    public void setScreenshotsEnabled(boolean enabled) {
        screenshotsEnabled = enabled;
    }

    /** Calls the page's function with the given string arguments. */
    public void runJavascript(String functionName, String... params) {
        // Each argument is JSON-quoted, so quotes or backslashes inside it cannot break the call.
        // For example, ("f", "a\"b", "c") runs f("a\"b", "c").
        StringBuilder js = new StringBuilder(functionName).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) js.append(", ");
            js.append(JSONObject.quote(params[i]));
        }
        runJavascriptRaw(js.append(')').toString());
    }

    public void runJavascriptRaw(final String javascript) {
        // Posted to the web view's thread because evaluateJavascript must run on the UI thread;
        // the script's result is discarded.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(javascript, null);
            }
        });
    }

    /** Drops the screen and view this session served. */
    public void release() {
        // The loaded page stays in the web view for reuse; only its place on screen and the
        // screen's references are dropped.
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        activity = null;
        adapter = null;
        view = null;
    }
}
