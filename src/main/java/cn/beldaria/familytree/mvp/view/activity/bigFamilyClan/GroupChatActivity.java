/*
 * Runs a clan group chat screen for a family name taken from the intent. initData asks the
 * presenter for group info. showFamilyInfo fills the header, records the clan id and share avatar,
 * and requests the latest messages, which showLatestMessages puts in the list together with a row
 * of member avatars. Pulling down loads older messages placed before the first shown one, while
 * load-more reloads the latest. Typed text is added to the list at once and handed to the
 * presenter to send, and a successful send reloads the latest messages; bottom scrolling goes
 * through the base handler with a delay.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.GroupChatContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.presenter.bigFamilyClan.GroupChatPresenter;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan.GroupChatAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class GroupChatActivity
        extends BaseMvpActivity<GroupChatContract.PresenterImpl>
        implements GroupChatContract.ViewImpl,
        OnRefreshLoadMoreListener, CommonInputTextPopWindow.TextInputListener, GroupChatAdapter.GroupChatClickListener {

    /**
     * The message what code for the delayed scroll; onHandleMessage matches on it.
     */
    private final int scrollMessageWhat = 111;
    @BindView(R.id.iv_name_icon)
    ImageView ivNameIcon;
    @BindView(R.id.tv_name_sort)
    TextView tvNameSort;
    @BindView(R.id.tv_name_population)
    TextView tvNamePopulation;
    @BindView(R.id.ll_avatar)
    RelativeLayout llAvatar;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.srl_chat)
    SmartRefreshLayout srlChat;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private String familyName;
    /**
     * Stays 0 until showFamilyInfo receives name info with a non-zero id. Requests send it either
     * as a decimal string or as an int.
     */
    private int familyClanId;
    private String surname = "";
    /**
     * 转发朋友圈的预览图
     */
    private String avatarUrl;
    /**
     * Created on the first tap of the input view and reused on later taps.
     */
    private CommonInputTextPopWindow inputPopWindow;
    private GroupChatAdapter adapter;

    /**
     * Posts a scroll for 500 ms later instead of scrolling now, so newly set items can be laid out
     * first. When the list is empty it does nothing.
     */
    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            handler.sendEmptyMessageDelayed(scrollMessageWhat, 500L);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == scrollMessageWhat) {
            // The item count is read when the message is delivered, so items added during the
            // delay are included.
            rvChat.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected GroupChatContract.PresenterImpl createPresenter() {
        return new GroupChatPresenter(this, this);
    }

    @Override
    public void onSourceClick(String id, String type) {
        // News ids open the news detail; every other type opens TopicDetailActivity with the type
        // passed along. In both cases id must parse as a long.
        if (type.equals("news")) {
            IntentConstant.startNewsDetail(this, Long.parseLong(id));
        } else {
            startActivity(new Intent(this, TopicDetailActivity.class)
                    .putExtra("topic_id", Long.parseLong(id))
                    .putExtra("topic_type", type));
        }
    }

    @Override
    public void onSendSuccess(SendMsgResultEntity entity) {
        // Reloads with the same -1 argument the initial load uses, so the sent message comes back
        // from the server's list.
        getPresenter().loadLatestMsgs(familyClanId + "", -1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        int msgId;
        // Older messages are requested relative to the id of the first shown message, or with -1
        // when the list is empty.
        if (adapter.getItemCount() > 0) {
            msgId = adapter.getItem2(0).getId();
        } else {
            msgId = -1;
        }
        getPresenter().loadHistoryMsgs(familyClanId + "", msgId);
    }


    @Override
    public void showHistoryMessages(GroupChatMsgListEntity entity) {
        LogHelper.getInstance().log("请求成功：" + entity.getData().size());
        srlChat.finishRefresh();
        if (entity.getData().size() > 0) {
            // Older messages go in at the head. Scrolling to their count keeps the message that
            // was first in view; for example, after 20 older messages arrive, the old first
            // message sits at index 20.
            adapter.getItems().addAll(0, entity.getData());
            adapter.notifyDataSetChanged();
            rvChat.scrollToPosition(entity.getData().size());
        }
    }

    @Override
    protected void initData() {
        // The extra is assigned inside the test, so a missing or empty extra becomes the empty
        // string.
        if (TextUtils.isEmpty(familyName = getIntent().getStringExtra("family_name"))) {
            familyName = "";
        }
        adapter = new GroupChatAdapter(this, false);
        adapter.setClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvChat.setAdapter(adapter);
        rvChat.setLayoutManager(layoutManager);
        getPresenter().loadGroupInfo(familyName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.applyDefaultTranslucent(this);
        StatusBarUtil.applyStatusBarPadding(this, findViewById(R.id.ll_title));
        srlChat.setOnRefreshLoadMoreListener(this);
        srlChat.setRefreshHeader(new ClassicsHeader(this));
        srlChat.setRefreshFooter(new ClassicsFooter(this));
        ImageLoadMnanger.INSTANCE.loadImage(ivBg, "https://images.example/photos/common/20201022/ad655dda-c64d-4dd8-ac6e-8ccab8653dce.png!g50b");
        MobclickAgent.onEvent(this, "page_circle_group_chat");
    }

    @Override
    public void onShareClick() {
        scrollToBottom();
        getPresenter().sendHintMsg(familyClanId, 0L);
        showLoading("正在打开微信....");
        // The share runs on a pool thread; the loading indicator is dismissed, and any failure
        // shown as a toast, back on the UI thread.
        Runnable task = new Runnable() {

            @Override
            public void run() {
                String routePage = "/pages/index/index?familyName=" + familyName;
                String title = spConstant.getName() + "邀请您加入" + familyName + "氏圈";
                // avatarUrl is the clan avatar from showFamilyInfo and is still null if no clan
                // data has arrived.
                final boolean success = WxShareUtils.shareMiniProgram(getBaseContext(),
                        routePage, title, title, avatarUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!success) {
                            showToast("抱歉，发生未知错误");
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(task);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Both indicators are ended, since the failed request may have been a refresh or a
        // load-more.
        srlChat.finishRefresh();
        srlChat.finishLoadMore();

    }

    @OnClick({R.id.iv_back, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input:
                if (inputPopWindow == null) {
                    inputPopWindow = new CommonInputTextPopWindow(this, this);
                    // Limits input to 20 characters. Because the popup is created once, the limit
                    // is set only once.
                    inputPopWindow.setMaxLength(20);
                }
                inputPopWindow.showWithHint(tvNameSort,
                        "留言", "发送", "请输入你要发送的内容");
                break;
        }
    }

    @Override
    public void showFamilyInfo(BigFamilyBaseEntity entity) {
        FamilyNameInfoEntity familyNameInfoEntity = entity.getFamilyNameInfo();
        if (familyNameInfoEntity != null) {
            // A zero id is treated as no name info: the header and familyClanId are left as they
            // were.
            if (familyNameInfoEntity.getId() != 0) {
                ImageLoadMnanger.INSTANCE.loadImage(ivNameIcon, familyNameInfoEntity.getXingWhiteUrl());
                String sort = String.format("排名%s", familyNameInfoEntity.getRank());
                tvNameSort.setText(sort);
                String population = String.format("人口%s", familyNameInfoEntity.getNumberStr());
                tvNamePopulation.setText(population);
                surname = familyNameInfoEntity.getName();
                familyClanId = entity.getFamilyNameInfo().getFamilyClanId();
            }
        }
        FamilyClanEntity clanEntity = entity.getFamilyClan();
        if (clanEntity != null) {
            avatarUrl = clanEntity.getAvatar();
        }
        // The latest messages are requested even when no name info arrived, using familyClanId as it stands.
        getPresenter().loadLatestMsgs(familyClanId + "", -1);
    }

    @Override
    public void showLatestMessages(GroupChatMsgListEntity entity) {
        srlChat.finishLoadMore();
        adapter.setItems(entity.getData());
        scrollToBottom();
        // The loop walks backwards so removals do not shift indexes it has yet to visit. It
        // removes only the CircleImageView children added by an earlier call and leaves every
        // other child in place.
        for (int c = llAvatar.getChildCount() - 1; c >= 0; c--) {
            if (llAvatar.getChildAt(c) instanceof CircleImageView) {
                llAvatar.removeViewAt(c);
            }
        }
        if (entity.getAvatars() != null && entity.getAvatars().size() > 0) {
            int viewWith = DisplayUtil.dp2px(this, 28f);
            for (int i = 0; i < entity.getAvatars().size(); i++) {
                // This local variable shadows the field, so the share preview URL is left
                // untouched.
                String avatarUrl = entity.getAvatars().get(i).getAvatar();
                CircleImageView circleImageView = new CircleImageView(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWith, viewWith);
                layoutParams.alignWithParent = true;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                circleImageView.setLayoutParams(layoutParams);
                if (i > 0) {
                    // Each later avatar is pushed left from the right edge by (width − 15) px per
                    // step, so neighbours overlap by 15 px. For example, if 28 dp is 84 px, the
                    // third avatar (i = 2) gets a right margin of 138.
                    layoutParams.rightMargin = (viewWith - 15) * i;
                }
                ImageLoadMnanger.INSTANCE.loadImage(circleImageView, R.drawable.default_man_head,
                        R.drawable.default_man_head, avatarUrl);
                llAvatar.addView(circleImageView);
            }
        }
    }

    @Override
    public void onTextCommitted(String s, String message) {
        // The message is shown locally at once with id -1, the current time and the user's stored
        // name, id and head image, then passed to resendMsg.
        long timeStamp = System.currentTimeMillis();
        GroupChatMsgEntity msgEntity = new GroupChatMsgEntity();
        msgEntity.setContent(message);
        msgEntity.setUsername(spConstant.getName());
        msgEntity.setSendTime(timeStamp);
        msgEntity.setId(-1);
        msgEntity.setUserId(spConstant.getUserId());
        msgEntity.setFriendId(familyClanId + "");
        msgEntity.setAvatar(spConstant.getUserHead());
        adapter.addItem(msgEntity);
        scrollToBottom();
        getPresenter().resendMsg(msgEntity, 0L);
    }

    @Override
    public int getWindowMode() {
        return 0;
    }

    @Override
    public void onSendFail(String msg, GroupChatMsgEntity msgEntity) {
        // The echo added in onTextCommitted stays in the list; only a toast and a log entry report
        // the failure.
        showToast("发送失败," + msg);
        LogHelper.getInstance().log(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more requests the latest messages with the same -1 argument as the initial load.
        getPresenter().loadLatestMsgs(familyClanId + "", -1);
    }

    @Override
    public void onUserClick(int userId, String userName) {
        // Scrolls down, then passes the clan id and the tapped user's id to sendSystemMsg.
        scrollToBottom();
        getPresenter().sendSystemMsg(familyClanId, userId);
    }
}
