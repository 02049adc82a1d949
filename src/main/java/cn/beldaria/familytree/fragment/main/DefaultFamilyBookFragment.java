/*
 * Shows the genealogy book list in a Turbolinks web view and serves as that session's adapter.
 * onCreateView binds the views and builds the session and the list URL with the access token.
 * onViewCreated then configures the WebView, installs a native dialog for JavaScript prompt()
 * calls, registers on the Otto bus and makes the first visit, so it depends on the session already
 * existing. Header taps reload the list, ask the page to create a book, or go back. onResume
 * reports any pending payment result to the page and reloads after a book creation; the bus
 * registration is undone in onDestroyView and the ButterKnife bindings in onDestroy.
 */
package cn.beldaria.familytree.fragment.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseFragment;
import cn.beldaria.familytree.net.OkHttpClientManager;
import cn.beldaria.familytree.utils.Constants;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksAdapter;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksSession;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksView;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWkChromeClient;

import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.squareup.otto.Subscribe;

public class DefaultFamilyBookFragment extends BaseFragment implements TurbolinksAdapter {

    TurbolinksView turbolinksView;

    /**
     * Built in initViews with this fragment as adapter; every page load and JavaScript call in
     * this class goes through it.
     */
    TurbolinksSession turbolinksSession;

