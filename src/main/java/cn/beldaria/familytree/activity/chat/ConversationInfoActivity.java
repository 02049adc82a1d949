/*
 * Shows the settings screen for one chat conversation, chosen by the intent extras
 * conversationType, targetId and title. onCreate binds the views and calls loadConversation, which
 * treats the type "group" as a group chat and anything else as a private chat; both branches start
 * a server request and read the pinned state from RongIM into the checkbox. For groups,
 * loadGroupInfo sets isManager and userIds and only then calls loadGroupMembers, which hands them
 * with members to a new GroupInfoAdapter, so the member request must follow the info request. The
 * exit button dissolves or quits depending on isManager, and Back or the left button returns the
 * current group name as the activity result.
 */
package cn.beldaria.familytree.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.adapter.GroupInfoAdapter;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytree.net.JsonUtil;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.MyGridView;
import cn.beldaria.familytree.constants.SpConstant;

import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate through
 * ConversationInfoActivity_ViewBinding; they are null before that and after unbind.
 */
public class ConversationInfoActivity extends ZupuCommonActivity {
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_groupname)
    TextView tv_groupname;
    @BindView(R.id.gridview_grouphead)
    MyGridView gridview_grouphead;
    @BindView(R.id.rl_groupname)
    RelativeLayout rl_groupname;
    @BindView(R.id.rl_chattotop)
    RelativeLayout rl_chattotop;
    @BindView(R.id.rl_addblack)
    RelativeLayout rl_addblack;
    @BindView(R.id.rl_modifyhead)
    RelativeLayout rl_modifyhead;
    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;
    @BindView(R.id.checkbox_top)
    CheckBox checkbox_top;
    @BindView(R.id.btn_exit)
    Button btn_exit;

    /**
     * Read once from the intent in loadConversation; the conversationType extra must be present,
     * since equals is called on it.
     */
    private String conversationType, title, targetId;
    /**
     * isManager is set only from a group info response, so it stays false for private chats and
     * until that response arrives; it picks dissolve or quit and is handed to each new adapter.
     */
    private boolean isManager, isGroup;
    private GroupInfoAdapter adapter;
    private Activity activity = this;
    /**
     * The list the grid adapter shows: loadGroupMembers clears and refills it, while loadUserInfo
     * only appends one entry.
     */
    private List<UserEntity> members = new ArrayList<UserEntity>();
    /**
     * Replaced by the user_ids list on each group info response and passed to every adapter built
     * afterwards.
     */
    private List<String> userIds = new ArrayList<String>();
    private String logTag = ConversationInfoActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversationinfo);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColorOpaque(this , getResources().getColor(R.color
                .lsq_color_white));
        StatusBarUtil.setStatusBarDarkMode(this , true);
        // Runs after bind because it changes the visibility and text of bound views.
        loadConversation();
    }

    /**
     * Sets up the screen from the intent extras. The server request and the RongIM lookup both
     * answer through callbacks, so the views they fill update after this method returns.
     */
    public void loadConversation() {
        ll_left.setVisibility(View.VISIBLE);
        tv_title.setText("聊天信息");
        conversationType = getIntent().getStringExtra("conversationType");
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        Log.i(logTag, "init: " + targetId + "  " + conversationType);

        if (conversationType.equals("group")) {
            isGroup = true;
            loadGroupInfo(targetId); //查询群信息
            rl_groupname.setVisibility(View.VISIBLE);
            btn_exit.setVisibility(View.VISIBLE);
            rl_addblack.setVisibility(View.GONE);

            // If the stored pinned state differs from the checkbox, setChecked fires
            // onCheckedChanged, which writes the same value back through setConversationToTop.
            RongIM.getInstance().getConversation(Conversation.ConversationType
                    .GROUP, targetId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    setTopState((Conversation) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                void setTopState(Conversation conversation) {
                    // A null conversation or an error leaves the checkbox as laid out.
                    if (conversation != null) {
                        if (conversation.isTop()) {
                            checkbox_top.setChecked(true);
                        } else {
                            checkbox_top.setChecked(false);
                        }
                    }
                }
            });
        } else { //私聊
            // rl_addblack is left as laid out here, while the group branch hides it; rl_modifyhead
            // is hidden only here.
            isGroup = false;
            loadUserInfo(targetId);
            rl_groupname.setVisibility(View.GONE);
            rl_modifyhead.setVisibility(View.GONE);
            btn_exit.setVisibility(View.GONE);

            RongIM.getInstance().getConversation(Conversation.ConversationType
                    .PRIVATE, targetId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    setTopState((Conversation) o);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                void setTopState(Conversation conversation) {
                    if (conversation != null) {
                        if (conversation.isTop()) {
                            checkbox_top.setChecked(true);
                        } else {
                            checkbox_top.setChecked(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives on the shared ZPInstance singleton; it is cleared right after the reload
        // so one request triggers one reload. On first start this can add a second load to the one
        // loadConversation begins.
        if (ZPInstance.getInstance().needRefreshGroupInfo()) {
            loadGroupInfo(targetId); //查询群信息
            ZPInstance.getInstance().setNeedRefreshGroupInfo(false);
        }
    }

    /**
     * Mirrors the checkbox into RongIM's pinned flag for this conversation, choosing GROUP or
     * PRIVATE by isGroup. It also fires when setTopState changes the checkbox from code.
     */
    @OnCheckedChanged(R.id.checkbox_top)
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (isGroup) {
                RongIM.getInstance().setConversationToTop(Conversation
                        .ConversationType.GROUP, targetId, true);
            } else {
                RongIM.getInstance().setConversationToTop(Conversation
                        .ConversationType.PRIVATE, targetId, true);
            }

        } else {
            if (isGroup) {
                RongIM.getInstance().setConversationToTop(Conversation
                        .ConversationType.GROUP, targetId, false);
            } else {
                RongIM.getInstance().setConversationToTop(Conversation
                        .ConversationType.PRIVATE, targetId, false);
            }
        }
    }

    /**
     * ll_right, rl_addblack and rl_modifyhead are bound here but have no case below, so clicks on
     * them do nothing.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.rl_groupname, R.id.rl_modifyhead,
            R.id.rl_addblack, R.id.rl_clear, R.id.btn_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left: //点击左上方返回键
                // Result code 1 with the extra groupName carries the possibly renamed group name
                // back to the caller before finishing; onKeyDown does the same for Back.
                Utilities.setResultAndFinish(activity, 1, "groupName",
                        tv_groupname.getText().toString(), "", "");
                break;
            case R.id.rl_groupname://修改群名
                Bundle bundle1 = new Bundle();
                bundle1.putString("targetId", targetId);
                bundle1.putString("groupname", tv_groupname.getText()
                        .toString());
                bundle1.putInt("index", 3);
                Intent intent = new Intent(activity, ModifyInfoActivity
                        .class);
                intent.putExtras(bundle1);
                // Request code 1 routes the reply to the groupName branch in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_clear: //清空消息
                // Groups only clear messages and toast at once without waiting for an outcome;
                // private chats also remove the conversation and toast from the clear callback,
                // choosing success or failure text.
                if (isGroup) {
                    RongIM.getInstance().clearMessages(Conversation
                            .ConversationType.GROUP, targetId);
                    ToastUtil.showShort(activity, "清除成功！");
                } else {
                    RongIM.getInstance().removeConversation(Conversation
                            .ConversationType.PRIVATE, targetId);

                    RongIM.getInstance().clearMessages(Conversation
                                    .ConversationType.PRIVATE
                            , targetId, new RongIMClient
                                    .ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    ToastUtil.showShort(activity, "清除成功！");
                                }

                                @Override
                                public void onError(RongIMClient
                                                            .ErrorCode errorCode) {
                                    ToastUtil.showShort(activity, "清除失败！");
                                }
                            });
                }
                break;
            case R.id.btn_exit: //退出群聊或解散群聊
                // isManager comes from the last group info response; before it arrives the button
                // quits.
                if (isManager) {
                    dissolveGroup();
                } else {
                    quitGroup();
                }
                break;
        }
    }

    /**
     * Sends the group id through refreshUserData with the stored access token. A status of 400 or
     * more returns without any message; otherwise it removes the local group conversation, clears
     * the stack back to MainActivity, selects tab 1 and shows a success toast.
     */
    public void quitGroup() {
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SpConstant.getInstance(this).getAccessToken());
        UserRequestManager.refreshUserData(activity, targetId, headers,
                new OkHttpResultCallback<Response, String>(activity) {
                    @Override
                    public void onResponse2(Response response,
                                            String strResponse) {
                        ResponseUtil data = new ResponseUtil(strResponse);
                        if (response.code() >= 400) {
                            return;
                        }
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().removeConversation
                                    (Conversation
                                            .ConversationType.GROUP, targetId);
                        }
                        Utilities.startActivityClearTop((Context) activity,
                                MainActivity.class);
                        ZPInstance.getInstance().setCurrentTab(1);
                        ToastUtil.showShort(activity, "退出群组成功！");
                    }
                });
    }

    /**
     * Same flow as quitGroup but through deleteUserData; onClick calls it only when isManager is
     * true.
     */
    public void dissolveGroup() {
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SpConstant.getInstance(this).getAccessToken());
        UserRequestManager.deleteUserData(activity, targetId, headers,
                new OkHttpResultCallback<Response, String>(activity) {
                    @Override
                    public void onResponse2(Response response,
                                            String strResponse) {
                        ResponseUtil data = new ResponseUtil(strResponse);
                        if (response.code() >= 400) {
                            return;
                        }
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().removeConversation(Conversation.
                                    ConversationType.GROUP, targetId);
                        }
                        Utilities.startActivityClearTop((Context) activity,
                                MainActivity.class);
                        ZPInstance.getInstance().setCurrentTab(1);
                        ToastUtil.showShort(activity, "解散群组成功！");
                    }
                });
    }

    /**
     * Fetches one user by id, appends it to members and builds a fresh adapter. members is not
     * cleared first, so each call adds another entry. The parameter hides the field, so the
     * adapter gets the field through ConversationInfoActivity.this.targetId.
     */
    public void loadUserInfo(String targetId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SpConstant.getInstance(this).getAccessToken());
        UserRequestManager.getUserWithKey(activity, targetId, headers,
                new OkHttpResultCallback<Response, String>(activity) {
                    @Override
                    public void onResponse2(Response response,
                                            String strResponse) {
                        ResponseUtil data = new ResponseUtil(strResponse);
                        if (response.code() >= 400) {
                            return;
                        }
                        members.add(data.getObject(UserEntity.class));
                        adapter = new GroupInfoAdapter(activity, members,
                                userIds, conversationType, ConversationInfoActivity.this.targetId,
                                title, isManager);
                        gridview_grouphead.setAdapter(adapter);
                    }
                });
    }

    /**
     * Fetches group details: manager_id is compared with the stored user id to set isManager and
     * the exit button label, name fills tv_groupname, and user_ids replaces userIds.
     * loadGroupMembers is called last so the adapter it builds sees the updated manager state and
     * ids.
     */
    public void loadGroupInfo(String targetId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SpConstant.getInstance(this).getAccessToken());
        UserRequestManager.fetchUserSettings(activity, targetId, headers,
                new OkHttpResultCallback<Response, String>(activity) {
                    @Override
                    public void onResponse2(Response response,
                                            String strResponse) {
                        ResponseUtil data = new ResponseUtil(strResponse);
                        Log.i(logTag, "onResponse: getMyGroupInfoRequest "
                                + " " + strResponse);
                        if (response.code() >= 400) {
                            return;
                        }
                        // Cleared before parsing, so if a JSONException stops the parse the
                        // adapter later gets no stale ids.
                        userIds.clear();
                        JSONObject jsonObject = data.getJson();
                        String managerId = null;
                        try {
                            // A missing manager_id or name throws JSONException, which is printed
                            // and skips everything after it, including the member load.
                            managerId = jsonObject.getString
                                    ("manager_id");

                            tv_groupname.setText(jsonObject.getString
                                    ("name"));

                            // The current user is manager only on an exact string match with the
                            // stored user id.
                            if (managerId.equals(SpConstant.getInstance(ConversationInfoActivity.this).getUserId())) {
                                isManager = true;
                            } else {
                                isManager = false;
                            }
                            userIds = data.getList(String.class, "user_ids");

                            if (isManager) {
                                btn_exit.setText("解散群组");
                            } else {
                                btn_exit.setText("退出群组");
                            }

                            loadGroupMembers(ConversationInfoActivity.this.targetId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载群成员头像信息
     */
    public void loadGroupMembers(String targetId) {
        // Requests the group's member records, replaces members with the parsed array and sets a
        // fresh adapter using userIds and isManager from loadGroupInfo. An entry that fails to
        // parse is printed and skipped; the rest still load.
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", SpConstant.getInstance(this).getAccessToken());
        UserRequestManager.fetchUserRecord(activity, targetId, headers, new
                OkHttpResultCallback<Response, String>(activity) {
                    @Override
                    public void onResponse2(Response response, String
                            strResponse) {
                        // Built without the body; the raw response text goes straight to
                        // parseArray below.
                        ResponseUtil data = new ResponseUtil();
                        Log.i(logTag, "onResponse:getGroupUserInfoRequest " +
                                "  " + strResponse);
                        if (response.code() >= 400) {
                            return;
                        }
                        members.clear();
                        JSONArray jsonArray = data.parseArray(strResponse);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject1 = jsonArray
                                        .getJSONObject(i);
                                members.add(JsonUtil.parseObject(
                                        jsonObject1, UserEntity.class));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Shows the list in reverse server order: records A, B, C come out as C,
                        // B, A.
                        Collections.reverse(members);
                        adapter = new GroupInfoAdapter(activity, members,
                                userIds, conversationType, ConversationInfoActivity.this.targetId,
                                title, isManager);
                        gridview_grouphead.setAdapter(adapter);
                    }
                });
    }

    /**
     * Handles only request code 1 from the rename row; a null intent keeps the current name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    tv_groupname.setText(data.getStringExtra("groupName"));
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and finishes only through setResultAndFinish. Other keys reach the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Utilities.setResultAndFinish(activity, 1, "groupName",
                        tv_groupname.getText().toString(), "", "");
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
