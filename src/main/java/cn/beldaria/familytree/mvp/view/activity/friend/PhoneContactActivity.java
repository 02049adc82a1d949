/*
 * Shows the phone contacts in a paged list, split into contacts already registered and contacts to
 * invite. initViews asks the presenter for page 0 of the invite list, and showPhoneContact appends
 * each page that comes back. If the list is still empty and no upload has been requested, it calls
 * loadContacts, which checks the contacts permission and asks the presenter to upload the address
 * book. The presenter answers through showNewContact, which replaces the list with at most five
 * registered contacts, clears the uploading flag and restarts paging at 0. While the uploading
 * flag is set, the refresh button and the more entry only show a toast.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the presenter's view, the adapter's click listener, the refresh layout's load-more
 * listener and the permission popup's confirm listener, so all of these callbacks arrive on this
 * one object.
 */
public class PhoneContactActivity extends BaseMvpActivity<PhoneContactContract.PresenterImpl> implements PhoneContactContract.ViewImpl, PhoneContactAdapter.PhoneContactClickListener, OnRefreshLoadMoreListener, PermissionRemindPopWindow.PermissionRemindClickListener {


    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private PhoneContactAdapter phoneContactAdapter;
    /**
     * Mobile numbers of the contact picked in the latest invite click; the SMS share reads this
     * field when its task runs, not at click time.
     */
    private String selectedMobiles = "";
    /**
     * Built on the first invite click and reused afterwards, so its callbacks read selectedMobiles
     * rather than capturing a contact.
     */
    private PopupWindow invitePopup;
    /**
     * Starts true and is set false by the first onResume, so onResume reloads page 0 only when
     * the screen is resumed again after initViews has loaded it.
     */
    private boolean initialized = true;
    private RotateAnimation refreshAnimation;
    /**
     * True from loadContacts until showNewContact; while set, the refresh button and the more
     * entry only show a toast.
     */
    private boolean uploading = false;
    /**
     * Once true it stays true, so showPhoneContact starts the automatic upload only before any
     * upload has been requested.
     */
    private boolean contactsRequested = false;
    private PermissionRemindPopWindow permissionRemindPopWindow;

