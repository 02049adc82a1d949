/*
 * Shows one news article chosen by the "topic_id" extra. It requests the article's detail from the
 * presenter, renders the HTML body in a WebView, and fills in the counts, score, tags and the
 * related and recommended lists, then requests the first page of comments. Script injected into
 * the WebView, together with the JavascriptInterface bridge, turns image taps into an image
 * browser, and links in the page open through IntentConstant. User actions go to the presenter,
 * and each result callback updates counters held in fields (likes, dislikes, score, raters)
 * locally instead of reloading the article. A reward flow chains the amount popup, the pay type
 * popup and a presenter request, and a WxPayEvent from EventBus then posts a delayed handler
 * message that asks the presenter about the order.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.topic.NewsDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsTagEntity;
import cn.beldaria.familytree.mvp.model.topic.ShareEntity;
import cn.beldaria.familytree.mvp.presenter.topic.NewsDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.topic.NewsAboutAdapter;
import cn.beldaria.familytree.mvp.view.adapter.topic.NewsCommentAdapter;
import cn.beldaria.familytree.mvp.view.adapter.topic.NewsRecommendAdapter;
import cn.beldaria.familytree.mvp.view.adapter.topic.NewsTagAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PayTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.NewsRewardPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.NewsRewardSuccessPopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.chipsLayoutManager.ChipsLayoutManager;

import com.vellebex.android.socialsdk.sso.SocialSSOProxy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for NewsDetailContract and also as the listener for the comment adapter and
 * for the reward, select, share and text input popups, so those popups call straight back into the
 * methods below.
 */
