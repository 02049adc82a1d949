/*
 * Hosts an instant-messaging chat screen whose target, title and conversation type come from the
 * launch Intent's data URI. onCreate binds views and calls initView, which parses the URI, sets
 * the header title and icon by conversation type, then lets handleIntent decide whether to
 * reconnect the IM client or send system conversations to MainActivity. reconnect sends users
 * without an access token to login; otherwise it connects with the stored IM token, and an
 * incorrect token makes fetchRongToken store a fresh one and connect again. The activity registers
 * itself with RongIM as click listener and location provider until onDestroy, and both the left
 * header control and Back leave through exitConversation.
 */
package cn.beldaria.familytree.activity.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.RongDialog;
import cn.beldaria.familytree.constants.SpConstant;

import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * 融云ConversationActivity
 */

public class ConversationActivity extends ZupuCommonActivity implements RongIM.ConversationClickListener {

    /**
     * Alias for this, used inside the anonymous callbacks below, where a bare this would mean the
     * callback object.
     */
    private Activity activity = this;
    private Conversation.ConversationType conversationType;
    private String targetId; //会话类型为群聊时，为群聊id
    private String targetIds;
    private String title;
    private String token = "";
    private String conversationTypeName = null;
    /**
     * content, message and dialog hold the last long-pressed message and its dialog so the
     * dialog's button listeners can reach them.
     */
    private MessageContent content;
    private Message message;
    private RongDialog dialog;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;

