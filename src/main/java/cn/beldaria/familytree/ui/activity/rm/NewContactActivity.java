/*
 * Shows the user's phone contacts for the family tree, with a row of up to five recommended people
 * above them, and lets the user add, invite or message a contact. Results come back from
 * NewContactPresenter through the NewContactView callbacks: appendContacts adds the
 * recommendations, showContacts adds each page of contacts, and showMessage reports failures.
 * contactList is one list shared with PhoneContactAdapter, so rows are changed in place and then
 * shown with notifyDataSetChanged. A phone sync (loadContacts) opens a progress dialog, and while
 * isLoading is true incoming rows are held back until onProgress reports 100. The add-friend popup
 * is built once and reused.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.PhoneContactAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.ui.activity.rm.presenter.NewContactPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.NewContactView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.ContactLoadingView;
import cn.beldaria.familytree.view.SdkTopPop;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewContactActivity extends BaseActivity implements PhoneContactAdapter.PhoneContactAdapterCallBack, NewContactView, ContactLoadingView.OnLoadingProcessLisenter {

    @BindView(R.id.toolbar_name)
    TextView tv_title;
    @BindView(R.id.listview_contact)
    ListView listview_contact;
    @BindView(R.id.contact_more_rl)
    RelativeLayout mRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    private PhoneContactAdapter adapter;
    /**
     * Recommendations come first, then the paged contacts. The adapter keeps this same list, so a
     * change here shows only after notifyDataSetChanged.
     */
    private List<NewContachEntity.DataBean> contactList;
    private Handler handler;
    private SdkTopPop addFriendPop;
    private EditText addFriendEdit;
    /**
     * These two fields hold the current add-friend request because the popup's OK listener is
     * created only once; captured parameters would keep the first call's values.
     */
    private String addFriendTargetId;
    private int addFriendRequestType;
    private Dialog loadingDialog;
    private ContactLoadingView loadingView;
    /**
     * The last value from ContactLoadingView, compared against 60 and 100 in showContacts and
     * onProgress.
     */
    private int progress;
    /**
     * True from showLoadingDialog until onProgress sees 100; while true, showContacts buffers rows
     * instead of displaying them.
     */
    private boolean isLoading;
    /**
     * Zero-based page number; load-more raises it before the request and showMessage lowers it
     * again when that request fails.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set only when the recommendation request returned six items; the "more" row opens the full
     * list only when this is true.
     */
    private boolean hasMore;
    /**
     * The number of leading recommendation rows in contactList, passed to the adapter's
     * constructor and to setItemCount.
     */
    private int recommendCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        tv_title.setText("手机联系人");
        // Pull-to-refresh is off; the layout is used only for load-more paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageIndex++;
                ((NewContactPresenter) presenter).loadContacts(spConstant.getUserId(), pageSize, pageIndex);
            }
        });

    }

    @Override
    public void initData() {

        showLoading("获取联系人中", true);
        // The list must exist before the recommendation request, because appendContacts adds
        // into it.
        contactList = new ArrayList<NewContachEntity.DataBean>();
        ((NewContactPresenter) presenter).loadNewContacts(spConstant.getUserId(), 6, pageIndex);
    }

    public NewContactPresenter newPresenter() {
        return new NewContactPresenter(this, this, this);
    }

    @Override
    public void showMessage(String error) {
        hideLoading();
        ToastUtil.showToast(this.getApplicationContext(), error);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showContacts(List<NewContachEntity.DataBean> list) {
        // While the sync dialog is open the rows are only buffered. onProgress displays them at
        // 100, and the animation is resumed here only if it has not yet passed 60.
        if (isLoading) {
            contactList.addAll(list);
            if (progress < 60) {
                loadingView.resumeLoading();
            }

        } else {
            hideLoading();
            if (list != null && list.size() > 0) {
                contactList.addAll(list);
                if (adapter == null) {
                    // The adapter is created on the first non-empty result; later pages only
                    // notify it and close the load-more footer.
                    adapter = new PhoneContactAdapter(this, contactList, this, recommendCount);
                    listview_contact.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }

            } else {//通讯录没有数据
                // An empty first page means no contacts are stored yet, so a phone sync starts; an
                // empty later page ends paging instead.
                if (pageIndex == 0) {
                    loadContacts();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void appendContacts(List<NewContachEntity.DataBean> list) {
        if (list != null && list.size() > 0) {
            // 只显示5条,第6条显示更多
            if (list.size() == 6) {
                mTvMore.setVisibility(View.VISIBLE);
                hasMore = true;
                list.remove(5);
            } else {
                mTvMore.setVisibility(View.GONE);
            }
            recommendCount = list.size();
            // The adapter may already exist if contacts arrived first, so its count is updated in
            // place.
            if (adapter != null) {
                adapter.setItemCount(recommendCount);
            }
            mRl.setVisibility(View.VISIBLE);
            contactList.addAll(list);
        } else {
            // With no recommendations the whole "more" row is hidden.
            mRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCount(int itemCount) {

    }

    @Override
    public void onFriendAdded(int position) {
        hideLoading();
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
        ToastUtil.showToast(this.getApplicationContext(), "发送成功");
        // position indexes contactList directly. The size check only guards an empty list and does
        // not check the range.
        if (contactList.size() > 0) {
            contactList.get(position).setState("pending");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 同步通讯录联系人
     */
    public void loadContacts() {
        // Recommendations and earlier pages are dropped, and paging restarts at 0, so the synced
        // contacts replace the old list rather than join it.
        contactList.clear();
        recommendCount = 0;
        if (adapter != null) {
            adapter.setItemCount(recommendCount);
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        // Without the permission the request is made with code 200, and onRequestPermissionsResult
        // continues the sync once it is granted.
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            showLoadingDialog();
            ((NewContactPresenter) presenter).readContacts(spConstant.getUserId());
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 200);
        }

    }

    /**
     * 展示loading弹框
     */
    private void showLoadingDialog() {
        // Set before the presenter is called so that showContacts buffers every row the sync
        // returns.
        isLoading = true;
        // The dialog is built once and reused on later syncs; the listener and animation are
        // restarted each time.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog);
            loadingDialog.setContentView(R.layout.custom_percent_dialog);
            loadingDialog.setCanceledOnTouchOutside(true);
            ViewGroup.LayoutParams con = loadingDialog.getWindow().getAttributes();
            con.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadingView = (ContactLoadingView) loadingDialog.findViewById(R.id.pb_dialog);
            loadingDialog.setCancelable(true);
        }
        loadingView.setLoadingProcessLisenter(NewContactActivity.this);
        loadingView.startLoading();
        loadingDialog.show();
    }

    /**
     * 检查权限是否开启
     */
    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(
                this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // A grant takes the same path as loadContacts; a denial only shows a toast and
                // loads nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoadingDialog();
                    ((NewContactPresenter) presenter).readContacts(spConstant.getUserId());
                } else {
                    ToastUtil.showToast(this, "权限被禁止，无法读取通讯录");
                }
                break;
        }
    }

    @OnClick({R.id.toolbar_back_view, R.id.iv_search, R.id.iv_sync, R.id.contact_more_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchContactActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_sync:
                contactList.clear();
                loadContacts();
                break;
            case R.id.contact_more_rl:
                // Request code 200 is also used for the permission request, but results here are
                // told apart by resultCode 300 in onActivityResult.
                if (hasMore) {
                    startActivityForResult(new Intent(this, AllFriendContactActivity.class), 200);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onInviteByWechat() {
        // Shares an invitation page whose link carries the current user's id.
        SocialSDK.shareToWeChat(this, "YOUR_WECHAT_APP_ID", new SocialShareScene(0,
                getString(R.string.app_name_web), "我是谁？我们从哪里来？我们将归何处？", spConstant.getName() + "邀您加入示例网，开启寻根之旅。",
                "new", "https://m.invite-site.example/invitation.html?userId=" + spConstant.getUserId()));
    }

    @Override
    public void onInviteBySms(String msg, final String phone) {
        // 先通过短链接服务生成邀请链接，再发送短信
        Runnable networkTask = new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL("https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&" +
                            "url_long=https://m.invite-site.example/invitation.html?userId=" + spConstant.getUserId());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // Any status other than 200 sends nothing, and every exception is only
                    // printed, so a failure is silent to the user.
                    if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                        InputStream is = conn.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        // Copies the body in 1024-byte chunks until read returns -1, then decodes
                        // the whole body as UTF-8.
                        while (-1 != (len = is.read(buffer))) {
                            bos.write(buffer, 0, len);
                            bos.flush();
                        }
                        is.close();
                        String result = bos.toString("utf-8");
                        JSONArray jsonArray = new JSONArray(result);
                        String url_short = null;
                        // The response must be a JSON array; the first object's url_short is added
                        // to the fixed message, and an empty array sends no SMS.
                        if (jsonArray.length() > 0) {
                            url_short = jsonArray.getJSONObject(0).
                                    getString("url_short");
                            String sendContent = "【示例网】我是谁？我们从哪里来？我们将归何处？找寻答案，上示例网" + url_short;
                            Utilities.sendSms(NewContactActivity.this, phone, sendContent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Disconnects in every case, including after an exception.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(networkTask);
    }


    @Override
    public void onAddFriendRequest(final String targetId, final int requestType) {
        // A request that targets the current user is refused before the popup opens.
        if (targetId.equals(spConstant.getUserId())) {
            ToastUtil.showToast(this.getApplicationContext(), "不能添加自己");
            return;
        }
        addFriendTargetId = targetId;
        addFriendRequestType = requestType;
        // Built on the first request only; later calls reuse the popup, its EditText and its
        // listeners.
        if (addFriendPop == null) {
            View popContentView = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
            addFriendEdit = (EditText) popContentView.findViewById(R.id.addfriend_ed);
            Button okBtn = (Button) popContentView.findViewById(R.id.pop_addfriend_ok_btn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading("添加好友中", true);
                    addFriendPop.dismiss();
                    ((NewContactPresenter) presenter).addFriend(spConstant.getUserId(), addFriendTargetId, addFriendEdit.getText().toString(), addFriendRequestType);
                }
            });
            Button cancleBtn = (Button) popContentView.findViewById(R.id.pop_addfriend_cancle_btn);
            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
                    addFriendPop.dismiss();
                }
            });
            addFriendPop = new SdkTopPop(popContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addFriendPop.setAnimationStyle(R.style.mypopwindow_anim_style);
            addFriendPop.setFocusable(true);
            addFriendPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }
        addFriendEdit.setFocusable(true);
        addFriendEdit.requestFocus();
        // The greeting is reset on every open and the cursor is placed after it, so text from an
        // earlier request does not carry over.
        addFriendEdit.setText("我是" + spConstant.getName() + "，很高兴与你在示例网相识。");
        addFriendEdit.setSelection(addFriendEdit.getText().toString().length());
        showKeyboard();
        addFriendPop.showAtLocation(tv_title, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showKeyboard() {
        if (handler == null) {
            handler = new Handler();
        }
        // The task runs only after onAddFriendRequest has returned, which is after showAtLocation,
        // and then 100 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it to
                // show.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 300 is handled. "ids" is a comma-separated list: for "12,34", every
        // contact whose userId is 12 or 34 becomes pending, and entries with an empty userId are
        // skipped.
        if (resultCode == 300) {
            if (data != null) {
                String ids = data.getStringExtra("ids");
                String[] idArr = ids.split(",");
                for (String id : idArr) {
                    for (int j = 0; j < contactList.size(); j++) {
                        NewContachEntity.DataBean entity = contactList.get(j);
                        if (!TextUtils.isEmpty(entity.getUserId()) && entity.getUserId().equals(id)) {
                            entity.setState("pending");
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSendFriendRequest(String toId, String toName, String avatar) {
        // Opens a chat with the chosen user, passing id, name and avatar as extras.
        Intent intent = new Intent(NewContactActivity.this, ChatActivity.class);
        intent.putExtra("user_id", toId);
        intent.putExtra("user_avatar", avatar);
        intent.putExtra("user_name", toName);
        startActivity(intent);
    }

    @Override
    public void onProgress(int action) {
        // Saved so showContacts can tell whether to resume the animation.
        progress = action;
        // Reaching 100 ends the sync: the dialog closes, buffering stops and the rows gathered
        // meanwhile are shown. isLoading is cleared only if the dialog exists.
        if (isLoading && progress == 100) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                isLoading = false;
            }
            if (adapter == null) {
                adapter = new PhoneContactAdapter(this, contactList, this, recommendCount);
                listview_contact.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }
    }

}
