/*
 * Searches contacts as the user types and lists the matches, and handles the list adapter's
 * callbacks for inviting, adding and chatting with a contact. Each non-empty edit of the search
 * box calls the presenter's searchContacts, and the presenter answers through showSearchResults,
 * which refills the shared contacts list that the adapter renders. Adapter callbacks open an
 * add-friend popup whose OK button hands the typed message to the presenter, send an SMS invite
 * from a pool thread after shortening a link over HTTP, or start ChatActivity. Clearing the box,
 * the clear icon and a result with code 300 all edit contacts in place and then notify the
 * adapter.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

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
import cn.beldaria.familytree.ui.activity.rm.view.SearchContactView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.SdkTopPop;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchContactActivity extends BaseActivity implements PhoneContactAdapter.PhoneContactAdapterCallBack, SearchContactView {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.listview_contact)
    ListView listview_contact;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private PhoneContactAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created once in initData and afterwards only
     * cleared and refilled, never reassigned, so the adapter always renders this same instance.
     */
    private List<NewContachEntity.DataBean> contacts;
    /**
     * The popup and its edit box are built on the first add-friend request and reused; target user
     * and request type live in fields because the OK listener created on that first call must send
     * whichever request is current.
     */
    private SdkTopPop addFriendPopup;
    private EditText addFriendEdit;
    private String addFriendUserId;
    private int addFriendRequestType;
    /**
     * Created lazily by showKeyboard and reused for each delayed keyboard toggle.
     */
    private Handler handler;
    /**
     * Both values are sent unchanged with every search; pageOffset is never changed in this class,
     * so each search asks for the first 50 results.
     */
    private int pageSize = 50;
    private int pageOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchcontact;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns a NewContactPresenter so that the later casts of presenter to
        // NewContactPresenter in this class hold.
        return createContactPresenter();
    }

    @Override
    public void initData() {
        contacts = new ArrayList<>();
    }


    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, this.getResources().getColor(R.color.statusbar_color));
        }
        // Delete key handling: once the box is empty the clear icon is hidden and old results are
        // removed here, because afterTextChanged only hides the icon on empty text and leaves the
        // list showing. Returning false lets the edit text still process the key.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (et_search.getText().toString().length() > 0) {
                        iv_clear.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear.setVisibility(View.GONE);
                        contacts.clear();
                        // The adapter stays null until the first results arrive, so there may be
                        // nothing to notify yet.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return false;
            }
        });
    }

    public NewContactPresenter createContactPresenter() {
        NewContactPresenter newFriendPresenter = new NewContactPresenter(this, this, this);
        return newFriendPresenter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down outside the search box the soft keyboard is hidden; the event is then
        // passed on so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(et_search, ev))
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), et_search.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }



    @OnItemClick(R.id.listview_contact)
    public void onItemClick(int position) {

    }


    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        //搜索框文本变化监听
        String str = s.toString();
        // Every non-empty edit starts a new search with the full text, e.g. typing "Li" sends one
        // search for "L" and then one for "Li"; results come back through showSearchResults.
        if (str.length() > 0) {
            iv_clear.setVisibility(View.VISIBLE);
            ((NewContactPresenter) presenter).searchContacts(spConstant.getUserId(), str, pageSize, pageOffset);
        } else {
            iv_clear.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //搜索框文本变化之前监听
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        //搜索框文本变化时监听
    }


    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text also fires afterTextChanged, which only hides the icon, so
                // the list is cleared here as well.
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);
                contacts.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showSearchResults(List<NewContachEntity.DataBean> list) {
        // The first results create the adapter around the shared contacts list; later results
        // replace its contents in place and notify, so the adapter keeps a valid reference. An
        // empty result leaves no rows.
        if (adapter == null) {
            contacts.addAll(list);
            adapter = new PhoneContactAdapter(this, contacts, this, -1);
            listview_contact.setAdapter(adapter);
        } else {
            contacts.clear();
            contacts.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shares an invite page carrying the current user's id through the social SDK, with the stored
     * user name in the description text.
     */
    @Override
    public void onInviteByWechat() {
        //微信邀请
        SocialShareScene scene = new SocialShareScene(
                0,
                getString(R.string.app_name_web),
                "我是谁？我们从哪里来？我们将归何处？",
                spConstant.getName() + "邀您加入寻根家园，开启寻根之旅。",
                "new",
                "https://m.invite.example/invitation.html?userId=" + spConstant.getUserId());
        SocialSDK.shareToWeChat(this, "YOUR_WECHAT_APP_ID", scene);
    }

    /**
     * Runs on a pool thread because it does blocking network I/O: asks a URL-shortening service
     * for the invite link, reads the whole body as a UTF-8 JSON array and, if it has an element,
     * puts the first element's url_short into the SMS text sent to phone.
     */
    @Override
    public void onInviteBySms(String userOrder, final String phone) {
        //短信邀请
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL("http://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&" + "url_long=https://m.invite.example/invitation.html?userId=" + spConstant.getUserId());
                    conn = (HttpURLConnection) url.openConnection();
                    // Connect and read each give up after 5000 ms.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // Only a 200 response is read; any other code sends no SMS.
                    if (200 == conn.getResponseCode()) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        int i = -1;
                        while (-1 != (i = in.read(buf))) {
                            baos.write(buf, 0, i);
                            baos.flush();
                        }
                        in.close();
                        String result = baos.toString("utf-8");
                        final JSONArray array = new JSONArray(result);
                        if (array.length() > 0) {
                            String sms_str = "【寻根家园】我是谁？我们从哪里来？我们将归何处？找寻答案，上寻根家园" + array.getJSONObject(0).getString("url_short");
                            Utilities.sendSms(SearchContactActivity.this, phone, sms_str);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, such as a timeout, a non-array body or a missing
                    // url_short, is only printed, so no SMS is sent and the user is not told.
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, releasing the connection.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    /**
     * Rejects the current user's own id with a toast; otherwise stores the target and opens the
     * add-friend popup, prefilled with a greeting, cursor at its end and the keyboard requested.
     */
    @Override
    public void onAddFriendRequest(final String userId, final int requestType) {
        //添加好友请求弹窗
        if (userId.equals(spConstant.getUserId())) {
            ToastUtil.showToast(getApplicationContext(), "不能添加自己");
            return;
        }
        addFriendUserId = userId;
        addFriendRequestType = requestType;
        // The listeners read addFriendUserId and addFriendRequestType rather than this call's
        // parameters, so a reused popup sends to the latest target.
        if (addFriendPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
            addFriendEdit = (EditText) view.findViewById(R.id.addfriend_ed);
            Button addFriendOkBtn = (Button) view.findViewById(R.id.pop_addfriend_ok_btn);
            addFriendOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loading is shown before the request is sent, and the popup closes whatever
                    // the outcome.
                    showLoading("添加好友中", true);
                    addFriendPopup.dismiss();
                    ((NewContactPresenter) presenter).addFriend(spConstant.getUserId(), addFriendUserId, addFriendEdit.getText().toString(), addFriendRequestType);
                }
            });
            Button addFriendCancelBtn = (Button) view.findViewById(R.id.pop_addfriend_cancle_btn);
            addFriendCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyboard is hidden explicitly since dismissing the popup alone is not
                    // relied on to close it.
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
                    addFriendPopup.dismiss();
                }
            });
            addFriendPopup = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addFriendPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
            // Focusable lets the edit box inside the popup take input; ADJUST_RESIZE resizes the
            // popup so the keyboard does not cover it.
            addFriendPopup.setFocusable(true);
            addFriendPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        addFriendEdit.setFocusable(true);
        addFriendEdit.requestFocus();
        // The greeting is reset on every open, overwriting text left from an earlier request.
        addFriendEdit.setText("我是" + spConstant.getName() + "，很高兴与你在寻根家园相识。");
        addFriendEdit.setSelection(addFriendEdit.getText().toString().length());
        showKeyboard();
        // Full-screen popup shown in the search box's window at offset 0,0.
        addFriendPopup.showAtLocation(et_search, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Toggles the soft keyboard after 100 ms so the popup can appear and take focus first; being a
     * toggle, it hides the keyboard if it is already showing.
     */
    public void showKeyboard() {
        if (handler == null) {
            handler = new Handler();
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) SearchContactActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        handler.postDelayed(runnable, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            if (data != null) {
                String ids = data.getStringExtra("ids");
                String[] split = ids.split(",");
                for (String id : split) {
                    for (int i = 0; i < contacts.size(); i++) {
                        NewContachEntity.DataBean dataBean = contacts.get(i);
                        if (!TextUtils.isEmpty(dataBean.getUserId())) {
                            if (dataBean.getUserId().equals(id)) {
                                dataBean.setState("pending");
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Opens ChatActivity with the contact's id, avatar and name as extras.
     */
    @Override
    public void onSendFriendRequest(String userId, String userName, String userAvatar) {
        //跳转聊天界面
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_avatar", userAvatar);
        intent.putExtra("user_name", userName);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context so the toast does not hold this activity.
        ToastUtil.showToast(getApplicationContext(), message);
    }

    public void onFriendRequestSent(String user_id) {

    }
}
