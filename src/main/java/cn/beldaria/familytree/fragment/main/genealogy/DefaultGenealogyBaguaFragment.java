/*
 * Shows a server-provided bagua chart page inside a web view. onCreateView binds the view, then
 * initView reads "url" and "genealogyId" from the arguments and requests the genealogy record with
 * the stored access token. When the response arrives, its "url" field replaces the
 * argument-derived value and is loaded into the web view. onDestroy tears down the web view and
 * clears the bindings.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseFragment;
import cn.beldaria.familytree.net.GenealogyRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;
import cn.beldaria.familytree.constants.SpConstant;

import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 八卦图    Fragment
 */
public class DefaultGenealogyBaguaFragment extends BaseFragment {
    /**
     * Captured in onCreateView and used both as the request context and for error toasts.
     */
    private Activity activity;
    private Unbinder unbinder;
    @BindView(R.id.genealogy_bagua_defaultview)
    DefaultZupuWKWebView genealogy_bagua_defaultview;

    /**
     * First holds the argument URL with the token appended, then is overwritten by the "url"
     * returned from the server.
     */
    String url;
    String genealogyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_genealogy_bagua, container, false);  // 自定义的布局
        activity = getActivity();
        unbinder = ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind so the web view field is set before the asynchronous
        // response tries to load into it.
        initView();
        return view;
    }


    public void initView() {
        // Must come before the request because it sets genealogyId, which the request sends.
        readArguments();
        // 请求八卦图的Url
        requestBaguaUrl();
    }

    public void requestBaguaUrl() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SpConstant.getInstance(getContext()).getAccessToken());
        GenealogyRequestManager.requestGenealogy(activity, genealogyId, map, new OkHttpResultCallback<Response, String>(activity) {
            @Override
            public void onResponse2(Response response, String returnString) {
                ResponseUtil responseUtil = new ResponseUtil(returnString);
                // Any status below 400 counts as success: a 200 loads the returned page, while a
                // 404 only shows the server's message.
                if (response.code() < 400) {
                    JSONObject json = responseUtil.getJson();
                    try {
                        url = json.getString("url");
                        // The response can arrive after onDestroy has nulled this field, so the
                        // load is skipped in that case.
                        if (genealogy_bagua_defaultview != null) {
                            genealogy_bagua_defaultview.loadUrl(url);
                        }
                    } catch (JSONException e) {
                        // If the "url" key is absent, the error is only logged and the web view
                        // keeps its current content.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, responseUtil.getMessage());
                }
            }
        });
    }

    /**
     * 读取activity的参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Requires arguments that carry "url" and "genealogyId"; with no arguments this line
        // throws, and a missing "url" becomes the text "null" in the concatenation below. With
        // token T, "a/b" becomes "a/b?access_token=T".
        url = arguments.getString("url");
        url += ("?access_token=" + SpConstant.getInstance(getContext()).getAccessToken()); //八卦图 链接 包含token
        genealogyId = arguments.getString("genealogyId");
    }

    @Override
    public void onDestroy() {
        genealogy_bagua_defaultview.getSettings().setBuiltInZoomControls(true);
        // Destroying the web view releases its resources; the field is then nulled so a late
        // response skips loading.
        genealogy_bagua_defaultview.destroy();
        genealogy_bagua_defaultview = null;
        // Unbinding also sets the bound field to null.
        unbinder.unbind();
        super.onDestroy();
    }
}
