/*
 * Shows one family topic or news item: its HTML body in a WebView, the author and family details,
 * like and comment counts, and a paged list of comments. initData reads the extras and asks the
 * presenter for the detail. onTopicDetailLoaded then fills the views and the share data, resets
 * paging and requests the first comment page. Presenter callbacks update the views, and each one
 * finishes a refresh or load-more that is still running. Share, delete, pin, repost, reply and
 * comment input go through popups and child activities, and onActivityResult merges their results
 * back into the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.TopicDetailContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.PubTopicTransferEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.model.topic.ShareEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicDetailEntity;
import cn.beldaria.familytree.mvp.presenter.topic.TopicDetailPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendSelectActivity;
import cn.beldaria.familytree.mvp.view.adapter.topic.TopicCommentAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.popwindow.TopicSharePopWindow;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.vellebex.android.socialsdk.share.qq.QQShareProxy;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicDetailActivity extends BaseMvpActivity<TopicDetailContract.PresenterImpl> implements TopicDetailContract.ViewImpl, TopicCommentAdapter.CommentListener, OnLoadMoreListener, CommonVerticalSelectPopWindow.ItemClickListener
        , CommonRemindPopWindow.RemindClickListener, TopicSharePopWindow.TopicSharePopCallBack, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;
    @BindView(R.id.wv_topic_detail)
    WebView wvTopicDetail;
    @BindView(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_author_avatar)
    CircleImageView ivAuthorAvatar;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.ll_user_rank)
    LinearLayout llUserRank;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.iv_author_vip)
    ImageView ivAuthorVip;
    @BindView(R.id.tv_topic_time)
    TextView tvTopicTime;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.iv_bottom_share)
    ImageView ivBottomShare;
    @BindView(R.id.rl_bottom_share)
    RelativeLayout rlBottomShare;
    @BindView(R.id.iv_bottom_comment)
    ImageView ivBottomComment;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tvBottomCommentCount;
    @BindView(R.id.rl_bottom_comment)
    RelativeLayout rlBottomComment;
    @BindView(R.id.iv_bottom_zan)
    ImageView ivBottomZan;
    @BindView(R.id.tv_bottom_zan_count)
    TextView tvBottomZanCount;
    @BindView(R.id.rl_bottom_zan)
    RelativeLayout rlBottomZan;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.iv_click_zan)
    ImageView ivClickZan;
    @BindView(R.id.tv_pub_family_clan)
    TextView tvPubFamilyClan;
    @BindView(R.id.tv_explore_data)
    TextView tvExploreData;
    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_start_comment)
    TextView tvStartComment;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_join_fc)
    RelativeLayout rlJoinFc;
    @BindView(R.id.iv_fc_avatar)
    ImageView ivFcAvatar;
    @BindView(R.id.tv_fc_name)
    TextView tvFcName;
    @BindView(R.id.tv_user_and_topic_count)
    TextView tvUserAndTopicCount;
    /**
     * Set from the family's site id (true when it is greater than zero) and passed on when the
     * family name is tapped.
     */
    private boolean hasSite;

    /**
     * The comment last tapped or replied to, which is sent to the comment detail screen as
     * "comment_data".
     */
    private CommentEntity selectedComment;
    /**
     * Filled only for non-news items; while it is empty, tapping the author avatar does nothing.
     */
    private String authorUserId;

    /**
     * Created in initData and filled in onTopicDetailLoaded; every share handler reads its title,
     * description, avatar and link from here.
     */
    private ShareEntity shareEntity;
    private CommonVerticalSelectPopWindow operatePopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private TopicCommentAdapter commentAdapter;
    /**
     * Replaced in initData by the "topic_id" extra, which defaults to 0; a value of 0 closes the
     * screen.
     */
    private long topicId = -1;
    /**
     * First holds the "topic_type" extra, which may be null, then the type from the loaded detail;
     * onReprintResult compares it with "essay".
     */
    private String topicType = "talk";
    private boolean isNews = false;
    private long familyId = -1;
    private String familyName = "";
    private String familySurname = "";
    /**
     * True while the join-family banner is shown; the scroll listener does nothing while it is
     * false.
     */
    private boolean needJoinFamily = false;
    private long appId = 0;
    private String topicState = "";
    /**
     * Kept locally and flipped on each successful pin toggle, so the share popup shows the right
     * pin label without reloading.
     */
    private boolean isTop = false;
    private boolean isLiked = false;
    private int likeCount = 0;
    /**
     * A permission string from the presenter or the family's authority; delete rights are found by
     * a substring check for "state_delete".
     */
    private String permission = "";
    private boolean isAuthor = false;
    private boolean hasVideo = false;
    /**
     * Flat adapter position recorded by onOperate before its popup opens, then read by the popup
     * callbacks to find the comment to delete or report.
     */
    private int clickedCommentPosition = -1;
    /**
     * Zero-based comment page number: reset to 0 before a first-page load, raised by onLoadMore,
     * and lowered again when a load-more fails.
     */
    private int pageIndex = 0;
    private final int pageSize = 10;
    private TopicSharePopWindow sharePopWindow;
    /**
     * This tag and the next one go to the confirm popup and come back in onRightClick to tell
     * which deletion was confirmed.
     */
    private final String deleteTopicAction = "delete_topic";
    private final String deleteCommentAction = "delete_comment";
    private int commentCount = 0;
    private String firstImageUrl = "";

    /**
     * Set from the "topic_comment_list" extra; when true, initData posts a delayed message that
     * scrolls down to the comments.
     */
    private boolean openedFromCommentList = false;
    /**
     * Set once a topic edit returns OK, so back navigation reports RESULT_OK and the caller can
     * reload.
     */
    private boolean needResultRefresh = false;
    /**
     * The message code that handleMessage answers by scrolling to the comment list.
     */
    private final int scrollMessageWhat = 99;


    /**
     * The enabled state of the three like views carries isLiked, so their drawables and text can
     * show the liked look; both counters show likeCount.
     */
    private void refreshLikeView() {
        tvZanCount.setEnabled(isLiked);
        ivBottomZan.setEnabled(isLiked);
        ivClickZan.setEnabled(isLiked);
        tvZanCount.setText(isLiked ? (likeCount + "") : ("" + likeCount));
        tvBottomZanCount.setText(isLiked ? (likeCount + "") : ("" + likeCount));
    }

    @Override
    public void onCommentLikeResult(boolean success, int position, String msg) {
        if (success) {
            CommentEntity item = commentAdapter.getItem2(position);
            // Inverts the comment's current like state: an item with isLike 1 and likeTimes 5
            // becomes isLike 0 and likeTimes 4, while isLike 0 and 5 becomes 1 and 6.
            int action = (item.getIsLike() > 0) ? 0 : 1;
            int originCount = item.getLikeTimes();
            originCount = (action != 0 ? (originCount + 1) : (originCount - 1));
            item.setLikeTimes(originCount);
            item.setIsLike(action);
            // Only this row is redrawn; the position is the flat adapter position passed to
            // likeComment.
            commentAdapter.notifyItemChanged(position);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Reports the share event, then builds the mini-program share on a pool thread. The path
     * carries newsId for news and stateId for topics, plus the family id.
     */
    @Override
    public void onShareWx() {
        if (isNews) {
            getPresenter().reportAction("click_jzq_new_fenxiang", "", topicId + "", "", spConstant.getUserId());
        } else {
            getPresenter().reportAction("click_jzq_topic_fenxiang", "", topicId + "", "", spConstant.getUserId());
        }
        showLoading("正在打开微信....");
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String shareUrl = isNews ? ("/v1/talkDetails/talkDetails?newsId=" + topicId + "&familyClanId=" + familyId) : ("/v1/talkDetails/talkDetails?stateId=" + topicId + "&familyClanId=" + familyId);
                String shareTitle = shareEntity.getTitle();
                // Falls back to the title when the description is empty. Longer text is cut to 50
                // characters plus "...": an 80-character description becomes 53 characters.
                String shareDesc = TextUtils.isEmpty(shareEntity.getDesc()) ? shareEntity.getTitle() : shareEntity.getDesc();
                if (shareDesc.length() > 50) {
                    shareDesc = shareDesc.substring(0, 50) + "...";
                }
                // Holds the first image from the loaded detail, or stays empty when the item has
                // no images.
                String shareImageUrl = firstImageUrl;
                boolean isShareSuccess = WxShareUtils.shareMiniProgramInvite(getBaseContext(), shareUrl, shareTitle, shareDesc, shareImageUrl);
                hideLoading();
                if (!isShareSuccess) {
                    showToast("抱歉，发生未知错误");
                }
            }
        });
    }

    /**
     * Reports the share event and opens the friend picker; the ACTIVITY_FRIEND_SELECT branch of
     * onActivityResult then sends the topic into a chat with the chosen friend.
     */
    @Override
    public void onSharePoster() {
        if (isNews) {
            getPresenter().reportAction("click_jzq_new_fenxiang", "", topicId + "", "", spConstant.getUserId());
        } else {
            getPresenter().reportAction("click_jzq_topic_fenxiang", "", topicId + "", "", spConstant.getUserId());
        }
        Intent intent = new Intent(this, FriendSelectActivity.class);
        intent.putExtra("title", "分享给亲友");
        startActivityForResult(intent, IntentConstant.ACTIVITY_FRIEND_SELECT);
    }

    /**
     * On success, writes the topic id and type "deleted" into the intent that started this screen
     * and returns it as the result, so the caller can drop the item.
     */
    @Override
    public void onTopicDeleted(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            showToast("删除成功");
            getIntent().putExtra("topic_id", topicId);
            getIntent().putExtra("type", "deleted");
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else {
            showToast(message);
        }
    }

    /**
     * Shares the title, description, link and family avatar through QQShareProxy; errors and
     * cancels show a toast, and completion shows nothing.
     */
    @Override
    public void onShareQzone() {
        LogHelper.getInstance().log("share to qq zone");
        QQShareProxy.shareToQZone(this, "YOUR_QQ_APP_ID", shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getLinkUrl(), shareEntity.getShareAvatar(),
                new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {
                        showToast(uiError.errorMessage);

                    }

                    @Override
                    public void onCancel() {
                        showToast("分享取消");

                    }
                });
    }

    /**
     * Called by the confirm button of the remind popup, with the tag given when it was shown. A
     * comment delete uses clickedCommentPosition, and the presenter reports back to
     * onCommentDeleted with that same position.
     */
    @Override
    public void onRightClick(String content) {
        if (content.equals(deleteCommentAction)) {
            getPresenter().deleteComment(familyId, commentAdapter.getItem2(clickedCommentPosition).getId(), clickedCommentPosition);
        } else if (content.equals(deleteTopicAction)) {
            showLoading("删除中...");
            getPresenter().deleteTopic(familyId, topicId);

        }
    }

    /**
     * Both arguments are flat adapter positions. The reply row goes as "comment_data", and the
     * first-level comment supplies the parent id and user name.
     */
    @Override
    public void onReply(int firstLevelPosition, int secondLevelPosition) {
        selectedComment = commentAdapter.getItem2(secondLevelPosition);
        startActivityForResult(new Intent(this, TopicCommentDetailActivity.class).putExtra("family_id", familyId)
                .putExtra("permission", permission).putExtra("topic_id", topicId).putExtra("parent_comment_id", commentAdapter.getItem2(firstLevelPosition).getId()).putExtra("user_name", commentAdapter.getItem2(firstLevelPosition).getUsername())
                .putExtra("comment_data", selectedComment).putExtra("news_type", isNews), IntentConstant.ACTIVITY_COMMENT_DETAIL);
    }

    /**
     * The result comes back in onTopResult, which hides the loading dialog and flips isTop.
     */
    @Override
    public void onTopToggle() {
        showLoading("操作中...");
        getPresenter().toggleTop(familyId, topicId);
    }

    /**
     * Asks the presenter to parse the topic for editing; onReprintResult hides the loading dialog
     * and opens the editor.
     */
    @Override
    public void onPublish() {
        getPresenter().reprintTopic((int) topicId);
        showLoading("解析中...");
    }

    /**
     * Shares the same web page data as the QQ paths; the last argument of shareWebPage is false
     * here.
     */
    @Override
    public void onShareWxCircle() {
        if (isNews) {
            getPresenter().reportAction("click_jzq_new_fenxiang", "", topicId + "", "", spConstant.getUserId());
        } else {
            getPresenter().reportAction("click_jzq_topic_fenxiang", "", topicId + "", "", spConstant.getUserId());
        }
        LogHelper.getInstance().log("share to wx circle:" + shareEntity.toString());
        WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getShareAvatar(), shareEntity.getLinkUrl(), false);
    }

    @Override
    public void onLiked(boolean isSuccess, CommentOperateEntity data, String message) {
        if (isSuccess) {
            // The assignment flips isLiked and then tests the new value: with isLiked false and
            // likeCount 3, it becomes true and 4.
            if (isLiked = !isLiked) {
                likeCount++;
            } else {
                likeCount--;
            }
        } else {
            showToast(message);
        }
        // Runs on failure too, so the like views always match the fields even when nothing
        // changed.
        refreshLikeView();
    }

    @Override
    protected void handleMessage(Message msg) {
        // rvComment.getY() is its offset inside its parent, so this brings the top of the comment
        // list to the top of the scroll view.
        if (msg.what == scrollMessageWhat) {
            nestedScrollView.scrollTo(0, (int) rvComment.getY());
        }
    }

    /**
     * Pull-to-refresh reloads only the detail; onTopicDetailLoaded then resets pageIndex and
     * requests the first comment page again.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isNews) {
            getPresenter().getTopicDetail(topicId);
        } else {
            getPresenter().fetchTopicDetail(topicId);
        }
    }

    /**
     * Callback of the comment action popup. It matches on the shown labels, so these strings must
     * equal those set in onOperate.
     */
    @Override
    public void onItemClick(String tag, int position, String content) {
        if (content.equals("删除")) {
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
            }
            remindPopWindow.showWithTextsAndTag(tvAuthorName, "确认删除此条评论?",
                    "取消", "确认", deleteCommentAction);
        } else if (content.equals("举报")) {
            // These locals shadow the fields of the same names so the report text can be assembled
            // from them.
            long familyId = TopicDetailActivity.this.familyId;
            long topicId = TopicDetailActivity.this.topicId;
            int commentId = commentAdapter.getItem2(clickedCommentPosition).getId();
            String title = commentAdapter.getItem2(clickedCommentPosition).getContent();
            // The report is sent as text through logTopicView, and the success toast appears
            // without waiting for any reply.
            getPresenter().logTopicView("举报:\n家族圈ID:" + familyId + "\n话题/新闻ID:" + topicId + "\n评论ID:" + commentId
                    + "\n标题/内容:" + title);
            showToast("举报成功，请耐心等待结果");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_topic_detail;
    }

    /**
     * Reads the launch extras and decides between the news and topic request paths. isNews is true
     * only when "topic_type" is exactly "news".
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getLongExtra("topic_id", 0L);
            topicType = intent.getStringExtra("topic_type");
            appId = intent.getLongExtra("app_id", 0L);
            isNews = !TextUtils.isEmpty(topicType) && topicType.equals("news");
            openedFromCommentList = intent.getBooleanExtra("topic_comment_list", false);
            if (openedFromCommentList) {
                // Waits 2000 ms so the detail and comments have time to lay out before the scroll.
                handler.sendEmptyMessageDelayed(scrollMessageWhat, 2000);
            }
            if (isNews) {
                MobclickAgent.onEvent(this, "page_news_detail");
            } else {
                MobclickAgent.onEvent(this, "page_topic_detail");
            }
        }
        // A missing "topic_id" extra reads as 0, so the screen closes before any request is made.
        if (topicId == 0L) {
             showToast("参数异常");
            finish();
            return;
        }
        commentAdapter = new TopicCommentAdapter(this, this);
        // With vertical scrolling off, the list lays out all its rows and scrolls together with
        // the outer NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvComment.setLayoutManager(layoutManager);
        rvComment.setAdapter(commentAdapter);
        shareEntity = new ShareEntity();

        if (!isNews) {
            getPresenter().fetchTopicDetail(topicId);
            tvTitle.setText("家族话题");
        } else {
            getPresenter().getTopicDetail(topicId);
            tvTitle.setText("家族资讯");
        }
        // Three specific topic types replace the generic title with the type text itself.
        if (!TextUtils.isEmpty(topicType) && (topicType.equals("家族源流") || topicType.equals("字辈堂号") || topicType.equals("家族祖训"))) {
            tvTitle.setText(topicType);
        }
    }

    @Override
    protected TopicDetailContract.PresenterImpl createPresenter() {
        return new TopicDetailPresenter(this, this);
    }

    /**
     * The adapter may pass several URLs joined by commas. For "a,b,c" and index 1, the browser
     * opens on "b" with all three available.
     */
    @Override
    public void onImageClick(String url, int index) {
        ArrayList<String> images = new ArrayList<>();
        if (url.contains(",")) {
            String[] multiImages = url.split(",");
            Collections.addAll(images, multiImages);
        } else {
            images.add(url);
        }
        ImageBrowseActivity.launchWithImages(this, images, index);

    }

    /**
     * Only asks for confirmation; the deletion itself starts in onRightClick with the
     * deleteTopicAction tag.
     */
    @Override
    public void onDelete() {
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
        }
        remindPopWindow.showWithTextsAndTag(tvAuthorName, "确认删除?",
                "取消", "确认", deleteTopicAction);
    }

    @Override
    public void onTopResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            // Flips the local pin flag first, then shows the toast that matches the new state.
            if (isTop = !isTop) {
                showToast("置顶成功");
            } else {
                showToast("取消置顶成功");
            }
        } else {
            showToast(message);
        }
    }

    /**
     * Shrinks the join-family banner while it is visible. At scrollY 50 or less the counts line
     * shows with dp_9 padding, and at 300 or more it hides with no padding.
     */
    @Override
    protected void initListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!needJoinFamily) {
                    return;
                }
                if (scrollY <= 50) {
                    // Between 51 and 300 nothing changes, which keeps the banner from flickering.
                    // The visibility checks stop padding from being reset on every scroll event.
                    if (tvUserAndTopicCount.getVisibility() != View.VISIBLE) {
                        tvUserAndTopicCount.setVisibility(View.VISIBLE);
                        int padding = (int) getResources().getDimension(R.dimen.dp_9);
                        rlJoinFc.setPadding(0, padding, 0, padding);
                    }
                } else if (scrollY >= 300) {
                    if (tvUserAndTopicCount.getVisibility() != View.GONE) {
                        tvUserAndTopicCount.setVisibility(View.GONE);
                        rlJoinFc.setPadding(0, 0, 0, 0);
                    }
                }

            }
        });
    }

    /**
     * The cancel button only closes the popup; remindPopWindow has already been created by
     * whichever method showed it.
     */
    @Override
    public void onLeftClick(String tag) {
        remindPopWindow.dismiss();
    }

    @Override
    public void onReprintResult(ReprintResultEntity data) {
        hideLoading();
        // Code 0 means the topic was parsed. Its title is replaced by the one shown on screen
        // before the editor is opened.
        if (data.getCode() == 0) {
            data.setTitle(tvTopicTitle.getText().toString());
            // "essay" topics open the simple editor with the family id cast to int, and the others
            // open the full editor with the long id. Both report to ACTIVITY_TOPIC_MODIFY, which
            // reloads this screen.
            if (topicType.equals("essay")) {
                startActivityForResult(new Intent(this, PubSimpleTopicActivity.class).putExtra("family_id", (int) familyId).putExtra("family_name", familyName)
                        .putExtra("app_id", appId).putExtra("topic_id", topicId).putExtra("topic_state", topicState)
                        .putExtra("topic_data", data), IntentConstant.ACTIVITY_TOPIC_MODIFY);
            } else {
                startActivityForResult(new Intent(this, NewPubTopicActivity.class).putExtra("family_id", familyId).putExtra("family_name", familyName)
                        .putExtra("app_id", appId).putExtra("topic_id", topicId).putExtra("topic_state", topicState)
                        .putExtra("topic_data", data), IntentConstant.ACTIVITY_TOPIC_MODIFY);
            }
        } else {
            ToastUtil.showShortToast(this, data.getMessage());
        }
    }

    /**
     * Configures the WebView that shows the topic HTML. JavaScript and DOM storage are enabled,
     * and media may play without a user gesture.
     */
    @Override
    protected void initView() {
        WebSettings settings = wvTopicDetail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        wvTopicDetail.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvTopicDetail.getSettings().setDomStorageEnabled(true);
        // Mixed content compatibility mode is only set on API levels above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvTopicDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvTopicDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, a script collects the src of every img and makes each
                // image call imagelistener.openImage with its own src and the full list.
                super.onPageFinished(view, url);
                //添加点击图片放大支持
                wvTopicDetail.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        " var array=new Array(); " +
                        " for(var j=0;j<objs.length;j++){ " +
                        "   array[j]=objs[j].src; " +
                        "}" +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "          window.imagelistener.openImage(this.src,array);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of continuing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open is handed to an H5 detail screen; returning
                // true keeps the WebView from navigating itself.
                IntentConstant.startJiBaiH5Detail(TopicDetailActivity.this, url);
                return true;
            }
        });
        wvTopicDetail.getSettings().setBlockNetworkImage(false);
        wvTopicDetail.getSettings().setSupportZoom(true);//支持缩放
        wvTopicDetail.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);
        wvTopicDetail.setDrawingCacheEnabled(true);

        // The name "imagelistener" must match the object the injected script calls in
        // onPageFinished.
        wvTopicDetail.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
        //设置大字体适配
        if (spConstant.isTextSizeLarge()) {
            // When the large text setting is on, the body is zoomed to 130 percent instead of 100.
            settings.setTextZoom(130);
        } else {
            settings.setTextZoom(100);
        }

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (smartRefreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // Both finish calls are made because the failed request may have come from either a
        // refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void onApplyResult(ApplyFamilyCiclerEntity data) {
        // A state other than these three shows no toast. The banner is hidden in every case, and
        // needJoinFamily goes false so the scroll listener stops.
        switch (data.getContent().getState()) {
            case "accept":
                showToast("恭喜你成为家族的一员");
                break;
            case "refuse":
                showToast("管理员拒绝了你的加入");
                break;
            case "pending":
                showToast("请耐心等待家族管理员审核");
                break;
        }
        rlJoinFc.setVisibility(View.GONE);
        needJoinFamily = false;
    }

    @Override
    public void onShareQq() {
        if (isNews) {
            getPresenter().reportAction("click_jzq_new_fenxiang", "", topicId + "", "", spConstant.getUserId());
        } else {
            getPresenter().reportAction("click_jzq_topic_fenxiang", "", topicId + "", "", spConstant.getUserId());
        }
        LogHelper.getInstance().log("share to qq:" + shareEntity.getLinkUrl());
        QQShareProxy.shareToQQ(this, "YOUR_QQ_APP_ID", shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getLinkUrl(), shareEntity.getShareAvatar(), getResources().getString(R.string.app_name),
                new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                        showToast(uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        showToast("分享取消");
                    }
                });
    }

    /**
     * Called from a comment row's more button with its flat adapter position.
     */
    @Override
    public void onOperate(int position) {
        if (operatePopWindow == null) {
            operatePopWindow = new CommonVerticalSelectPopWindow(this, this);
        }
        // Parsed as (permission contains "state_delete") or (comment author is the current user).
        // A user with an empty permission can still delete their own comment.
        boolean hasDeletePermission = (!TextUtils.isEmpty(permission) && permission.contains("state_delete") || spConstant.getUserId().equals(commentAdapter.getItem2(position).getUserId()));
        operatePopWindow.showWithTag(tvAuthorName, "");
        // Stored for the popup callbacks, which run after this method has returned.
        clickedCommentPosition = position;
        if (hasDeletePermission) {
            operatePopWindow.setItemsArray("删除", "举报");
        } else {
            operatePopWindow.setItemsArray("举报");
        }

    }

    /**
     * Opens the comment detail screen for the tapped row; an OK result reloads the first comment
     * page.
     */
    @Override
    public void onItemClick(int position) {
        selectedComment = commentAdapter.getItem2(position);
        startActivityForResult(new Intent(this, TopicCommentDetailActivity.class).putExtra("family_id", familyId)
                .putExtra("permission", permission).putExtra("topic_id", topicId).putExtra("comment_data", selectedComment).putExtra("news_type", isNews), IntentConstant.ACTIVITY_COMMENT_DETAIL);
    }

    /**
     * Receives both the first load and later reloads from refresh or edits. A failure shows a
     * toast and closes the screen.
     */
    @Override
    public void onTopicDetailLoaded(boolean isSuccess, TopicDetailEntity data) {
        smartRefreshLayout.finishRefresh();
        if (isSuccess) {
            // An item in state "deleted" closes the screen at once, and nothing is filled in.
            if (data.getStates().getState().equals("deleted")) {
                showToast("抱歉，该文章已经被删除");
                finish();
                return;
            }
            FamilyClanEntity familyClanEntity = data.getFamilyClan();
            familyId = familyClanEntity.getId();
            familyName = familyClanEntity.getName();
            familySurname = familyClanEntity.getFamilyName();
            hasSite = familyClanEntity.getSiteId() > 0;
            // The banner shows unless isJoin is "accept" or "pending": an empty value or "refuse"
            // shows it.
            needJoinFamily = TextUtils.isEmpty(data.getIsJoin()) || (!data.getIsJoin().equals("accept") && !data.getIsJoin().equals("pending"));
            if (!needJoinFamily) {
                rlJoinFc.setVisibility(View.GONE);
            } else {
                rlJoinFc.setVisibility(View.VISIBLE);
                String avatarUrl = familyClanEntity.getAvatar();
                ImageLoadMnanger.INSTANCE.loadDefaultImage(ivFcAvatar, UpYunConstants.applyStyle(avatarUrl, UpYunConstants.styleSquare));
                tvFcName.setText(familyClanEntity.getName());
                String userAndTopicCount = String.format("%s成员 · %s话题", familyClanEntity.getMemberNumber() + "", familyClanEntity.getThemeNumber() + "");
                tvUserAndTopicCount.setText(userAndTopicCount);
            }
            // Replaces any permission that was set earlier through setPermission with the family's
            // authority.
            permission = familyClanEntity.getAuthority();
            TopicDetailEntity.StatesBean stateEntity = data.getStates();
            if (!TextUtils.isEmpty(stateEntity.getTitle())) {
                tvTopicTitle.setText(stateEntity.getTitle());
                tvTopicTitle.setVisibility(View.VISIBLE);
            } else {
                tvTopicTitle.setVisibility(View.GONE);
            }
            topicState = stateEntity.getState();
            isAuthor = spConstant.getUserId().equals(stateEntity.getUserId());
            // Counts as video when the HTML body contains a closing video tag; the share popup
            // uses this flag.
            hasVideo = !TextUtils.isEmpty(data.getStates().getContent()) && data.getStates().getContent().contains("</video>");
            if (!isNews) {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAuthorAvatar, stateEntity.getAvatar());
                if (!TextUtils.isEmpty(stateEntity.getUserRole())) {
                    authorUserId = stateEntity.getUserId();
                    // Shown as "name·role". The span greys the text from the dot to the end, so
                    // the name keeps its normal color.
                    String originName = String.format("%s·%s", stateEntity.getUsername() + "", stateEntity.getUserRole());
                    SpannableString spannableNick = new SpannableString(originName);
                    spannableNick.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), originName.indexOf("·"), originName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAuthorName.setText(spannableNick);
                } else {
                    String name = stateEntity.getUsername();
                    tvAuthorName.setText(name);
                    authorUserId = stateEntity.getUserId();
                }

                tvUserRank.setText(stateEntity.getUserRank() + "");
                ivAuthorVip.setVisibility(View.INVISIBLE);
                tvTopicTime.setText(stateEntity.getStringDateTime());
            } else {
                rlAuthorInfo.setVisibility(View.GONE);
            }
            likeCount = stateEntity.getLikeTimes();
            isLiked = data.getStates().isLikes();
            if (!TextUtils.isEmpty(data.getStates().getImages())) {
                // Only the first entry of the comma-joined image list is kept, for the
                // mini-program share picture.
                firstImageUrl = data.getStates().getImages().split(",")[0];
            }
            refreshLikeView();
            isTop = stateEntity.getTop() > 0;
            commentCount = stateEntity.getCommentTimes();
            tvBottomCommentCount.setText(commentCount + "");
            tvCommentTitle.setText("（" + commentCount + "）");
            tvPubFamilyClan.setText(familyName + " · ");
            String exploreCountString = String.format("%s浏览 · %s评论", stateEntity.getViewTimes() + "", commentCount + "");
            tvExploreData.setText(exploreCountString);
            String content = stateEntity.getContent();
            if (null != content) {
                // Image sources that start at "/public" are made absolute so they resolve under
                // the null base URL used below.
                if (content.contains("src=\"/public")) {
                    content = content.replace("src=\"/public", "src=\"http://webhost.example/public");
                }
                // The style block keeps images and tables no wider than the WebView.
                String styledHtml = "<head><style>img{max-width:100% !important;} table{max-width:100% !important;}</style></head>" + content;
                wvTopicDetail.loadDataWithBaseURL(null, styledHtml, "text/html", "UTF-8", null);
            }
            topicType = stateEntity.getType();
            // With no title, the share title becomes the author's name followed by a fixed suffix.
            String shareTitle = TextUtils.isEmpty(stateEntity.getTitle()) ? (stateEntity.getUsername() + "的随笔") : stateEntity.getTitle();
            shareEntity.setTitle(shareTitle);
            shareEntity.setDesc(stateEntity.getContentText());
            shareEntity.setShareAvatar(familyClanEntity.getAvatar());
            shareEntity.setTopicType(topicType);
            String normalLinkUrl = "https://m.clan-portal.example/jzq/" + topicId + "/topic.html";
            String newsUrl = getIntent().getStringExtra("topic_url");
            // News uses the "topic_url" extra as its link, and topics use a link built from
            // topicId.
            String shareUrl = isNews ? newsUrl : normalLinkUrl;
            shareEntity.setLinkUrl(shareUrl);
            // Each detail load restarts comments at page 0; onCommentListLoaded clears the old
            // rows when that page arrives with data.
            pageIndex = 0;
            if (!isNews) {
                getPresenter().loadMoreComments(topicId, -1L, pageIndex, pageSize);
            } else {
                getPresenter().getTopicComments(topicId, -1L, pageIndex, pageSize);

            }
            getPresenter().loadFamilyClanData(familyId);
        } else {
            showToast("网络异常");
            finish();
        }

    }

    /**
     * The row is marked deleted and redrawn, not removed, so the flat positions of all other rows
     * stay valid.
     */
    @Override
    public void onCommentDeleted(boolean isSuccess, int position) {
        if (isSuccess) {
            showToast("删除成功");
            commentAdapter.getItem2(position).setDelete(1);
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new comment is appended at the end, the list scrolls to it, and the counters show the
        // increased count.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_COMMENT_INPUT) {//添加评论成功
            CommentEntity entity = (CommentEntity) data.getSerializableExtra("comment_data");
            commentAdapter.addItem(entity);
            rvComment.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
            updateCommentCount(++commentCount);
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_COMMENT_DETAIL) {
            // Replies may have changed inside the detail screen, so the first comment page is
            // loaded again.
            pageIndex = 0;
            if (!isNews) {
                getPresenter().loadMoreComments(topicId, -1L, pageIndex, pageSize);
            } else {
                getPresenter().getTopicComments(topicId, -1L, pageIndex, pageSize);

            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_FRIEND_SELECT) {//选中朋友

            if (null != data) {
                String userId = data.getStringExtra("user_id");
                String userName = data.getStringExtra("user_name");
                String userAvatar = data.getStringExtra("user_avatar");
                if (!TextUtils.isEmpty(userId)) {
                    // The description sent to chat is cut to 50 characters with no ellipsis,
                    // unlike the mini-program share.
                    String shareDesc = shareEntity.getDesc().length() > 50 ? shareEntity.getDesc().substring(0, 50) : shareEntity.getDesc();
                    PubTopicTransferEntity transferData = new PubTopicTransferEntity();
                    transferData.setId(topicId);
                    transferData.setContent(shareDesc);
                    transferData.setTopicType(topicType);
                    transferData.setTitle(shareEntity.getTitle());
                    // The topic travels to the chat as a JSON string made by Gson.
                    startActivity(new Intent(this, ChatActivity.class).putExtra("user_id", userId).
                            putExtra("user_avatar", userAvatar).putExtra("topic_data", new Gson().toJson(transferData))
                            .putExtra("user_name", userName));
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_TOPIC_MODIFY) {
            // Reloads the edited item and marks the screen so leaving it returns RESULT_OK.
            needResultRefresh = true;
            if (isNews) {
                getPresenter().getTopicDetail(topicId);
            } else {
                getPresenter().fetchTopicDetail(topicId);
            }
        }
    }

    /**
     * Sets the same result as the back button in onViewClicked before closing.
     */
    @Override
    public void onBackPressed() {
        if (needResultRefresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }


    /**
     * Object exposed to page scripts under the name "imagelistener"; it keeps the context used to
     * start the image browser.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from the WebView's script, not on the UI thread. The tapped image's index is the
         * last position whose URL equals img, and it stays 0 if none match.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imageurls) {
            ArrayList<String> str = new ArrayList<>();
            int currentindex = 0; //选中第几个图片

            for (int i = 0; i < imageurls.length; i++) {
                str.add(imageurls[i]);
                if (imageurls[i].equals(img)) {
                    currentindex = i;
                }
            }

            ImageBrowseActivity.startWithImages(context, str, currentindex);

        }
    }


    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCommentListLoaded(CommentListEntity data) {
        // Ends any load-more, and the row list changes only when the reply has code 0 and a
        // non-empty list. An empty or failed page leaves the current rows as they are.
        smartRefreshLayout.finishLoadMore();
        if (data.getCode() == 0 && data.getData() != null) {
            List<CommentEntity> entityList = data.getData();
            if (entityList.size() > 0) {
                // Rows are cleared only when page 0 arrives with data, so a refreshed page 0
                // replaces the list while later pages append.
                if (pageIndex == 0) {
                    commentAdapter.clearItems();
                }
                // Flattens the two levels: A with replies a1 and a2, then B, becomes A, a1, a2, B,
                // with the child flag set only on the replies. Adapter callbacks use positions in
                // this flat list.
                List<CommentEntity> allComments = new ArrayList<>();
                for (CommentEntity firstLevelEntity : entityList) {
                    firstLevelEntity.setChild(false);
                    allComments.add(firstLevelEntity);
                    if (firstLevelEntity.getReplyList() != null && firstLevelEntity.getReplyList().size() > 0) {
                        for (CommentEntity secondLevelEntity : firstLevelEntity.getReplyList()) {
                            secondLevelEntity.setChild(true);
                            allComments.add(secondLevelEntity);
                        }
                    }
                }

                commentAdapter.addItems(allComments);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_operation, R.id.rl_bottom_share, R.id.rl_bottom_comment, R.id.rl_bottom_zan, R.id.ll_click_zan, R.id.tv_start_comment, R.id.iv_author_avatar,
    R.id.tv_join_fc,R.id.tv_pub_family_clan})
    public void onViewClicked(View view) {
        // Handles every clickable view bound in the annotation above through one switch on the
        // view id.
        switch (view.getId()) {
            case R.id.tv_pub_family_clan:
                IntentConstant.startFamilyClanByType(this, hasSite, (int) familyId, familySurname);
                break;
            case R.id.tv_join_fc:
                getPresenter().applyJoinFamily(familyId);
                break;
            case R.id.iv_author_avatar:
                if (!TextUtils.isEmpty(authorUserId)) {
                    IntentConstant.startUserMainPage(this, authorUserId);
                }
                break;
            case R.id.iv_back:
                if (needResultRefresh) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_operation:
            case R.id.rl_bottom_share:
                // The share popup is built once, so its button visibility is fixed from the values
                // at the first tap; only the pin label is refreshed on each show.
                if (sharePopWindow == null) {
                    sharePopWindow = new TopicSharePopWindow(this, this, "-家族圈话题id：" + topicId);
                    sharePopWindow.setButtonsVisibility(isNews, permission, isAuthor, hasVideo);
                }
                sharePopWindow.setTopText(isTop);
                sharePopWindow.showAt(tvAuthorName);
                break;
            case R.id.ll_click_zan:
            case R.id.rl_bottom_zan:
                // News items call unlikeTopic and topics call likeTopic; both results come back to
                // onLiked, which flips the like state.
                if (isNews) {
                    getPresenter().unlikeTopic(topicId);
                } else {
                    getPresenter().likeTopic(topicId);
                }
                break;
            case R.id.rl_bottom_comment:
            case R.id.tv_start_comment:
                // On an OK result, onActivityResult appends the returned comment and raises the
                // count.
                startActivityForResult(new Intent(this, TopicCommentInputActivity.class).putExtra("news_type", isNews).putExtra("topic_id", topicId), IntentConstant.ACTIVITY_COMMENT_INPUT);
                break;
        }
    }

    @Override
    public void onLike(int position) {
        // Passes the flat position along, so onCommentLikeResult can update the same row.
        CommentEntity entity = commentAdapter.getItem2(position);
        getPresenter().likeComment(entity.getId(), position);
    }

    /**
     * Keeps the bottom bar counter and the comment section header showing the same number.
     */
    public void updateCommentCount(int commentCount) {
        tvBottomCommentCount.setText(commentCount + "");
        tvCommentTitle.setText("（" + commentCount + "）");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request goes out; if the request fails, onRequestFailed lowers it
        // again so the same page is requested next time.
        pageIndex++;
        if (!isNews) {
            getPresenter().loadMoreComments(topicId, -1L, pageIndex, pageSize);
        } else {
            getPresenter().getTopicComments(topicId, -1L, pageIndex, pageSize);
        }
    }
}
