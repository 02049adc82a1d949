/*
 * Shows the user's phone contacts as a paged list, with row actions to open a profile, start a
 * chat, send a friend request, or invite by share or SMS. On start and on each load-more, the
 * presenter's filterContacts is asked for a page. Replies arrive through showPhoneContact and
 * showNewContact, and both add rows to the same adapter. If showPhoneContact leaves the list
 * empty, the screen falls back to reading device contacts, asking for READ_CONTACTS first through
 * a reminder popup and then the system dialog. The invite popup is built once and reused, and its
 * callbacks read selectedMobile, which the latest invite click sets.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.PhoneContactContract;
import cn.beldaria.familytree.mvp.presenter.friend.PhoneContactPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.PhoneContactAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.InvateSmsPop;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class PhoneContactFriendActivity extends BaseMvpActivity<PhoneContactContract.PresenterImpl> implements PhoneContactContract.ViewImpl, PhoneContactAdapter.PhoneContactClickListener, OnRefreshLoadMoreListener, PermissionRemindPopWindow.PermissionRemindClickListener {


    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Row source for rvFriends. Every click callback reads rows through getItem2(position), so the
     * positions passed in must index this adapter.
     */
    private PhoneContactAdapter adapter;
    /**
     * Built on the first invite click and reused for every later row.
     */
    private PopupWindow invitePopWindow;
    /**
     * Mobile number of the row whose invite button was pressed last. The reused popup's SMS
     * callback reads it when the callback runs, not when the popup was built.
     */
    private String selectedMobile = "";
    /**
     * Created on first need by showPermissionRemind and registered in the base class's
     * popupWindows list.
     */
    private PermissionRemindPopWindow permissionRemindPopWindow;
    /**
     * Page index for filterContacts. It starts at 0 and only grows in onLoadMore, so only the first result
     * of showNewContact replaces the list.
     */
    private int page = 0;


    @Override
    protected void initViews() {


        adapter = new PhoneContactAdapter(this, this);
        adapter.setShowHeader(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvFriends.setAdapter(adapter);
        rvFriends.setLayoutManager(layoutManager);


        // Requests page 0 as soon as the list is wired up. The presenter reports back through this
        // view's show methods.
        getPresenter().filterContacts(page);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact_friend;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Records a page-view analytics event under the given key.
        MobclickAgent.onEvent(this, "page_contact_mine");

        tvTitle.setText("手机联系人");

        // The footer gives load-more a visible indicator, and onLoadMore advances the page behind
        // it.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));

        //经典刷新头
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);

        // Pull-to-refresh is turned off, so the registered onRefresh is not triggered by pulling.
        refreshlayout.setEnableRefresh(false);

        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);


    }


    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected PhoneContactContract.PresenterImpl createPresenter() {
        return new PhoneContactPresenter(this, this);
    }

    @Override
    public void showPhoneContact(NewContachEntity entity) {
        // Ends the load-more footer before any check, so it stops even when the reply carries no
        // data.
        refreshlayout.finishLoadMore();

        if (entity != null && entity.getData() != null) {
            adapter.addItems(entity.getData());


            // This is checked after appending. The count is zero only when the list was already
            // empty and this reply added nothing, for example an empty page 0; in that case device
            // contacts are read instead.
            if (adapter.getItemCount() <= 0){
                loadContacts();
            }

        }
    }

    /**
     * The first argument is unused; position alone picks the row.
     */
    @Override
    public void onItemClick(String view, int position) {
        //跳转个人主页
        IntentConstant.startUserMainPage(PhoneContactFriendActivity.this, adapter.getItem2(position).getUserId());

    }

    @Override
    public void onChatClick(int position) {
        //聊天
        startActivity(new Intent(this, ChatActivity.class)
                .putExtra("user_id", adapter.getItem2(position).getUserId())
                .putExtra("user_avatar", adapter.getItem2(position).getAvatar())
                .putExtra("user_name", adapter.getItem2(position).getUserName()));
    }

    @Override
    public void onAddFriendClick(int position) {
        //发送好友申请
        getPresenter().sendInvite(adapter.getItem2(position).getUserId(), "");

        // Marks the row pending and redraws only that row right after sendInvite is issued. No
        // reply to the request is awaited here.
        adapter.getItem2(position).setState("pending");
        adapter.notifyItemChanged(position);

    }

    @Override
    public void onInviteClick(int position) {
        //短信邀请

        selectedMobile = adapter.getItem2(position).getMobiles();

        // The popup is created once, so its callbacks read selectedMobile rather than capturing
        // the number of the row that first opened it.
        if (invitePopWindow == null) {
            invitePopWindow = InvateSmsPop.getInstance().createPopup(this, true, new InvateSmsPop.ShareCallback() {
                @Override
                public void onWxShare() {

                    // Share card built from the app name, a fixed title, the current user's name
                    // and an invitation link that carries the current user id.
                    SocialShareScene weiXinScene = new SocialShareScene(
                            0,

                            getString(R.string.app_name_web),
                            "我是谁？我们从哪里来？我们将归何处？",
                            spConstant.getName() + "邀您加入示例家园，开启寻根之旅。",
                            "new",
                            "https://m.clanbook.example/invitation.html?userId=" + spConstant.getUserId()

                    );

                    SocialSDK.shareToWeChat(PhoneContactFriendActivity.this, "YOUR_WECHAT_APP_ID", weiXinScene);

                }

                @Override
                public void onSmsShare() {

                    // The HTTP work runs on a pool thread because Android throws
                    // NetworkOnMainThreadException for network calls on the main thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Declared outside the try so finally can disconnect it. It stays null
                            // if building the URL or opening the connection throws, hence the null
                            // check below.
                            HttpURLConnection urlConnection = null;
                            try {
                                //通过新浪短链接接口缩短邀请链接后再发短信
                                String path = "https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=" + "https://m.clanbook.example/invitation.html?userId=" + spConstant.getUserId();

                                URL url = new URL(path);
                                LogHelper.getInstance().log(url.toString());

                                urlConnection = (HttpURLConnection) url.openConnection();
                                // Connecting and reading each give up after 5,000 ms. A timeout
                                // lands in the catch below, so no SMS is sent.
                                urlConnection.setConnectTimeout(5 * 1000);
                                urlConnection.setReadTimeout(5 * 1000);
                                urlConnection.setRequestMethod("GET");
                                urlConnection.connect();
                                // Any status other than 200 skips the SMS without any message to
                                // the user.
                                if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
                                    InputStream inputStream = urlConnection.getInputStream();
                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    int len = -1;//读取到的字节数  开始为-1  lengt里面装的是bytesize
                                    byte[] buffer = new byte[1024];//读取到的bytes
                                    // read returns -1 at end of stream. Each pass copies only len
                                    // bytes, so a last partial chunk of 300 bytes adds 300 bytes,
                                    // not 1024.
                                    while (-1 != (len = inputStream.read(buffer))) {
                                        bos.write(buffer, 0, len);
                                        bos.flush();
                                    }
                                    String bosJson = bos.toString("utf-8");


                                    LogHelper.getInstance().log(bosJson);

                                    // The body must be a JSON array. An object or malformed text
                                    // throws JSONException and ends in the catch.
                                    JSONArray dataArr = new JSONArray(bosJson);

                                    // Only the first element's url_short is used, and an empty
                                    // array sends nothing.
                                    if (dataArr.length() > 0) {

                                        String description = "【示例家园】我是谁？我们从哪里来？我们将归何处？找寻答案，上示例家园" + dataArr.getJSONObject(0).getString("url_short");
                                        Utilities.sendSms(PhoneContactFriendActivity.this, selectedMobile, description);

                                    }
                                }

                            } catch (Exception e) {
                                // Every failure is only logged; the user sees nothing and no SMS
                                // goes out.
                                e.printStackTrace();
                                LogHelper.getInstance().log(e.toString());

                            } finally {
                                if (urlConnection != null) {
                                    urlConnection.disconnect();
                                }
                            }
                        }
                    };

                    ThreadPoolProxyFactory.getInstance().execute(runnable);
                }
            });
        }

        // Set on every show, not only when the popup is first built.
        InvateSmsPop.getInstance().setSmsEnabled(true);

        // tvTitle only lends its window; the popup sits at the bottom of that window with no
        // offset.
        invitePopWindow.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);


    }


    /**
     * Left empty because refresh is disabled in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {


    }

    /**
     * With READ_CONTACTS granted, this shows loading and asks the presenter for device contacts.
     * Otherwise it shows the reminder, whose confirm leads to the system dialog and back here
     * through onRequestPermissionsResult.
     */
    public void loadContacts() {
        if (checkPermission(Manifest.permission.READ_CONTACTS)) {

            showLoading();
            getPresenter().loadPhoneContacts();

        } else {

            showPermissionRemind();
        }
    }

    @Override
    public void onMoreClick() {

    }
    
    @Override
    public void showNewContact(NewContachEntity entity) {

        // Hides the indicator that loadContacts shows and stops the footer, both before the null
        // check, so they end even on an empty reply.
        hideLoading();
        refreshlayout.finishLoadMore();

        if (entity != null && entity.getData() != null) {
            // Overwrites every row's initial with the same fixed label.
            for (NewContachEntity.DataBean bean : entity.getData()) {
                bean.setInitial("已注册示例家园联系人");

            }
            // For example, a page-0 reply clears any rows that showPhoneContact added earlier;
            // replies for page 1 and above append.
            if (page == 0) {
                adapter.clearItems();
            }
            adapter.addItems(entity.getData());

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more after the initial page 0 asks for
        // page 1.
        page = page + 1;

        getPresenter().filterContacts(page);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the request code passed in onConfirm; other codes get only the super
        // handling.
        if (requestCode == 200) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Runs loadContacts again, which now passes the permission check.
                loadContacts();

            } else {
                showToast("权限被禁止，无法读取通讯录");
            }
        }
    }

    private void showPermissionRemind() {
        if (permissionRemindPopWindow == null) {

            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionRemindPopWindow);
        }

        // Anchored to tvTitle and carries the explanation of why contacts are read.
        permissionRemindPopWindow.showWithMessage(tvTitle, "读取手机通讯录权限：查看/更新/同步您的手机联系人，需要您授权您的手机通讯录信息。");
    }

    @Override
    public void onConfirm() {
        // Request code 200 ties this dialog to the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(PhoneContactFriendActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 200);
    }
}