public class NewsDetailActivity extends BaseMvpActivity<NewsDetailContract.PresenterImpl> implements NewsDetailContract.ViewImpl, NewsCommentAdapter.NewsCommentListener, NewsRewardPopWindow.NewsRewardPayListener, CommonVerticalSelectPopWindow.ItemClickListener, WebSharePopWindow.WebSharePopCallBack, CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.nsv)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_topic_detail)
    WebView wvTopicDetail;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.tv_topic_desc)
    TextView tvTopicDesc;
    @BindView(R.id.tv_good_value)
    TextView tvGoodVale;
    @BindView(R.id.tv_normal_value)
    TextView tvNormalVale;
    @BindView(R.id.tv_no_value)
    TextView tvNoVale;
    @BindView(R.id.tv_reward)
    View tv_reward;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_start_comment)
    TextView tvStartComment;
    @BindView(R.id.rv_more_news)
    RecyclerView rvMoreNews;
    @BindView(R.id.tv_reward_count)
    TextView tvRewardCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_un_zan)
    TextView tvUnZan;
    @BindView(R.id.iv_bottom_share)
    ImageView ivBottomShare;
    @BindView(R.id.iv_author_avatar)
    CircleImageView ivAuthorAvatar;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @BindView(R.id.iv_bottom_comment)
    ImageView ivBottomComment;
    @BindView(R.id.tv_bottom_comment_count)
    TextView tvBottomCommentCount;
    @BindView(R.id.rl_bottom_share)
    RelativeLayout rlBottomShare;
    @BindView(R.id.rl_more_comment)
    RelativeLayout rlMoreComment;
    @BindView(R.id.rl_bottom_comment)
    RelativeLayout rlBottomComment;
    @BindView(R.id.rl_more_news)
    RelativeLayout rlMoreNews;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_un_zan)
    ImageView ivUnZan;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.other_detail)
    View other_detail;

    @BindView(R.id.tv_topic_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_time)
    TextView tvTopicTime;
    @BindView(R.id.tv_read_info)
    TextView tvReadInfo;
    @BindView(R.id.rl_more_relation_data)
    RelativeLayout rlMoreRelationData;
    @BindView(R.id.rv_relation_data)
    RecyclerView rvRelationData;

    /**
     * Set from the "topic_id" extra in initData and passed to every presenter request; an absent
     * extra reads as 0, which closes the screen.
     */
    private long topicId = -1;
    /**
     * Only ever set to 0 in this class, so each showReplies call clears the comment list before
     * adding what it receives.
     */
    private int pageNo = 0;
    private int commentCount = 0;
    /**
     * Null means neither choice is marked, 0 marks the like icon and 1 the dislike icon, as mapped
     * in updateLikeState.
     */
    private Integer likeType = null;
    private int likeCount = 0;
    private int dislikeCount = 0;
    /**
     * Score total and number of raters shown by updateScoreText; showNewsDetail seeds both and
     * showCommentResult raises them locally.
     */
    private int score = 0;
    private int scoreCount = 0;
    /**
     * The "what" value that ties the delayed message sent in onPay to the branch in handleMessage.
     */
    private final int rootCode = 99;
    private String orderId;

    private NewsCommentAdapter commentAdapter;
    private ShareEntity shareEntity;
    private WebSharePopWindow sharePopWindow;
    private CommonInputTextPopWindow inputTextPopWindow;
    private NewsRewardPopWindow rewardPopWindow;
    /**
     * Holds "wx" or "zfb" from the pay type popup so showLikeResult can pass it on to startPay.
     */
    private String payType;
    private PayTypePopWindow payTypePopWindow;
    /**
     * Kept in fields rather than captured locals because the pay type callback is built only once;
     * see onPaySelected.
     */
    private int payAmount;
    private String payToken;
    private NewsTagAdapter tagAdapter;
    private NewsRecommendAdapter recommendAdapter;
    private NewsAboutAdapter aboutAdapter;

    /**
     * Rebuilds the score line from the score and scoreCount fields, drawing both numbers in the
     * accent colour.
     */
    private void updateScoreText() {
        String text = String.format("当前文章打 %s 分，共有 %s 人打分", score + "", scoreCount + "");
        SpannableString spannableString = new SpannableString(text);
        // Example: score 4 and scoreCount 12 give "当前文章打 4 分，共有 12 人打分". "章打" starts at index 3,
        // and +3 skips those two characters and the space, so the first span covers 6 to 7. "共有"
        // starts at 10, so the second span covers 13 to 15, over "12". The offsets depend on the
        // fixed wording, so changing the text means changing the +3 as well.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b20b30")), text.indexOf("章打") + 3, text.indexOf("章打") + (score + "").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b20b30")), text.indexOf("共有") + 3, text.indexOf("共有") + (scoreCount + "").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(spannableString);
    }

    /**
     * Any likeType other than null, 0 or 1 leaves both icons as they were.
     */
    private void updateLikeState(Integer likeType) {
        if (likeType == null) {
            ivZan.setImageResource(R.drawable.icon_zan_news);
            ivUnZan.setImageResource(R.drawable.icon_un_zan_news);
        } else if (likeType == 0) {
            ivZan.setImageResource(R.drawable.icon_zan_news_checked);
            ivUnZan.setImageResource(R.drawable.icon_un_zan_news);
        } else if (likeType == 1) {
            ivZan.setImageResource(R.drawable.icon_zan_news);
            ivUnZan.setImageResource(R.drawable.icon_un_zan_news_checked);
        }
    }

    @Override
    public void onReply(int itemPosition) {
        // The prefix "回复 @<user> : " is passed as both of the last two popup arguments, whereas
        // the plain comment button passes a prompt and an empty string.
        String orginText = "回复 @" + commentAdapter.getItem2(itemPosition).getUserName() + " : ";
        // The popup is created once, registered in popupWindows, and reused by both onReply and
        // the comment button.
        if (inputTextPopWindow == null) {
            inputTextPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(inputTextPopWindow);
        }
        inputTextPopWindow.showWithHintAndTag(tvAuthorName, "写评论", "发布", orginText, orginText);
    }

    @Override
    public void onLikeChanged(int itemPosition, boolean isLike) {

    }

    @Override
    public void showNewsDetail(boolean success, NewsDetailPageEntity detailEntity) {
        hideLoading();
        // A failed or empty response closes the screen after a toast, so nothing below runs with a
        // null news object.
        if (!success || null == detailEntity || null == detailEntity.getNews()) {
            showToast("服务异常，请稍后重试！");
            finish();
            return;
        }
        NewsDetailEntity newsDetail = detailEntity.getNews();
        // A server state of "deleted" also closes the screen instead of showing the article.
        if (!TextUtils.isEmpty(newsDetail.getState()) && newsDetail.getState().equals("deleted")) {
            showToast("抱歉，该文章已经被删除");
            finish();
            return;
        }

        likeType = detailEntity.getLikeType();
        updateLikeState(likeType);

        //news
        likeCount = newsDetail.getLikeTimes();
        dislikeCount = detailEntity.getNews().getDislikeTimes();
        tvZan.setText(likeCount + "");
        tvUnZan.setText(dislikeCount + "");

        //score
        Integer scoreType = detailEntity.getScoreType();
        // Colours the label of the user's earlier score: 5 for good, 3 for normal and 0 for none.
        // Null or any other value leaves all three labels as they are.
        if (scoreType != null) {
            if (scoreType == 5) {
                tvGoodVale.setTextColor(Color.parseColor("#b20b30"));
            } else if (scoreType == 3) {
                tvNormalVale.setTextColor(Color.parseColor("#b20b30"));
            } else if (scoreType == 0) {
                tvNoVale.setTextColor(Color.parseColor("#b20b30"));
            }
        }
        score = detailEntity.getNews().getScore();
        scoreCount = detailEntity.getNews().getScoreTimes();
        updateScoreText();

        //顶部title
        if (!TextUtils.isEmpty(newsDetail.getTitle())) {
            tvTopicTitle.setText(newsDetail.getTitle());
            tvTopicTitle.setVisibility(View.VISIBLE);
        } else {
            tvTopicTitle.setVisibility(View.GONE);
        }

        //作者与时间
        tvAuthorName.setText("资讯小编");
        // Shows only the text before the first space of the creation value, so the value is
        // expected to contain a space; for example "A B" shows "A".
        if (!TextUtils.isEmpty(newsDetail.getCreateAt()))
            tvTopicTime.setText(newsDetail.getCreateAt().substring(0, newsDetail.getCreateAt().indexOf(" ")));

        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAuthorAvatar,
                "https://imgs0.familysite.example/photos/common/20210903/71ed74ca-9551-4d33-913e-aed4f1956e48.jpg");
        //底部comment
        commentCount = newsDetail.getCommentTimes();
        tvBottomCommentCount.setText(commentCount + "");
        //阅读条数，浏览条数
        int readCount = newsDetail.getViews();
        // Example: 120 views, 7 shares and 3 comments give "浏览120次 转发7次 评论3". Each label is two
        // characters, so +2 starts every span on its number: 2 to 5 for "120", 9 to 10 for "7" and
        // 14 to 15 for "3".
        String readInfo = String.format("浏览%s次 转发%s次 评论%s", readCount + "", newsDetail.getShareTimes(), commentCount + "");
        SpannableString spannableString = new SpannableString(readInfo);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b20b30")), readInfo.indexOf("浏览") + 2, readInfo.indexOf("浏览") + (readCount + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b20b30")), readInfo.indexOf("转发") + 2, readInfo.indexOf("转发") + (newsDetail.getShareTimes() + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b20b30")), readInfo.indexOf("评论") + 2, readInfo.indexOf("评论") + (commentCount + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadInfo.setText(spannableString);

        String contentTxt = newsDetail.getTxt();
        if(contentTxt != null){
            // The HTML is loaded with a null base URL, so root-relative "/public" image paths
            // would not resolve; they are rewritten to an absolute host first.
            if (contentTxt.contains("src=\"/public")) {
                contentTxt = contentTxt.replace("src=\"/public", "src=\"http://webhost.net/public");
            }
            // The prepended style caps images and tables at the WebView's width so wide content
            // does not overflow sideways; a null body leaves the WebView unloaded.
            String finalTxt = "<head><style>img{max-width:100% !important;} table{max-width:100% !important;}</style></head>" + contentTxt;
            wvTopicDetail.loadDataWithBaseURL(null, finalTxt, "text/html", "UTF-8", null);
        }
        String tags = newsDetail.getTags();


        // Tags arrive as a JSON array string; a parse failure is logged and leaves the tag list as
        // it was.
        if (!TextUtils.isEmpty(tags)) {
            try {
                List<NewsTagEntity> tagList = new Gson().fromJson(tags, new TypeToken<List<NewsTagEntity>>() {
                }.getType());
                tagAdapter.setItems(tagList);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.getInstance().log(e.toString());
            }
        }
        tvTopicDesc.setText("摘要：" + newsDetail.getDescription());

        //关联资料
        if (null != detailEntity.getRelationCitiao()) {
            aboutAdapter.setItems(detailEntity.getRelationCitiao());
        }
        if (null != detailEntity.getMoreContent()) {
            recommendAdapter.setItems(detailEntity.getMoreContent());
        }
        if (recommendAdapter.getItemCount() == 0) {
            findViewById(R.id.ll_more_news).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_more_news).setVisibility(View.VISIBLE);
        }
        //打赏人数
        tvRewardCount.setText(String.format("—— %s 人打赏——", newsDetail.getRankViews()));

        // Fills the ShareEntity created in initData. The share link comes from the "topic_url"
        // intent extra, not from the response, and is null if the caller did not supply it.
        shareEntity.setTitle(newsDetail.getTitle());
        shareEntity.setDesc(newsDetail.getDescription());
        shareEntity.setTopicType("talk");

        final String shortShareUrl = getIntent().getStringExtra("topic_url");
        shareEntity.setLinkUrl(shortShareUrl);
        shareEntity.setShareAvatar(newsDetail.getTypeImg());
        // Comments are requested only after the detail is shown, starting again at page 0 so that
        // showReplies replaces the list rather than appending to it.
        pageNo = 0;
        getPresenter().loadReplies(topicId, pageNo);
    }

    @Override
    public void onShareWxCircle() {
        // Calls the presenter's likeNews before sharing, then shares with the final flag false;
        // onShareWx differs only in passing true. An exception from the share call is logged and
        // shown as a generic toast instead of crashing the screen.
        getPresenter().likeNews(topicId);
        try {
            WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getShareAvatar(), shareEntity.getLinkUrl(), false);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            ToastUtil.showShortToast(getBaseContext(), "未知错误");
        }
    }

    @Override
    public void onShareWx() {
        getPresenter().likeNews(topicId);
        try {
            WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity.getDesc(), shareEntity.getShareAvatar(), shareEntity.getLinkUrl(), true);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            ToastUtil.showShortToast(getBaseContext(), "未知错误");
        }
    }

    @Override
    public void showShareResult(NormalEntity normalEntity) {

    }

    @Override
    public void showLikeResult(NormalEntity normalEntity) {
        // Responses without data are ignored. Code 0 reports payment success, code 2 hands the
        // response and the chosen payType to startPay, and any other code only hides the loading
        // dialog.
        hideLoading();
        if (null == normalEntity || null == normalEntity.getData()) {
            return;
        }
        if (normalEntity.getCode() == 0) {
            showToast("支付成功");
        } else if (normalEntity.getCode() == 2) {
            startPay(payType, normalEntity);
        }
    }

    @Override
    public void showReplies(ActReplyListEntity replyListEntity) {
        if (null == replyListEntity || null == replyListEntity.getData()) {
            return;
        }
        if (pageNo == 0) {
            commentAdapter.clearItems();
        }
        commentAdapter.addItems(replyListEntity.getData());
        // More than five comments shows the "more" row; tapping it expands the adapter and hides
        // the row again.
        if (commentAdapter.getItemCount() > 5) {
            rlMoreComment.setVisibility(View.VISIBLE);
        } else {
            rlMoreComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRewardResult(NormalEntity<PayEntity> normalEntity) {
        hideLoading();
        if (null == normalEntity || null == normalEntity.getData()) {
            showToast("支付出现异常，请稍后重试");
            return;
        }
        // Only a status of exactly "complete" counts as paid; an empty or different status gets
        // the same error toast as a missing response.
        String status = normalEntity.getData().getStatus();
        if (TextUtils.isEmpty(status) || !status.equals("complete")) {
            showToast("支付出现异常，请稍后重试");
            return;
        }
        // A new success popup is built on every successful result and added to popupWindows.
        NewsRewardSuccessPopWindow rewardSuccessPopWindow = new NewsRewardSuccessPopWindow(this);
        popupWindows.add(rewardSuccessPopWindow);
        rewardSuccessPopWindow.show(tvAuthorName);
    }

    @Override
    public void onTextCommitted(String headHint, String headText) {
        // Joins the two strings the popup hands back, so a reply keeps its "回复 @..." prefix in
        // front of the typed text.
        String finalText = headHint + headText;
        getPresenter().replyNews(finalText, topicId);
    }

    @Override
    public void showReplyResult(NormalEntity<ActReplyEntity> normalEntity) {
        if (null == normalEntity || null == normalEntity.getData()) {
            return;
        }
        showToast(normalEntity.getMessage());
        ActReplyEntity newReply = normalEntity.getData();
        // The new reply goes in at index 0 so it appears at the top without reloading the list;
        // the comment counts shown on screen are not changed here.
        commentAdapter.insertItem(0, newReply);
    }

    @Override
    public void showCollectResult(NormalEntity<Integer> normalEntity) {
        if (null == normalEntity || null == normalEntity.getData()) {
            return;
        }
        // The new choice is read from the response code, not from its data. Code 0 adds one like
        // and code 1 adds one dislike, and the counts change locally without reloading the
        // article.
        likeType = normalEntity.getCode();
        if (likeType == 0) {
            likeCount++;
        } else if (likeType == 1) {
            dislikeCount++;
        }
        tvZan.setText(likeCount + "");
        tvUnZan.setText(dislikeCount + "");
        //状态更新
        updateLikeState(likeType);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only onPay sends rootCode, 2000 ms after a successful pay event, and this branch then
        // passes the stored orderId to the presenter's shareNews.
        if (msg.what == rootCode) {
            //延时查询支付结果
            getPresenter().shareNews(orderId);
        }
    }

    @Override
    public void onReport(int itemPosition) {
        showToast("举报成功");
    }

    @Override
    public void onItemClick(String title, int itemPosition, String itemString) {
        // Only the "举报" entry acts here, and only with a toast; "删除" matches but does nothing.
        if (itemString.equals("删除")) {
        } else if (itemString.equals("举报")) {
            ActReplyEntity replyItem = commentAdapter.getItem2(itemPosition);
            replyItem.getId();
            replyItem.getContent();
            showToast("举报成功，请耐心等待结果");
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            topicId = intent.getLongExtra("topic_id", 0);
            // Records a MobclickAgent event for this page whenever an intent is present.
            MobclickAgent.onEvent(this, "page_news_detail");
        }
        if (topicId == 0) {
            showToast("参数异常");
            finish();
            return;
        }
        commentAdapter = new NewsCommentAdapter(this, this);
        // All three lists sit inside a NestedScrollView, so each layout manager refuses vertical
        // scrolling and the outer scroll view moves them as one page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvComment.setLayoutManager(layoutManager);
        rvComment.setAdapter(commentAdapter);

        tagAdapter = new NewsTagAdapter(this);
        ChipsLayoutManager layoutManager1 = ChipsLayoutManager.newBuilder(this).build();
        rvTags.setLayoutManager(layoutManager1);
        rvTags.setAdapter(tagAdapter);

        aboutAdapter = new NewsAboutAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvRelationData.setAdapter(aboutAdapter);
        rvRelationData.setLayoutManager(linearLayoutManager);

        recommendAdapter = new NewsRecommendAdapter(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMoreNews.setAdapter(recommendAdapter);
        rvMoreNews.setLayoutManager(layoutManager2);

        // Passes the large-text preference to every adapter through setLoading; onResume repeats
        // this so that a change made on another screen applies on return.
        commentAdapter.setLoading(spConstant.isTextSizeLarge());
        tagAdapter.setLoading(spConstant.isTextSizeLarge());
        aboutAdapter.setLoading(spConstant.isTextSizeLarge());
        recommendAdapter.setLoading(spConstant.isTextSizeLarge());

        // Must exist before the detail request (unlikeNews), because showNewsDetail fills it in when the response
        // arrives.
        shareEntity = new ShareEntity();
        showLoading("正在加载...");
        // The first request goes out with the loading dialog shown; showNewsDetail calls
        // hideLoading on both its success and failure paths.
        getPresenter().unlikeNews(topicId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_news_detail;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        // Registers with EventBus so that onPay receives WxPayEvent on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        WebSettings settings = wvTopicDetail.getSettings();
        //启用js
        settings.setJavaScriptEnabled(true);

        settings.setMediaPlaybackRequiresUserGesture(false);
        wvTopicDetail.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvTopicDetail.getSettings().setDomStorageEnabled(true);
        // Compatibility mode lets an https page load some http resources; it is set only on API
        // levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvTopicDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvTopicDetail.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，添加监听图片的点击js函数
                super.onPageFinished(view, url);
                // After each page load, the injected script collects every img src into an array
                // and gives each image an onclick that calls imagelistener.openImage with its own
                // src and the full array. That name must match the one passed to
                // addJavascriptInterface below.
                wvTopicDetail.loadUrl("javascript:(function(){var objs = " +
                        "document.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src;" +
                        " }" +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    " +
                        "objs[i].onclick=function()      " +
                        "{          window.imagelistener.openImage(this.src,array);      " +
                        "}  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open is handed to
                // IntentConstant.startJiBaiH5Detail, and returning true stops the WebView from
                // loading it in place.
                IntentConstant.startJiBaiH5Detail(NewsDetailActivity.this, url);
                return  true;
            }
        });
        wvTopicDetail.getSettings().setBlockNetworkImage(false);
        wvTopicDetail.getSettings().setSupportZoom(true);
        wvTopicDetail.getSettings().setBuiltInZoomControls(true);
        // The large-text preference scales page text to 130 percent; otherwise it stays at 100.
        if (spConstant.isTextSizeLarge()) {
            settings.setTextZoom(130);
        } else {
            settings.setTextZoom(100);
        }
        settings.setDisplayZoomControls(false);
        wvTopicDetail.setDrawingCacheEnabled(true);
        wvTopicDetail.addJavascriptInterface(new JavascriptInterface(this), "imagelistener");
        // With no user name stored, the bottom action bar and other_detail are hidden.
        if (TextUtils.isEmpty(Constants.userName)) {
            ll_bottom.setVisibility(View.GONE);
            other_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Bridge object that page script reaches as "imagelistener".
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //点击图片回调方法
        //必须添加注解,否则无法响应
        @android.webkit.JavascriptInterface
        public void openImage(String img, String[] imgs) {
            // Copies the URLs and picks the last index whose URL equals the tapped one, or 0 when
            // none matches; for example, ["a","b","a"] with "a" opens at index 2.
            ArrayList<String> urlList = new ArrayList<>();
            int currentIndex = 0;
            for (int i = 0; i < imgs.length; i++) {
                urlList.add(imgs[i]);
                if (imgs[i].equals(img)) {
                    currentIndex = i;
                }
            }
            ImageBrowseActivity.startWithImages(context, urlList, currentIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of relying on the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent event) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // With errCode 0 the result is not queried at once but 2000 ms later through
        // handleMessage; any other code is treated as a cancelled payment.
        if (event.getResp().errCode == 0) {
            showLoading("正在查询支付结果....");
            handler.sendEmptyMessageDelayed(rootCode, 2000);
        } else {
            hideLoading();
            showToast("微信支付取消了");
        }
    }

    @Override
    public void showCommentResult(NormalEntity normalEntity, int score) {
        if (normalEntity == null) {
            return;
        }
        showToast(normalEntity.getMessage());
        // When the code is 0, adds the submitted score to the running score, counts one more
        // rater and highlights the label.
        if (normalEntity.getCode() == 0) {
            // The parameter shadows the field, so this.score is the stored total and score is the
            // value just submitted.
            this.score += score;
            scoreCount++;
            updateScoreText();
            if (score == 5) {
                tvGoodVale.setTextColor(Color.parseColor("#b20b30"));
            } else if (score == 3) {
                tvNormalVale.setTextColor(Color.parseColor("#b20b30"));
            } else if (score == 0) {
                tvNoVale.setTextColor(Color.parseColor("#b20b30"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commentAdapter != null) {
            commentAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (tagAdapter != null) {
            tagAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (aboutAdapter != null) {
            aboutAdapter.setLoading(spConstant.isTextSizeLarge());
        }
        if (recommendAdapter != null) {
            recommendAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    protected NewsDetailContract.PresenterImpl createPresenter() {
        return new NewsDetailPresenter(this, this);
    }

    @OnClick({R.id.iv_bottom_comment, R.id.rl_bottom_comment, R.id.iv_back, R.id.iv_reward, R.id.rl_more_comment, R.id.iv_operation, R.id.tv_start_comment, R.id.tv_reward, R.id.tv_good_value, R.id.tv_normal_value, R.id.tv_no_value, R.id.tv_person_msg, R.id.iv_zan, R.id.iv_un_zan, R.id.rl_bottom_share, R.id.rl_more_news, R.id.rl_more_relation_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_more_relation_data:
                rlMoreRelationData.setVisibility(View.GONE);
                aboutAdapter.setExpanded(true);
                break;
            case R.id.rl_more_news:
                rlMoreNews.setVisibility(View.GONE);
                recommendAdapter.setExpanded(true);
                break;
            case R.id.iv_un_zan:
                // iv_un_zan calls the presenter's loadNewsDetail and iv_zan calls collectNews,
                // each with only topicId.
                getPresenter().loadNewsDetail(topicId);
                break;
            case R.id.iv_zan:
                getPresenter().collectNews(topicId);
                break;
            case R.id.iv_operation:
            case R.id.rl_bottom_share:
                // The share popup is built once and shown anchored to tvAuthorName for both the
                // top and bottom share buttons.
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                }
                sharePopWindow.showAt(tvAuthorName);
                break;
            case R.id.tv_reward:
                // Without a user name, tv_reward opens login. Otherwise the case has no break and
                // falls through to iv_reward, which shows the reward popup.
                if (TextUtils.isEmpty(Constants.userName)) {
                    startActivity(new Intent(this, LoginNewActivity.class));
                    return;
                }

            case R.id.iv_reward:
                if (rewardPopWindow == null) {
                    rewardPopWindow = new NewsRewardPopWindow(this, this);
                    popupWindows.add(rewardPopWindow);
                }
                rewardPopWindow.show(tvAuthorName);
                break;
            case R.id.tv_good_value:
                // The three labels send 5, 3 and 0 to loadCommentPage, the same values that
                // showNewsDetail and showCommentResult use to choose which label to colour.
                getPresenter().loadCommentPage(topicId, 5);
                break;
            case R.id.tv_no_value:
                getPresenter().loadCommentPage(topicId, 0);
                break;
            case R.id.tv_normal_value:
                getPresenter().loadCommentPage(topicId, 3);
                break;
            case R.id.iv_bottom_comment:
            case R.id.rl_bottom_comment://iv_bottom_comment也是
                // Scrolls so that the ll_comment block's Y offset within its parent lands at the
                // top of the NestedScrollView.
                nestedScrollView.scrollTo(0, (int) findViewById(R.id.ll_comment).getY());
                break;

            case R.id.rl_more_comment:
                rlMoreComment.setVisibility(View.GONE);
                commentAdapter.setExpanded(true);
                break;
            case R.id.tv_person_msg:
                try {
                    // Copies a fixed text to the clipboard; a failure is only printed, and no
                    // toast appears.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "support_wechat");
                    clipboard.setPrimaryClip(clip);
                    showToast("已复制微信号，请打开微信添加客服");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_start_comment:
                if (inputTextPopWindow == null) {
                    inputTextPopWindow = new CommonInputTextPopWindow(this, this);
                    popupWindows.add(inputTextPopWindow);
                }
                // Opens the same input popup as onReply, but with an empty last argument instead
                // of a reply prefix.
                inputTextPopWindow.showWithHintAndTag(tvAuthorName, "写评论", "发布", "请输入你的评论", "");
                break;
        }
    }

    @Override
    public void onPaySelected(int amount) {
        LogHelper.getInstance().log("money:" + amount);

        showLoading("正在支付...");
        // Reads the token from SocialSSOProxy before the pay type is chosen; the loading dialog is
        // already showing at this point.
        final String token = SocialSSOProxy.getToken(this).getToken();
        payAmount = amount;
        payToken = token;
        // The callback is created only along with the first popup, so it reads payToken and
        // payAmount from fields. Captured locals would keep the first amount and token for every
        // later payment.
        if (payTypePopWindow == null) {
            payTypePopWindow = new PayTypePopWindow(this, new PayTypePopWindow.PayTypePopCallBack() {

                @Override
                public void onWxClick() {
                    payType = "wx";
                    getPresenter().submitComment(topicId, payToken, payAmount, payType);
                }

                @Override
                public void onAliPayClick() {
                    payType = "zfb";
                    getPresenter().submitComment(topicId, payToken, payAmount, payType);
                }
            });
            popupWindows.add(payTypePopWindow);
        }
        payTypePopWindow.showAtBottom(tvTopicTitle);
    }
}
