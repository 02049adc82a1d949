/*
 * Runs a one-to-one chat screen: it reads the friend's id, name and avatar from the launching
 * intent, asks the presenter for the session and the first history page, and after that page
 * arrives polls for new messages through the base handler. Outgoing text, image and
 * forwarded-topic messages are added to the adapter at once with id -1, and onSendResult later
 * swaps each one for the returned copy that has the same send time. The string inputMode records
 * whether the keyboard, the emoji panel, the function panel or none of them is active, and the
 * shared flFunction container is sized to the last measured soft keyboard height. Permission
 * prompts, the camera and the gallery picker all end in the same image send path, and onStop hands
 * the session to the presenter's deleteSession.
 */
package cn.beldaria.familytree.mvp.view.activity.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.fileProvider.FileProvider7;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.chat.ChatContract;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTransferEntity;
import cn.beldaria.familytree.mvp.presenter.chat.ChatPresenter;
import cn.beldaria.familytree.mvp.view.adapter.chat.ChatAdapter;
import cn.beldaria.familytree.mvp.view.fragment.chat.ChatFunctionFragment;
import cn.beldaria.familytree.mvp.view.fragment.chat.EmojiFragment;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.SoftKeyBoardListener;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity
        extends BaseMvpActivity<ChatContract.PresenterImpl>
        implements ChatContract.ViewImpl, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, ChatFunctionFragment.ChatFunctionListener, EmojiFragment.EmojiListener, ChatAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener, CommonVerticalSelectPopWindow.ItemClickListener, PermissionRemindPopWindow.PermissionRemindClickListener {

    private ChatAdapter chatAdapter;
    private ChatFunctionFragment functionFragment;
    private EmojiFragment emojiFragment;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Panel height in pixels, taken from the soft keyboard; 0 means no height is known yet, and
     * then initData leaves the layout height as it is.
     */
    private int functionPanelHeight = 0;

    /**
     * Values for inputMode, always compared with equals; MODE_NULL means neither the keyboard nor
     * a panel has been opened.
     */
    private final String MODE_EMOJI = "emoji";
    private final String MODE_KEYBOARD = "keyboard";
    private final String MODE_FUNCTION = "function";
    private final String MODE_NULL = "null";//初始模式
    private String inputMode = MODE_NULL;//默认
    @BindView(R.id.iv_emoji_keyboard)
    ImageView ivEmojiKeyboard;
    @BindView(R.id.iv_function)
    ImageView ivFunction;
    @BindView(R.id.rt_input)
    EditText rtInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.fl_function)
    FrameLayout flFunction;
    @BindView(R.id.srl_chat)
    SwipeRefreshLayout srlChat;
    private String friendId;//好友id
    private String friendName;//好友名称
    private String friendAvatar;//好友头像
    private String topicData;//转发话题

    private SessionEntity session;

    /**
     * Poll delays in milliseconds: index 0 (5 s) while a batch arrived within recentWindowMillis,
     * index 1 (60 s) otherwise.
     */
    private final long[] pollIntervals = {5_000, 60_000};
    private final long recentWindowMillis = 5 * 60_000L;
    /**
     * Wall-clock time of the last received batch or of the first history load; it stays 0 until
     * one of those happens.
     */
    private long lastRefreshTime = 0L;

    /**
     * MSG_POLL refreshes and then re-posts itself, so once onMessagesLoaded starts the chain it
     * keeps running. Example: last batch 2 minutes ago gives 120000 < 300000, so the next poll
     * comes in 5000 ms; 6 minutes ago gives a 60000 ms delay.
     */
    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == MSG_POLL) {
            boolean isRecentlyActive = System.currentTimeMillis() - lastRefreshTime < recentWindowMillis;
            long interval = isRecentlyActive ? pollIntervals[0] : pollIntervals[1];
            getPresenter().refreshChatList(friendId);
            handler.sendEmptyMessageDelayed(MSG_POLL, interval);
        } else if (msg.what == MSG_SCROLL) {
            // Jumps to the last row; posted only by scrollToBottomDelayed, which checks first that
            // the list is not empty.
            rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected ChatContract.PresenterImpl createPresenter() {
        return new ChatPresenter(this, this);
    }

    /**
     * Copies the id and both time fields of the newest message into the session, resets unread to
     * 0 and stores a preview: type 2 gives the forwarded-message label, type 1 the image label,
     * any other type the text itself. Expects session to have been set by onSessionLoaded.
     */
    private void updateSessionLastMessage(ChatMsgEntity message) {
        session.setChartId(message.getChartId());
        session.setChartNewTimeLong(message.getSendTime());
        session.setChartNewTime(message.getCreatedAt());
        session.setChartUnread(0);
        String content;
        if (message.getType() == 2) {
            content = "[转发消息]";
        } else if (message.getType() == 1) {
            content = "[图片]";
        } else {
            content = message.getContent();
        }
        session.setChartNewContent(content);
    }

    /**
     * On an empty list nothing is posted, so scrolling never targets position -1; otherwise the
     * scroll runs 500 ms later through MSG_SCROLL.
     */
    private void scrollToBottomDelayed() {
        if (chatAdapter.getItemCount() > 0) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL, 500);
        }
    }

    /**
     * Builds a local echo of a text message. Id -1 together with sendTime is the key onSendResult
     * uses to find this row and replace it with the server copy, so both must be set before the
     * presenter sends.
     */
    private void sendTextMessage(String content) {
        long sendTime = System.currentTimeMillis();
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.setMsgType(0);
        chatMsgEntity.setContent(content);
        //先显示
        chatAdapter.addMessage(chatMsgEntity);
        chatMsgEntity.setSendTime(sendTime);
        chatMsgEntity.setId(-1);
        chatMsgEntity.setUserId(spConstant.getUserId());
        chatMsgEntity.setFriendId(friendId);
        chatMsgEntity.setSendAvatar(spConstant.getUserHead());
        chatMsgEntity.setMsgType(spConstant.getUserId());
        scrollToBottomDelayed();
        getPresenter().sendText(chatMsgEntity);
    }

    /**
     * Message codes for the base handler, read in handleMessage.
     */
    private final int MSG_POLL = 10086;
    private final int MSG_SCROLL = 111;

    @Override
    protected void initData() {
        // One fixed file in the external cache holds every camera shot; openCamera deletes it
        // before each capture.
        cameraImagePath = this.getExternalCacheDir() + File.separator + "camera.jpg";
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra("user_id");
            friendName = intent.getStringExtra("user_name");
            friendAvatar = intent.getStringExtra("user_avatar");
            topicData = intent.getStringExtra("topic_data");
        }
        tvUserName.setText(friendName);
        // The adapter gets the current user's id; onSendResult compares that same id to decide
        // which rows it may replace.
        chatAdapter = new ChatAdapter(this, spConstant.getUserId(), this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvChat.setLayoutManager(llm);
        rvChat.setAdapter(chatAdapter);
        // Restores the keyboard height saved earlier so the panel already has the right size
        // before the keyboard is first shown.
        functionPanelHeight = spConstant.getSoftHeight();
        if (functionPanelHeight != 0)
            flFunction.getLayoutParams().height = functionPanelHeight;

        getPresenter().loadSession(friendId);
        // lastMsgId is still -1 here, which requests the newest page; pull-to-refresh later passes
        // the id of the oldest loaded message.
        getPresenter().loadChatPage(friendId, lastMsgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListeners() {
        srlChat.setOnRefreshListener(this);
        rtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input shows the function button; any text swaps it for the send button, so
                // the send button is visible only while the box holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setVisibility(View.GONE);
                    ivFunction.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.VISIBLE);
                    ivFunction.setVisibility(View.GONE);
                }
            }
        });
        rtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//事件拦截，自己调用键盘
                //先设置EditText不能编辑,然后强制调用事件处理才有反应
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Setting TYPE_NULL for a moment lets the EditText's own touch handler place
                    // the cursor without the system opening the keyboard; the real input type is
                    // restored right after.
                    int inType = rtInput.getInputType(); // backup the input type
                    rtInput.setInputType(InputType.TYPE_NULL); // disable soft input
                    rtInput.onTouchEvent(event); // call native handler
                    rtInput.setInputType(inType); // restore input type
                    // From none or function mode a touch opens the keyboard and switches to
                    // keyboard mode; in emoji mode the emoji panel stays open and the cursor still
                    // moves.
                    if (inputMode.equals(MODE_NULL) || inputMode.equals(MODE_FUNCTION)) {
                        showSoftKeyboard(rtInput);
                        inputMode = MODE_KEYBOARD;
                    }
                    // Calls setShowSoftInputOnFocus(false) by reflection so focus alone does not
                    // pop up the keyboard and showSoftKeyboard decides instead; any failure is
                    // only printed.
                    try {
                        Class<EditText> TAG = EditText.class;
                        Method setShowSoftInputOnFocus = TAG.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(rtInput, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false lets the touch event continue to the view's normal handling.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        functionFragment = new ChatFunctionFragment();
        functionFragment.setListener(this);
        switchFragment(R.id.fl_function, functionFragment);
        emojiFragment = new EmojiFragment();
        emojiFragment.setListener(this);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(this);
        //默认表情
        ivEmojiKeyboard.setImageResource(R.drawable.chat_emoji);
        // The tag starts as MODE_EMOJI together with the emoji icon; the click handler reads
        // inputMode, not this tag.
        ivEmojiKeyboard.setTag(MODE_EMOJI);
        MobclickAgent.onEvent(this, "page_chat_room");
    }

    @Override
    public boolean checkPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onItemClick(int position) {
        hideSoftKeyboard();
        if (flFunction.getVisibility() == View.VISIBLE) {
            flFunction.setVisibility(View.GONE);
        }
        inputMode = MODE_NULL;
    }

    @Override
    public void onDeleteClicked() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        rtInput.onKeyDown(KeyEvent.KEYCODE_DEL, down);
        rtInput.onKeyUp(KeyEvent.KEYCODE_DEL, up);
    }

    @Override
    public void onSendMessageFailed(String tag, ChatMsgEntity msg) {
        showToast(tag);
    }

    @Override
    public void onEmojiSelected(String emoji) {
        String oldS = rtInput.getText().toString();
        int index = rtInput.getSelectionStart();
        // The emoji is inserted at the cursor, and the cursor is moved just past the inserted
        // emoji. For example, index 5 with a two-char emoji gives selection 7.
        String newStr = oldS.substring(0, index) + emoji + oldS.substring(index);
        // setText replaces the whole text and resets the cursor, which is why the selection is set
        // again on the next line.
        rtInput.setText(newStr);
        rtInput.setSelection(index + emoji.length());
    }

    @Override
    public void onRefresh() {
        getPresenter().loadChatPage(friendId, lastMsgId);
    }

    @Override
    public void showSession(SessionEntity entity) {
        onSessionLoaded(entity);
    }

    @Override
    public void onSessionLoaded(SessionEntity initSession) {
        session = initSession;
        if (session == null) {
            session = new SessionEntity();
            session.setChartId(-1);
            session.setUserId(spConstant.getUserId());
            session.setFriendId(friendId);
            session.setFriendAvatar(friendAvatar);
            session.setFriendName(friendName);
        }
        int chartId = session.getChartId();
    }

    /**
     * 轮询到新消息时，追加到列表
     */
    @Override
    public void onMessagesReceived(ChatListEntity chatListEntity) {
        // Only a code of 0 with a non-empty list is used. The last item becomes the session
        // preview, and resetting lastRefreshTime keeps polling at 5 s for the next five minutes.
        if (chatListEntity.getCode() == 0 && chatListEntity.getData() != null && chatListEntity.getData().size() > 0) {
            chatAdapter.appendMessages(chatListEntity.getData());
            scrollToBottomDelayed();
            updateSessionLastMessage(chatListEntity.getData().get(chatListEntity.getData().size() - 1));
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSendResult(SendMsgResultEntity sendMsgResultEntity) {
        if (sendMsgResultEntity.getData() != null && sendMsgResultEntity.getData().size() > 0) {
            // Works on a copy so that removing the matched entry does not touch the result object.
            List<ChatMsgEntity> msgs = new ArrayList<>(sendMsgResultEntity.getData());
            updateSessionLastMessage(msgs.get(msgs.size() - 1));
            int size = msgs.size();
            ChatMsgEntity msg;
            ChatMsgEntity cacheMsg;
            for (int i = 0; i < size; i++) {
                msg = msgs.get(i);
                for (int j = chatAdapter.getItemCount() - 1; j >= 0; j--) {
                    cacheMsg = chatAdapter.getMessage(j);
                    if (cacheMsg.getId() == -1 && msg.getUserId().equals(spConstant.getUserId()) && cacheMsg.getSendTime().longValue() == msg.getSendTime().longValue()) {
                        chatAdapter.setMessage(j, msg);
                        msgs.remove(i);
                        if (msgs.size() > 0) {
                            chatAdapter.appendMessages(msgs);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onMessagesLoaded(List<ChatMsgEntity> chatMsgEntities) {
        if (srlChat.isRefreshing()) {
            srlChat.setRefreshing(false);
        }
        //首次加载完成后开始轮询
        if (!historyLoaded) {
            // Starts the poll chain only once, on the first load, whether or not history came
            // back.
            handler.sendEmptyMessage(MSG_POLL);
            lastRefreshTime = System.currentTimeMillis();
        }
        if (chatMsgEntities != null && chatMsgEntities.size() > 0) {
            chatAdapter.prependMessages(chatMsgEntities);
            if (!historyLoaded) {
                scrollToBottomDelayed();
            } else {
                // Keeps the view on the message that was on top before. Example: 20 older messages
                // prepended means the old first row is now at position 20.
                rvChat.scrollToPosition(chatMsgEntities.size());
            }
        } else {
            LogHelper.getInstance().log("no history msg");
        }
        if (chatAdapter.getItemCount() > 0) {
            // Row 0 is the oldest loaded message, so the next refresh asks for messages before it.
            lastMsgId = chatAdapter.getMessage(0).getId();
        }
        historyLoaded = true;
        //加载完历史消息，才去加载话题消息
        if (!TextUtils.isEmpty(topicData)) {
            try {
                PubTopicTransferEntity pubTopicTransferEntity = new Gson().fromJson(topicData, PubTopicTransferEntity.class);
                //转发话题
                sendTopicMessage(pubTopicTransferEntity);
                // Cleared after a successful send so a later refresh does not forward the topic
                // again; if parsing or sending throws, topicData stays set and the next load tries
                // again.
                topicData = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Becomes true at the end of the first onMessagesLoaded and stays true; it decides whether
     * polling starts and where the list scrolls.
     */
    private boolean historyLoaded = false;

    /**
     * Builds a forwarded-topic echo of type 2 with title, content, a fixed image and the topic id
     * as sourceId. A topic type of "news" selects view type 27 and any other type 19. Like the
     * other sends, id -1 and sendTime let onSendResult replace it.
     */
    private void sendTopicMessage(PubTopicTransferEntity transferEntity) {
        long sendTime = System.currentTimeMillis();
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.setMsgType(2);
        chatMsgEntity.setContent(transferEntity.getContent());
        chatMsgEntity.setTitle(transferEntity.getTitle());
        chatMsgEntity.setImage("http://img.app.example/logo.jpg");
        int type = transferEntity.getTopicType().equals("news") ? 27 : 19;
        chatMsgEntity.setViewType(type);
        chatMsgEntity.setSourceId(transferEntity.getId() + "");
        chatMsgEntity.setSendTime(sendTime);
        chatMsgEntity.setId(-1);
        chatMsgEntity.setUserId(spConstant.getUserId());
        chatMsgEntity.setFriendId(friendId);
        chatMsgEntity.setSendAvatar(spConstant.getUserHead());
        chatMsgEntity.setMsgType(spConstant.getUserId());
        chatAdapter.addMessage(chatMsgEntity);
        scrollToBottomDelayed();
        getPresenter().sendCustomMessage(chatMsgEntity);
    }

    @Override
    public void onKeyBoardShown(int height) {
        flFunction.setVisibility(View.VISIBLE);
        scrollToBottomDelayed();
        if (functionPanelHeight == height) {
            return;
        }
        functionPanelHeight = height;
        flFunction.getLayoutParams().height = functionPanelHeight;
        spConstant.setSoftHeight(functionPanelHeight);
    }

    @Override
    public void onKeyBoardHidden(int height) {
        if (functionPanelHeight == height) {
            return;
        }
        functionPanelHeight = height;
        flFunction.getLayoutParams().height = functionPanelHeight;
        spConstant.setSoftHeight(functionPanelHeight);
    }

    @OnClick({R.id.iv_back, R.id.iv_function, R.id.iv_emoji_keyboard, R.id.tv_send, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, rtInput.getWindowToken());
                finish();
                break;
            case R.id.iv_function://加号
                // Opening the function panel hides the keyboard first; pressing again while it is
                // open hides the panel and resets the mode to none.
                if (!inputMode.equals(MODE_FUNCTION)) {
                    hideSoftKeyboard();
                    if (flFunction.getVisibility() != View.VISIBLE) {
                        flFunction.setVisibility(View.VISIBLE);
                    }
                    switchFragment(R.id.fl_function, functionFragment);
                    inputMode = MODE_FUNCTION;
                    scrollToBottomDelayed();
                } else {
                    flFunction.setVisibility(View.GONE);
                    inputMode = MODE_NULL;
                }
                //重置
                ivEmojiKeyboard.setImageResource(R.drawable.chat_emoji);
                break;
            case R.id.iv_emoji_keyboard://表情、键盘按钮
                //点击切换表情
                if (inputMode.equals(MODE_FUNCTION) || inputMode.equals(MODE_NULL) || inputMode.equals(MODE_KEYBOARD)) {
                    hideSoftKeyboard();
                    if (flFunction.getVisibility() != View.VISIBLE) {
                        flFunction.setVisibility(View.VISIBLE);
                    }
                    switchFragment(R.id.fl_function, emojiFragment);
                    ivEmojiKeyboard.setImageResource(R.drawable.keyboard);
                    scrollToBottomDelayed();
                    inputMode = MODE_EMOJI;
                } else if (inputMode.equals(MODE_EMOJI)) {
                    showSoftKeyboard(rtInput);
                    ivEmojiKeyboard.setImageResource(R.drawable.chat_emoji);
                    inputMode = MODE_KEYBOARD;
                }
                break;
            case R.id.tv_send:
                // The text is read before clearing the box; clearing it also triggers the watcher,
                // which hides the send button again.
                String input = rtInput.getText().toString();
                rtInput.setText("");
                sendTextMessage(input);
                break;
            case R.id.iv_more:
                // The menu is built once, registered in popupWindows and reused, anchored on the
                // send button.
                if (moreSelectPopWindow == null) {
                    moreSelectPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    moreSelectPopWindow.setItemsArray(MORE, REPORT);
                    popupWindows.add(moreSelectPopWindow);
                }
                moreSelectPopWindow.show(tvSend);
                break;
        }
    }

    /**
     * These labels are the menu items and also the case values matched in onItemClick, so the two
     * must stay identical.
     */
    private final String REPORT = "投诉举报";
    private final String MORE = "个人资料";

    private CommonVerticalSelectPopWindow moreSelectPopWindow;

    @Override
    public void onItemClick(String popType, int position, String content) {
        switch (content) {
            case MORE:
                IntentConstant.startUserMainPage(this, friendId);
                break;
            case REPORT:
                Intent intent = new Intent(this, TouSuActivity.class);
                intent.putExtra("titleId", "-用户Id：" + friendId);
                startActivity(intent);
                break;
        }
    }

    public void showSoftKeyboard(EditText editText) {
        // Focus comes first because the input method shows itself for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onPhotoClicked() {
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGalleryPicker();
        } else {
            showStoragePermissionTip();
        }
    }

    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private final int REQUEST_CAMERA = 303;
    /**
     * Id of the oldest loaded message, -1 before any has been loaded; read by loadChatPage calls.
     */
    private int lastMsgId = -1;

    private String cameraImagePath;
    private PermissionRemindPopWindow permissionRemindPopWindow;

    @Override
    public void onCameraClicked() {
        if (checkPermission(Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            showCameraPermissionTip();
        }
    }

    private void showCameraPermissionTip() {
        // The explanation popup is shared by both permission types, created on first use and
        // registered in popupWindows.
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionRemindPopWindow);
        }
        // Records which permission onConfirm should request for this popup.
        pendingPermissionType = "camera";
        permissionRemindPopWindow.showWithMessage(tvSend, "手机摄像头权限：拍照并发送照片消息至好友功能，需要您授权您的手机摄像头。");
    }

    private void showStoragePermissionTip() {
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionRemindPopWindow);
        }
        pendingPermissionType = "image";
        permissionRemindPopWindow.showWithMessage(tvSend, "读取手机存储权限：发送图片消息至好友功能，需要您授权您的手机存储。");
    }

    /**
     * Empty at first; onConfirm treats any value other than "image" as a camera request.
     */
    private String pendingPermissionType = "";

    @Override
    public void onConfirm() {
        // The storage and camera request codes must match onRequestPermissionsResult. Any pending
        // type other than "image" requests the camera.
        if ("image".equals(pendingPermissionType)) {
            ActivityCompat.requestPermissions(ChatActivity.this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_PERMISSION_STORAGE);
        } else {
            ActivityCompat.requestPermissions(ChatActivity.this,
                    new String[]{
                            Manifest.permission.CAMERA},
                    Constants.REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.showToast(this.getApplicationContext(), "权限被禁止，无法打开相机");
            }
        } else if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalleryPicker();
            } else {
                ToastUtil.showToast(this.getApplicationContext(), "权限被禁止，无法读取文件");
            }
        }
    }

    public void openCamera() {
        // Deleting the old file before capture means the file check in onActivityResult succeeds
        // only if the camera wrote a new photo, since the result code is not read there.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        File file = new File(cameraImagePath);
        if (file.exists()) {
            file.delete();
        }
        // The camera app gets a content Uri from FileProvider7 as EXTRA_OUTPUT and writes the
        // photo to cameraImagePath.
        Uri uri = FileProvider7.getUriForFile(this, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openGalleryPicker() {
        // Lets the user pick one image, with in-picker capture through the given file provider
        // authority; the result returns under Constants.MATISSE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    private void sendImageMessage(String imageUrl) {
        // Adds a local echo with the local file path and id -1, then the presenter compresses and
        // sends the image; onSendResult matches the echo by send time.
        long sendTime = System.currentTimeMillis();
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.setMsgType(1);
        chatMsgEntity.setImage(imageUrl);
        chatMsgEntity.setSendTime(sendTime);
        chatMsgEntity.setUserId(spConstant.getUserId());
        chatMsgEntity.setFriendId(friendId);
        chatMsgEntity.setSendAvatar(spConstant.getUserHead());
        chatMsgEntity.setMsgType(spConstant.getUserId());
        chatMsgEntity.setId(-1);
        chatAdapter.addMessage(chatMsgEntity);
        getPresenter().compressAndSendImage(chatMsgEntity);
        scrollToBottomDelayed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Constants.MATISSE_CHOOSE is the same request code passed as the last call in
        // openGalleryPicker; only the first picked path is sent.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                // 图片路径
                List<String> pathList = Matisse.obtainPathResult(data);
                if (pathList != null && pathList.size() > 0) {
                    sendImageMessage(pathList.get(0));
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // A camera result is accepted only when the file exists at cameraImagePath.
            File file = new File(cameraImagePath);
            if (file.exists()) {
                sendImageMessage(cameraImagePath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (inputMode.equals(MODE_KEYBOARD) || flFunction.getVisibility() == View.VISIBLE) {
            hideSoftKeyboard();
            if (flFunction.getVisibility() != View.GONE) {
                flFunction.setVisibility(View.GONE);
            }
            inputMode = MODE_NULL;
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (softKeyBoardListener != null)
            softKeyBoardListener.removeLayoutListener();
    }

    //页面
    @Override
    protected void onResume() {
        // Page analytics timing; onPause closes the span this call opens.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // The presenter receives whatever session is held at this point, including the local
        // placeholder built in onSessionLoaded.
        super.onStop();
        getPresenter().deleteSession(session);
    }
}