	/**
	 * Set only when the URI carries isFromPush=true; exitConversation reads it and clears it.
	 */
	private boolean fromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
        StatusBarUtil.setStatusBarDarkMode(this, true);
        initView();
    }

    public void initView() {

        ll_left.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);

        Intent intent = getIntent();

        // With no data URI, parsing and handleIntent are skipped, the title and icon keep their
        // layout defaults, and no click listener or location provider is registered.
        if (intent == null || intent.getData() == null) {

            return;
        }
        //获取会话类型名
        parseIntent(intent);
        // The raw last path segment is compared case-sensitively, so ".../conversation/group"
        // matches here but ".../conversation/GROUP" falls to the private-chat branch.
        if (conversationTypeName.equals("group")) {
            if (TextUtils.isEmpty(title))
                tv_title.setText("群聊");
            else
                tv_title.setText(title);

            iv_right.setImageResource(R.drawable.icon_group_black);
        } else {
            if (TextUtils.isEmpty(title))
                tv_title.setText("聊天");
            else
                tv_title.setText(title);
            iv_right.setImageResource(R.drawable.my_icon);
        }

        handleIntent(intent);
        RongIM.setLocationProvider(new LocationProvider());
        RongIM.setConversationClickListener(this);

    }

    private void handleIntent(Intent intent) {
        //push
        if (intent == null || intent.getData() == null)
            return;
        // Only rong-scheme URIs carrying an isFromPush parameter reach the push checks;
        // isFromPush=false goes to the connection-state branch below.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null)          {
            if (intent.getData().getQueryParameter("isFromPush").equals("true"))             {
                Log.e("push","push");
				fromPush = true;
                reconnect();
            } else                   {

                // While disconnected, system conversations are sent to MainActivity before any
                // reconnect; other conversations reconnect in place.
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED))                 {
                    if (intent.getData().getPath().contains("conversation/system"))                       {
                        Intent intent1 = new Intent(activity, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        finish();
                        return;
                    }
                    reconnect();
                } else                 {
                    // When already connected, system conversations still go to MainActivity with
                    // the systemconversation extra, and other conversations stay open.
                    if (intent.getData().getPath().contains("conversation/system"))                       {
                        Intent intent1 = new Intent(activity, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        finish();
                        return;
                    }
                }
            }
        } else {


            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                // The reconnect runs 300 ms later on a Handler bound to the calling thread's
                // looper, here the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 300);
            }

        }
    }


    private void reconnect() {

        // An empty access token means no signed-in session: this screen is replaced by the login
        // screen.
        if (TextUtils.isEmpty(SpConstant.getInstance(this).getAccessToken())) {
            Utilities.startActivityAndFinish(activity, LoginNewActivity.class);
        } else {
            // The stored IM token (fetchRongToken keeps the newest there); the field token is never filled.
            connect(preferences.getRongToken());
        }
    }

    private void connect(String token) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {



            @Override
            public void onTokenIncorrect() {
                // An incorrect token is replaced from the server, and fetchRongToken then calls
                // connect again with the new one.
                LogUtil.logError("conversation reconnect", "---onTokenIncorrect--");

                //从服务器重新获取token
                fetchRongToken();
            }

            @Override
            public void onSuccess(Object userId) {
                logConnectSuccess((String) userId);
            }

            public void logConnectSuccess(String userId) {
                LogUtil.logError("conversation reconnect", "---onSuccess--" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public void fetchRongToken() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SpConstant.getInstance(this).getAccessToken());
        map.put("provider", "ThirdParty::RongCloud");
        // Asks the server for user info with the access token and the RongCloud provider, then
        // reads a "token" string from the JSON body.
        UserRequestManager.getUserInfo(activity, map, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String responseString) {
                final ResponseUtil mResponseUtil = new ResponseUtil(responseString);
                // Only status codes below 400 are handled: a 200 parses the token, while a 401 or
                // 500 ends with no toast and no connect.
                if (response.code() < 400) {
                    try {
                        final String token = mResponseUtil.getJson().getString("token");
                        // The token is stored before connecting so a later reconnect reads the
                        // same value.
                        ZupuCommonActivity.preferences.setRongToken(token);
                        connect(token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body without a "token" key throws JSONException and lands here.
                        ToastUtil.showShort(activity, "连接失败");
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_left:

                exitConversation();
                break;

            case R.id.ll_right:

                // Null when the screen opened without a data URI; the right control then does
                // nothing.
                if (conversationTypeName == null) break;
                if (conversationTypeName.equals("group")) {


                    // Request code 1 is matched in onActivityResult, where a returned groupName
                    // replaces the header title.
                    Bundle bundle = new Bundle();
                    bundle.putString("conversationType", conversationTypeName);
                    bundle.putString("targetId", targetId);
                    bundle.putString("title", tv_title.getText().toString());
                    //跳转到编辑页面
                    Intent intent = new Intent(activity, ConversationInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {

                    // In non-group chats targetId is passed as the user id of the person being
                    // chatted with.
                    startActivity(new Intent(this, UserDetailActivity.class).putExtra("userid", targetId));

                }
                break;
        }
    }

    /**
     * Requires a non-null data URI. For ".../conversation/private" the name is "private" and the
     * type PRIVATE; a segment that matches no ConversationType constant makes valueOf throw
     * IllegalArgumentException. Locale.US keeps the upper-casing the same on every device locale.
     */
    private void parseIntent(Intent intent) {
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        title = intent.getData().getQueryParameter("title");
        conversationTypeName = intent.getData().getLastPathSegment();
        conversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.US));

    }


    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // Returning true marks portrait taps as handled, so the library's default portrait action
        // does not run; long presses return false and keep it.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {

        boolean temp = message.getContent() instanceof LocationMessage;
		
        // Returns false for every message, location messages included, so taps always get the
        // library's default handling.
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    /**
     * Returning true replaces the library's long-press menu with this dialog: text messages get
     * copy and delete, others get delete only, with the left button and divider hidden.
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, final Message message) {
        content = message.getContent();
        dialog = new RongDialog(activity);
        this.message = message;

        dialog.getTitleView().setText("提示");
        if (content instanceof TextMessage) {

            dialog.getLeftButton().setText("复制消息");
            dialog.getRightButton().setText("删除消息");
        } else {
            dialog.getDividerView().setVisibility(View.GONE);
            dialog.getLeftButton().setVisibility(View.GONE);
            dialog.getRightButton().setText("删除消息");
        }
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the message field set by the long press; the TextMessage cast is reached
                // only for text messages because the left button is hidden for every other type.
                TextMessage content = (TextMessage) ConversationActivity.this.message.getContent();
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.getContent()); //将内容放入粘贴管理器
                ToastUtil.showShort(activity, "已复制到剪切板!");
                dialog.dismissDialog();
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteMessages takes an array of local message ids; here it holds just the
                // pressed one.
                int[] indexs = {message.getMessageId()};
                RongIM.getInstance().getRongIMClient().deleteMessages(indexs, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleDeleteResult((Boolean) o);
                    }

                    public void handleDeleteResult(Boolean bool) {

                        ToastUtil.showShort(activity, "删除成功");
                        dialog.dismissDialog();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showShort(activity, "删除失败");
                        dialog.dismissDialog();
                    }
                });
            }
        });
        return true;
    }

    public void exitConversation() {


	   // Taken before fromPush is cleared, so the enter-type check below still knows whether the
	   // push branch already opened MainActivity.
	   boolean wasFromPush = fromPush;
	   if (fromPush) {
		   	Log.e("push","push" + fromPush);
		   fromPush = false;
		   Utilities.startActivityAndFinish(activity, MainActivity.class);
	   }
	
        // Enter type 2 is reset to -1 without navigating. Type 1 brings MainActivity to the top,
        // clearing activities above it, unless the push branch already opened it.
        if(ZPInstance.getInstance().getEnterType()==2){
            ZPInstance.getInstance().setEnterType(-1);
        }else if(ZPInstance.getInstance().getEnterType()==1 && !wasFromPush){
            Utilities.startActivityClearTop((Context) activity,MainActivity.class);
        }
        finish();
    }


    /**
     * Registered with RongIM in initView and cleared in onDestroy.
     */
    class LocationProvider implements RongIM.LocationProvider {

        @Override
        public void onStartLocation(Context context, LocationCallback result) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听用户点击的是否是“返回键”
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            exitConversation();
            return true;
        }
        // Back is consumed, so its default finish does not run; exitConversation does the finishing.
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the group info screen's request code; a null result, such as leaving it without
        // setting one, keeps the current title.
        if (requestCode == 1 && data != null) {
            String group_name = data.getStringExtra("groupName");
            tv_title.setText(group_name);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations are global on RongIM; clearing them keeps it from calling into or
        // holding this destroyed activity.
        RongIM.setLocationProvider(null);
        RongIM.setConversationClickListener(null);


    }
}