    /**
     * The URL last visited, with the token appended. onResume revisits it, and "replace" visits
     * overwrite it.
     */
    String currentUrl;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.home_book_root)
    LinearLayout mRootLl;

    @BindView(R.id.family_book_text)
    TextView family_book_text;

    @BindView(R.id.genealogy_book_txt)
    TextView genealogy_book_txt;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;


    private Unbinder unbinder;
    /**
     * Set when the add button asks the page to create a book, so the list is reloaded once on the
     * next onResume and then cleared.
     */
    private boolean reloadOnResume;
    private SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_family_book, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    int tabIndex = 1;

    /**
     * Must run before onViewCreated, which uses turbolinksSession and currentUrl. On devices that
     * support dark status-bar icons, it paints the bar white and makes its icons dark.
     */
    public void initViews(View view) {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getContext());
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(getActivity(), getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
        }

        ll_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.icon_family_book_add);
        iv_right.setPadding(3, 6, 3, 6);
        turbolinksView = (TurbolinksView) view.findViewById(R.id.family_book_webviews);
        // adapter(this) routes page callbacks such as visitProposedToLocationWithAction back to
        // this fragment.
        turbolinksSession = TurbolinksSession.getNew(getContext())
                .activity(getActivity())
                .adapter(this);
        turbolinksSession.setPullToRefreshEnabled(false);

        turbolinksView.removeAllViews();
        turbolinksSession.setDebugLoggingEnabled(true);
        turbolinksSession.setScreenshotsEnabled(false);
        // Appends the stored access token to the book-list address; the genealogy tab rebuilds the
        // same URL when it is tapped.
        currentUrl = Utilities.appendAccessToken("https://www.familybook.example/app/genealogy_book/books.html", getContext());
        turbolinksView.removeAllViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the genealogy tab as selected, to match the page the first visit loads.
        genealogy_book_txt.setSelected(true);
        family_book_text.setSelected(false);
        // Settings and the prompt client are applied before visit, so the first page load already
        // uses them.
        configureWebSettings();
        setupJsPromptHandler();
        BusProvider.getInstance().register(this);
        turbolinksSession.view(turbolinksView).visit(currentUrl);

    }

    /**
     * Turns off the app cache and file access, enables DOM storage and the database, loads pages
     * from the network with no cache, and fits wide pages to the screen with zoom allowed.
     */
    public void configureWebSettings() {
        WebSettings webSettings = turbolinksSession.getWebView().getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A scale of 0 leaves the initial zoom to the WebView default, which together with
        // overview mode fits the page width.
        turbolinksSession.getWebView().setInitialScale(0);
        // 对localStorage的支持需要设置成true
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Replaces the session's chrome client with one whose onJsPrompt shows a single-line edit
     * dialog pre-filled with the default value. OK confirms the prompt with the edited text, while
     * Cancel or a dialog cancel calls result.cancel(). Returning true tells the WebView the prompt
     * is handled, so the page waits for confirm or cancel.
     */
    public void setupJsPromptHandler() {
        turbolinksSession.getWebView().setWebChromeClient(new DefaultZupuWkChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      final JsPromptResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("对话框").setMessage(message);
                final EditText et = new EditText(view.getContext());
                et.setSingleLine();
                et.setText(defaultValue);
                b.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm(et.getText().toString());
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                // The listener consumes every key event, so the back key does not close the
                // dialog; the prompt ends through the buttons or a cancel.
                b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            turbolinksSession.visit(currentUrl);
            reloadOnResume = false;
        }

        if (Constants.paymentResult == 2) {
            turbolinksSession.runJavascript("window.AndroidNativeAdapter.success", "" + turbolinksSession.getHandlerDispatcher().taskId, "支付成功");
        } else if (Constants.paymentResult == 1) {
            turbolinksSession.runJavascript("window.AndroidNativeAdapter.failure", "" + turbolinksSession.getHandlerDispatcher().taskId, "支付失败");
        }
        Constants.paymentResult = 0;
    }

    @OnClick({R.id.ll_right, R.id.ll_left, R.id.genealogy_book_txt, R.id.family_book_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                getActivity().onBackPressed();
                break;
            case R.id.genealogy_book_txt:
                tabIndex = 2;
                currentUrl = Utilities.appendAccessToken("https://www.familybook.example/app/genealogy_book/books.html", getContext());
                genealogy_book_txt.setSelected(true);
                family_book_text.setSelected(false);
                turbolinksSession.visit(currentUrl);
                break;
            case R.id.ll_right:
                Utilities.hideSoftInput(ll_right);
                reloadOnResume = true;
                turbolinksSession.runJavascriptRaw("window.createBook()");

                break;
        }

    }

    /**
     * Receives share results from the Otto bus while registered; types 0, 1 and 2 are logged as
     * success, failure and cancel, and nothing else is done.
     */
    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        switch (event.getType()) {
            case 0:
                Log.i("share", "onShareResult#ShareBusEvent.TYPE_SUCCESS " + event.getId());
                break;
            case 1:
                Log.i("share", "onShareResult#ShareBusEvent.TYPE_FAILURE " + event.getException().toString());
                break;
            case 2:
                Log.i("share", "onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus that onViewCreated registered on, so no events arrive once the
        // view is gone.
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings, which throw if released twice. It then asks
        // OkHttpClientManager to cancel requests for this fragment and calls dismissDialog.
        super.onDestroy();
        unbinder.unbind();
        OkHttpClientManager.cancel(this);
        dismissDialog();
    }

    @Override
    public void onPageFinished() {
        Log.d("location", "onPageFinished");
    }

    @Override
    public void onReceivedError(int errorCode) {
        Log.d("location", "onReceivedError");
    }

    @Override
    public void pageInvalidated() {
        Log.d("location", "pageInvalidated");
    }

    @Override
    public void requestFailedWithStatusCode(int statusCode) {
        Log.d("location", "requestFailedWithStatusCode");
    }

    @Override
    public void visitCompleted() {
        Log.d("location", "visitCompleted");
    }

    @Override
    public void visitProposedToLocationWithAction(String location, String action) {
        Log.d("location", "location => " + location);
        Log.d("location", "action => " + action);
        if ("replace".equals(action)) {
            turbolinksSession.visit(location);
            this.currentUrl = location;
        } else if ("advance".equals(action)) {
            Utilities.openUrl(location, action, getContext());
        } else {
            Utilities.openUrl(location, action, getContext());
        }
    }
}