    /**
     * Builds the popup lazily and adds it to the inherited popupWindows list, so one instance
     * serves every call; its confirm button leads to onConfirm.
     */
    private void showPermissionRemind() {
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionRemindPopWindow);
        }

        permissionRemindPopWindow.showWithMessage(tvTitle, "读取手机通讯录权限：查看/更新/同步您的手机联系人，需要您授权您的手机通讯录信息。");
    }


    @Override
    public void onAddFriendClick(int position) {
        // Sends the invite with an empty second argument, then marks the row pending locally
        // without waiting for the server, so the row changes at once.
        getPresenter().sendInvite(phoneContactAdapter.getItem2(position).getUserId(), "");
        phoneContactAdapter.getItem2(position).setState("pending");
        phoneContactAdapter.notifyItemChanged(position);
    }


    @Override
    public void showPhoneContact(NewContachEntity phoneContacts) {
        // Ends the load-more footer first, so it stops even when the page is null.
        refreshlayout.finishLoadMore();
        if (phoneContacts == null || phoneContacts.getData() == null) {
            return;
        }

        // Pages are appended here; showNewContact is the path that replaces the whole list.
        phoneContactAdapter.addItems(phoneContacts.getData());
        // Example: page 0 comes back empty and nothing was uploaded yet, so the count is 0 and
        // loadContacts runs, which may show the permission popup.
        if (phoneContactAdapter.getItemCount() <= 0 && !contactsRequested) {
            loadContacts();
        }

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initViews() {
        phoneContactAdapter = new PhoneContactAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFriends.setAdapter(phoneContactAdapter);
        rvFriends.setLayoutManager(layoutManager);
        // Page 0 is loaded here, and onResume skips its own reload on this first pass by means of
        // the initialized flag.
        getPresenter().filterContacts(0);

        // One full turn per second around the view's center, repeated without end; loadContacts
        // starts it on the refresh icon and showNewContact clears it.
        refreshAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(1000);
        refreshAnimation.setFillAfter(true);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatMode(Animation.RESTART);
        refreshAnimation.setRepeatCount(Animation.INFINITE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_phone_contact;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "page_contact_mine");
        tvTitle.setText("手机联系人");
        hideLoading();
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so only pulling up for more pages fires, reaching onLoadMore;
        // onRefresh is registered but empty.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
    }


    @Override
    public void onChatClick(int position) {
        startActivity(new Intent(this, ChatActivity.class)
                .putExtra("user_id", phoneContactAdapter.getItem2(position).getUserId())
                .putExtra("user_avatar", phoneContactAdapter.getItem2(position).getAvatar())
                .putExtra("user_name", phoneContactAdapter.getItem2(position).getUserName()));
    }

    @Override
    public void onInviteClick(int position) {
        selectedMobiles = phoneContactAdapter.getItem2(position).getMobiles();
        if (invitePopup == null) {
            // The share callbacks are built only on the first invite click; later clicks reuse
            // this popup.
            invitePopup = InvateSmsPop.getInstance().createPopup(this, true, new InvateSmsPop.ShareCallback() {
                @Override
                public void onWxShare() {
                    String title = getString(R.string.app_name_web);
                    String content = "我是谁？我们从哪里来？我们将归何处？";
                    String shareStr = spConstant.getName() + "邀您加入族谱网，开启寻根之旅。";
                    // A WeChat share with the app name as title and a link that carries the
                    // current user's id.
                    SocialShareScene scene = new SocialShareScene(0,
                            title,
                            content,
                            shareStr,
                            "new",
                            "https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId());
                    SocialSDK.shareToWeChat(PhoneContactActivity.this, "YOUR_WECHAT_APP_ID", scene);
                }

                @Override
                public void onSmsShare() {
                    // Shorten the invitation link, then send it to the selected contact by SMS
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a pool thread because it does blocking network I/O, which
                            // Android does not allow on the main thread.
                            HttpURLConnection httpClient = null;
                            InputStream inputStream = null;
                            try {
                                URL url = new URL("https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long=https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId());
                                LogHelper.getInstance().log(url.toString());
                                httpClient = (HttpURLConnection) url.openConnection();
                                // Five-second limits on connecting and reading keep a stalled
                                // request from holding the pool thread without end.
                                httpClient.setConnectTimeout(5000);
                                httpClient.setReadTimeout(5000);
                                httpClient.setRequestMethod("GET");
                                httpClient.connect();
                                int responseCode = httpClient.getResponseCode();

                                // Any other status code ends the task quietly, with no SMS sent.
                                if (HttpURLConnection.HTTP_OK == responseCode) {
                                    //得到输入流
                                    inputStream = httpClient.getInputStream();
                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                    byte[] buffer = new byte[1024];
                                    int len = 0;
                                    // Copies the body in 1 KB chunks until read returns -1 at the
                                    // end of the stream.
                                    while (-1 != (len = inputStream.read(buffer))) {
                                        outputStream.write(buffer, 0, len);
                                        outputStream.flush();
                                    }

                                    String result = outputStream.toString("utf-8");
                                    LogHelper.getInstance().log(result);

                                    // The body must be a JSON array; the url_short field of its
                                    // first element is added to the message text. An empty array
                                    // sends nothing, and any network or parse error is only
                                    // logged.
                                    JSONArray jsonArray = new JSONArray(result);
                                    if (jsonArray.length() > 0) {
                                        String shareStr = "【族谱网】我是谁？我们从哪里来？我们将归何处？找寻答案，上族谱网"
                                                + jsonArray.getJSONObject(0).getString("url_short");
                                        Utilities.sendSms(PhoneContactActivity.this, selectedMobiles, shareStr);
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogHelper.getInstance().log(e.toString());
                            } finally {
                                // Closes the stream and then drops the connection, whether the
                                // request succeeded or threw.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                                if (httpClient != null) {
                                    httpClient.disconnect();
                                }
                            }

                        }
                    };
                    ThreadPoolProxyFactory.getInstance().execute(runnable);
                }
            });

        }
        // SMS sharing is switched on in the shared popup helper before every show.
        InvateSmsPop.getInstance().setSmsEnabled(true);
        invitePopup.showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showNewContact(NewContachEntity newContachEntity) {
        hideLoading();
        // Stops the spinning refresh icon that loadContacts started.
        if(ivRefresh.getAnimation() != null) {
            ivRefresh.clearAnimation();
        }
        this.uploading = false;
        if(newContachEntity == null || newContachEntity.getData() == null)
            return;

        // Only the first five registered contacts are shown; the adapter gets the full count
        List<NewContachEntity.DataBean> result = new ArrayList<>();
        // Counts the rows kept. Every item gets the section label, but only the first five are
        // kept; for example, 8 registered contacts give 5 rows while setCount receives 8.
        int c = 0;
        for(NewContachEntity.DataBean item : newContachEntity.getData()){
            item.setInitial("已注册族谱网联系人");
            if(c< 5) {
                result.add(item);
                c++;
            }
        }
        phoneContactAdapter.setCount(newContachEntity.getData().size());
        phoneContactAdapter.setItems(result);

        // The list was just replaced, so paging restarts from page 0.
        pageIndex = 0;
        // Requests page 0 of the invite list, which showPhoneContact appends below the registered
        // rows.
        getPresenter().inviteContact(pageIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request code passed in onConfirm; only the first result is checked,
        // since a single permission was requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                loadContacts();
            } else {
                showToast("权限被禁止，无法读取通讯录");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume after initViews, which has already loaded page 0; later
        // resumes reload it.
        if (!initialized) {
            getPresenter().filterContacts(0);
        }
        initialized = false;
    }

    @OnClick({R.id.iv_back, R.id.iv_refresh, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Blocks a second upload while the first is still running.
                if(uploading) {
                    showToast("正在上传手机通讯录，请稍后重试");

                    return;
                }

                loadContacts();
                break;
            case R.id.rl_search:
                startActivity(new Intent(this, SearchContactActivity.class));
                break;
        }
    }


    @Override
    protected PhoneContactContract.PresenterImpl createPresenter() {
        return new PhoneContactPresenter(this, this);
    }


    public void loadContacts() {
        // Without the permission, the explanation popup appears; its confirm leads to the system
        // request in onConfirm, and a grant comes back through onRequestPermissionsResult to this
        // method.
        if (checkPermission(android.Manifest.permission.READ_CONTACTS)){
            getPresenter().loadPhoneContacts();
            uploading = true;
            contactsRequested = true;
            if(refreshAnimation!=null)
                ivRefresh.startAnimation(refreshAnimation);
        } else {
            showPermissionRemind();
        }


    }

    @Override
    public void onItemClick(String tag, int position) {
        IntentConstant.startUserMainPage(this, phoneContactAdapter.getItem2(position).getUserId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, 200);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting, so the first load-more asks for page 1 after the page 0
        // loaded by initViews or showNewContact.
        pageIndex++;

        getPresenter().inviteContact(pageIndex);
    }
    /**
     * Current invite page; showNewContact resets it to 0 and onLoadMore advances it.
     */
    private int pageIndex = 0;

    @Override
    public void onMoreClick() {
        // Same upload guard as the refresh button.
        if(this.uploading) {
            this.showToast("正在上传手机通讯录，请稍后重试");

            return;
        }
        startActivity(new Intent(this, PhoneContactFriendActivity.class));
    }

}
