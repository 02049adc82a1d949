/*
 * Lets the user type a query to search contacts, and shows the results with the same row layout
 * and row actions as the phone-contact screen. Each edit that leaves non-empty text sends the
 * whole text and searchPage to the presenter, and results delivered to showSearchResult replace
 * the list. The clear button empties the box and issues an empty search, and cancel closes the
 * screen. Touches outside the search box hide the keyboard. The invite popup is built once and
 * reads selectedMobile, which the last invite click sets.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import cn.beldaria.familytree.mvp.contact.friend.SearchContactContract;
import cn.beldaria.familytree.mvp.presenter.friend.SearchContactPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.PhoneContactAdapter;
import cn.beldaria.familytree.utils.InvateSmsPop;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public class SearchContactActivity extends BaseMvpActivity<SearchContactContract.PresenterImpl> implements SearchContactContract.ViewImpl, PhoneContactAdapter.PhoneContactClickListener {

    private PhoneContactAdapter adapter;
    private PopupWindow invitePopWindow;
    /**
     * Set by onInviteClick and read by the reused popup's SMS callback when that callback runs.
     */
    private String selectedMobile = "";
    /**
     * Only ever 0 in this class: it starts there and onClick resets it to 0.
     */
    private int searchPage = 0;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchcontact;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The whole current text is sent each time. For example, typing "ab" issues one
                // search for "a" and then one for "ab".
                String searchContent = editable.toString();
                if (searchContent.length() > 0){
                    iv_clear.setVisibility(View.VISIBLE);
                    getPresenter().searchContact(searchContent, searchPage);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new PhoneContactAdapter(this, this);
        adapter.setShowHeader(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvContact.setAdapter(adapter);
        rvContact.setLayoutManager(layoutManager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so a gesture hides the keyboard once, at its start.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(et_search, event)) {
                //收起键盘
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), et_search.getWindowToken());

            }

        }
        // super runs in every case, so the touch still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected SearchContactContract.PresenterImpl createPresenter() {
        return new SearchContactPresenter(SearchContactActivity.this, this);
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * The first argument is unused; position alone picks the row.
     */
    @Override
    public void onItemClick(String view, int position) {
        //跳转个人主页
        IntentConstant.startUserMainPage(this, adapter.getItem2(position).getUserId());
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
        getPresenter().inviteByPhone(adapter.getItem2(position).getUserId(), "");

        // The row is marked pending and redrawn right after inviteByPhone is issued, without
        // waiting for a reply here.
        adapter.getItem2(position).setState("pending");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onInviteClick(int position) {
        //短信邀请

        selectedMobile = adapter.getItem2(position).getMobiles();

        // Created once, so its callbacks read selectedMobile rather than capturing the number of
        // the row that first opened it.
        if (invitePopWindow == null) {
            invitePopWindow = InvateSmsPop.getInstance().createPopup(SearchContactActivity.this, true, new InvateSmsPop.ShareCallback() {
                @Override
                public void onWxShare() {

                    SocialShareScene weiXinScene = new SocialShareScene(
                            0,

                            getString(R.string.app_name_web),
                            "我是谁？我们从哪里来？我们将归何处？",
                            spConstant.getName() + "邀您加入示例家园，开启寻根之旅。",
                            "new",
                            "https://m.clanbook.example/invitation.html?userId=" + spConstant.getUserId()

                    );

                    SocialSDK.shareToWeChat(SearchContactActivity.this, "YOUR_WECHAT_APP_ID", weiXinScene);

                }

                @Override
                public void onSmsShare() {

                    // The work runs on a pool thread because Android forbids network calls on the
                    // main thread.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            try {

                                //通过新浪短链接接口缩短邀请链接后再发短信
                                String path = "https://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=" + "https://m.clanbook.example/invitation.html?userId=" + spConstant.getUserId();

                                URL url = new URL(path);
                                LogHelper.getInstance().log(url.toString());

                                // Opened before the inner try so its finally can always disconnect
                                // without a null check. If opening throws, control goes straight
                                // to the outer catch.
                                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                                try {
                                // Connecting and reading each give up after 5,000 ms, and a
                                // timeout goes to the fallback in the catch.
                                urlConnection.setConnectTimeout(5 * 1000);
                                urlConnection.setReadTimeout(5 * 1000);
                                urlConnection.setRequestMethod("GET");
                                urlConnection.connect();
                                // A non-200 reply throws nothing, so it ends with neither the
                                // short-link SMS nor the fallback SMS.
                                if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
                                    InputStream inputStream = urlConnection.getInputStream();
                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    int len = -1;//读取到的字节数  开始为-1  lengt里面装的是bytesize
                                    byte[] buffer = new byte[1024];//读取到的bytes
                                    while (-1 != (len = inputStream.read(buffer))) {
                                        bos.write(buffer, 0, len);
                                        bos.flush();
                                    }
                                    // Closed only after the whole body has been read into bos.
                                    inputStream.close();
                                    String bosJson = bos.toString("utf-8");


                                    LogHelper.getInstance().log(bosJson);

                                    JSONArray dataArr = new JSONArray(bosJson);

                                    // Only the first element's url_short is used, and an empty
                                    // array sends nothing.
                                    if (dataArr.length() > 0) {

                                        String description = "【示例家园】我是谁？我们从哪里来？我们将归何处？找寻答案，上示例家园" + dataArr.getJSONObject(0).getString("url_short");
                                        Utilities.sendSms(SearchContactActivity.this, selectedMobile, description);

                                    }
                                }
                                } finally {
                                    urlConnection.disconnect();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogHelper.getInstance().log(e.toString());

                                // Any exception, such as a timeout, a body that is not an array,
                                // or a missing url_short, still sends an SMS. That SMS uses the
                                // full invitation page link, which carries no user id.
                                Utilities.sendSms(SearchContactActivity.this, selectedMobile, "【示例家园】我是谁？我们从哪里来？我们将归何处？找寻答案，上示例家园https://m.clanbook.example/invitation.html");


                            }
                        }
                    };

                    ThreadPoolProxyFactory.getInstance().execute(runnable);
                }


            });
        }


        // Set on every show, not only when the popup is first built.
        InvateSmsPop.getInstance().setSmsEnabled(true);

        // tv_cancel only lends its window; the popup sits at the bottom with no offset.
        invitePopWindow.showAtLocation(tv_cancel, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // setText("") fires afterTextChanged with empty text, which hides iv_clear but
                // searches nothing. The call below then requests the empty-query search itself.
                et_search.setText("");
                searchPage = 0;
                getPresenter().searchContact("", searchPage);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showSearchResult(NewContachEntity entity) {
        // A null entity or null data leaves the current rows as they are. Because searchPage is 0,
        // each non-null reply clears the list before adding.
        if (entity != null && entity.getData() != null) {

            if (searchPage == 0){
                adapter.clearItems();
            }
            adapter.addItems(entity.getData());
        }
    }
}
