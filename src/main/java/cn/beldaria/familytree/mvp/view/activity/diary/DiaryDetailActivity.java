/*
 * Shows one diary entry with its comment thread, and handles liking, sharing, editing, deleting
 * and commenting on it. initView reads the slug from the intent and passes it to the presenter's
 * removeDiary. When showDiaryDetail receives an entity, it fills the page, stores the diary and
 * its id, and requests comments through setDiaryPrivacy. From then on, showReplyList and the
 * load-more footer page through comments with the shared page counter. Popups are built lazily,
 * registered in popupWindows, and report back through the listener interfaces this class
 * implements; the diaryType or commentType tag decides whether an action targets the diary or a
 * comment.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.DiaryDetailContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryAudioEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryAudioAdapter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiaryCommentExpandAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.diary.PubDiaryRewardPopWindow;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.utils.AvatarUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements every popup and adapter callback itself, so each popup and adapter is built with this
 * activity as its listener.
 */
public class DiaryDetailActivity extends BaseMvpActivity<DiaryDetailContract.PresenterImpl> implements
        DiaryDetailContract.ViewImpl,
        DiaryAudioAdapter.AudioClickListener,
        WebSharePopWindow.WebSharePopCallBack,
        CommonInputTextPopWindow.TextInputListener,
        CommonVerticalSelectPopWindow.ItemClickListener,
        DiaryCommentExpandAdapter.DiaryCommentListener,
        OnLoadMoreListener,
        CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diary_content)
    ChangeSizeTextView tvDiaryContent;
    @BindView(R.id.rv_audio)
    RecyclerView rvAudio;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_diary_title)
    TextView tvDiaryTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_like_peoples)
    TextView tvLikePeoples;
    @BindView(R.id.tv_comment_peoples)
    TextView tvCommentPeoples;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.ll_zan_avatars)
    LinearLayout llZanAvatars;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_bg_cover)
    ImageView ivBgCover;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.rl_video_play)
    RelativeLayout rlVideoPlay;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    private DiaryAudioAdapter audioAdapter;
    /**
     * Null until showDiaryDetail receives data; the like click, the menu handler and onShareWx
     * check it before use.
     */
    private DiaryEntity diary;
    private PubDiaryRewardPopWindow rewardPopWindow;
    private WebSharePopWindow sharePopWindow;
    /**
     * Shown as the cover at start and kept unless the loaded diary's bgCover passes
     * RegexUtils.isUrl.
     */
    private String defaultImageUrl = "https://img.diaryapp.example/photos/common/default_cover.png";
    /**
     * Set only when the diary's video URL passes RegexUtils.isUrl; the play click checks it again
     * before starting the player screen.
     */
    private String videoUrl;
    private String slug = "";
    /**
     * Empty until showDiaryDetail runs; comment paging, posting and the comment detail screen all
     * use it.
     */
    private String diaryId = "";

    private CommonInputTextPopWindow inputPopWindow;
    private CommonVerticalSelectPopWindow morePopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private final String[] ownerMenuItems = {"分享", "编辑", "删除"};
    /**
     * Starts with all three entries and is replaced in showDiaryDetail; onItemClick compares the
     * chosen label with ownerMenuItems, not with this array.
     */
    private String[] menuItems = {"分享", "编辑", "删除"};
    /**
     * Index 0 is delete and index 1 is report; onOperationClick and onItemClick both depend on
     * this order.
     */
    private final String[] commentMenuItems = {"删除", "举报"};
    /**
     * Both tags are final fields initialised with literals, which makes them constant expressions
     * usable as case labels below. Each tag is handed to a popup when it is shown and comes back
     * in that popup's callback.
     */
    private final String diaryType = "diary";
    private final String commentType = "comment";
    private DiaryCommentExpandAdapter commentAdapter;

    /**
     * One player is reused for every audio clip and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the comment last acted on, -1 until a comment callback runs. It is set
     * before a popup or request and read when that callback returns, so it must be written before
     * the popup opens.
     */
    private int selectedPosition = -1;
    /**
     * Zero-based comment page. onLoadMore increments it and onActivityResult resets it to 0;
     * showReplyList checks it to decide whether to clear the list first.
     */
    private int page = 0;
    private String imageCacheDir =  "";
    /**
     * Builds the player and its listeners on first use. On each call it stops any clip in
     * progress, resets, sets the new URL and prepares asynchronously, and playback starts from
     * onPrepared. The reset is required because setDataSource is only allowed in the idle state.
     * Exceptions from setting the source are printed and swallowed, so that clip simply does not
     * play.
     */
    private void playAudio(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogHelper.getInstance().log("onCompletion");
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogHelper.getInstance().log( what + "  " + extra);
                    // Returning false marks the error as unhandled, so MediaPlayer goes on to call
                    // the completion listener.
                    return false;
                }
            });
        }

        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is switched off; only the footer is used, and it pages comments through
        // onLoadMore.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        // Records a page-view event with the analytics SDK.
        MobclickAgent.onEvent(this, "page_diary_detail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        imageCacheDir =  getFilesDir().getAbsolutePath() + "/AppData/image/";
        slug = getIntent().getStringExtra("slug");
        // Nothing can be requested without a slug, so the screen closes at once. The return keeps
        // the rest of setup from running on a finishing activity.
        if (TextUtils.isEmpty(slug)) {
            showToast("发生未知错误");
            finish();
            return;
        }

        // A positive fb or level from the caller shows the reward popup over the content; for
        // example fb 0 with level 2 still shows it.
        double fb =  getIntent().getDoubleExtra("fb", 0);
        int level =  getIntent().getIntExtra("level", 0);
        if (fb > 0 || level > 0) {
            if ( rewardPopWindow == null)  {
                rewardPopWindow = new PubDiaryRewardPopWindow(this);
                popupWindows.add(rewardPopWindow);
            }

            rewardPopWindow.showReward( tvDiaryContent, fb, level);
        }

        audioAdapter = new DiaryAudioAdapter(this, this);
        audioAdapter.setAudioToTextVisible(false);
        // Vertical scrolling is disabled so this list does not scroll on its own and the enclosing
        // NestedScrollView scrolls the whole page. The comment list below uses the same override.
        rvAudio.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvAudio.setAdapter(audioAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentAdapter = new DiaryCommentExpandAdapter(this, this);
        rvComment.setAdapter(commentAdapter);
        rvComment.setLayoutManager(layoutManager);

        // The default cover and the signed-in user's avatar appear right away, before any diary
        // data arrives.
        ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, defaultImageUrl);
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head,
                R.drawable.default_man_head, spConstant.getUserHead());
        // The slug is the only key available here; the diary id used by the comment calls is known
        // only after showDiaryDetail.
        getPresenter().removeDiary(slug);

        boolean showComment = getIntent().getBooleanExtra("comment_data", false);
        // When the caller asks for commenting, after 1500 ms the input popup opens tagged
        // diaryType. The scroll view then moves so the comment list sits 50 px below its top.
        if (showComment) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (inputPopWindow == null) {
                        inputPopWindow = new CommonInputTextPopWindow(DiaryDetailActivity.this, DiaryDetailActivity.this);
                        DiaryDetailActivity.this.popupWindows.add(inputPopWindow);
                    }
                    inputPopWindow.showWithHintAndTag(tvDiaryContent, "评论", "发表", "请输入评论", diaryType);

                    nsv.scrollTo(0, (int) rvComment.getY() - 50);
                }
            }, 1500);
        }
    }

    public void onLikeDiary(String ms) {

    }

    @Override
    protected DiaryDetailContract.PresenterImpl createPresenter() {
        return new DiaryDetailPresenter(this, this);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * Fills every part of the page from one DiaryEntity. A null entity or null data ends the
     * screen with a network error toast. Right after storing diaryId, it requests comments for the
     * current page.
     */
    @Override
    public void showDiaryDetail(DiaryDetailEntity entity) {
        if (entity == null || entity.getData() == null) {
            showToast("网络异常");
            finish();
            return;
        }

        diary = entity.getData();
        diaryId = diary.getId();
        getPresenter().setDiaryPrivacy(diaryId, page);

        // Old image views are removed first so a repeated call does not duplicate them. Each
        // comma-separated URL then gets its own inflated image row.
        llImgs.removeAllViews();
        if (!TextUtils.isEmpty(diary.getImages())) {  //多张图片处理
            llImgs.setVisibility(View.VISIBLE);
            String[] imgs = diary.getImages().split(",");
            for(String img: imgs) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_diary_detail_img, null);
                ImageView imageView = view.findViewById(R.id.iv_diary_img);
                ImageLoadMnanger.INSTANCE.loadImage(imageView, img);
                llImgs.addView(view);
            }

        }else {
            llImgs.setVisibility(View.GONE);
        }

        tvDiaryContent.setText(diary.getContent());

        // Each full 10 of fontSize adds 1 sp to a 16 sp base, using integer division. For example
        // 50 gives 21 sp, 9 gives 16 sp, and a missing or unparsable value stays 0 for 16 sp.
        int fontSize = 0;
        try {
            fontSize = Integer.parseInt(diary.getFontSize());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int start = fontSize * 10 / 100;
        int textSize = 16 + start;
        tvDiaryContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


        // A missing or malformed color falls back to black.
        int color = Color.BLACK;
        try {
            color = Color.parseColor(diary.getFontColor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // fontAlpha is read out of 100 and scaled to the 0 to 255 range: the default 100 gives 255
        // (opaque) and 40 gives 102.
        int alpha = 100;
        try {
            alpha = Integer.parseInt(diary.getFontAlpha());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        alpha = (alpha * 255) / 100;

        tvDiaryContent.setTextColor(Color.argb(alpha, Color.red(color),
                Color.green(color),
                Color.blue(color)));
        tvDiaryTitle.setTextColor(Color.argb(alpha, Color.red(color),
                Color.green(color),
                Color.blue(color)));

        // Video controls appear only for a URL that passes RegexUtils.isUrl; the cover falls back
        // to bg_default_list.
        if (RegexUtils.isUrl(diary.getVideoUrl())) {
            videoUrl = diary.getVideoUrl();
            rlVideoPlay.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadImage(ivVideoCover, R.drawable.bg_default_list,
                    R.drawable.bg_default_list, diary.getVideoCoverUrl());
        } else
            rlVideoPlay.setVisibility(View.GONE);

        // The audio field holds a JSON list of DiaryAudioEntity, and the TypeToken carries the
        // generic list type to Gson. If parsing fails, the raw text is logged and the adapter
        // receives an empty list.
        if (TextUtils.isEmpty(diary.getAudios()))
            rvAudio.setVisibility(View.GONE);
        else {
            rvAudio.setVisibility(View.VISIBLE);
            List<DiaryAudioEntity> audioEntityList = new ArrayList<>();
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<DiaryAudioEntity>>() {
                }.getType();
                audioEntityList = gson.fromJson(diary.getAudios(), type);
            } catch (Exception ex) {
                ex.printStackTrace();
                LogHelper.getInstance().log( diary.getAudios());
            }
            audioAdapter.setItems(audioEntityList);
        }

        // Each comma-separated tag becomes a grey TextView, 20 dp tall, with a 10 dp right margin
        // and a 15 dp top margin.
        llTags.removeAllViews();
        if (!TextUtils.isEmpty(diary.getTags())) {
            llTags.setVisibility(View.VISIBLE);
            String[] tags = diary.getTags().split(",");
            for (String tag : tags) {
                TextView textView = new TextView(this);
                textView.setText(tag);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#666666"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.dp_20));
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
                textView.setLayoutParams(layoutParams);
                llTags.addView(textView);
            }
        } else
            llTags.setVisibility(View.GONE);

        tvDiaryTitle.setText(diary.getTitle());

        if (RegexUtils.isUrl(diary.getBgCover())) {
            ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, R.drawable.bg_home_page_circle,
                    R.drawable.bg_home_page_circle, diary.getBgCover());
        }
        tvTime.setText(diary.getOccuredAt());

        tvWeather.setText(diary.getWeatherName());
        ImageLoadMnanger.INSTANCE.loadImage(ivWeather, R.drawable.icon_weather_sunny, R.drawable.icon_weather_sunny,
                diary.getWeatherImage());

        tvTitle.setText(diary.getName() + "的时光日记");

        // A zero count clears the banner instead of showing zero likes; the rl_zan handler repeats
        // this rule after each toggle.
        if (diary.getLikesCount() == 0) {
            tvZanCount.setText("");
        }else {
            String cont = String.format("—— %s人点赞 ——", diary.getLikesCount());
            tvZanCount.setText(cont);
        }
        llZanAvatars.removeAllViews();
        if (diary.getLikePeople() != null && diary.getLikePeople().size() > 0) {

            int maxLine = 7;  //一行最多展示人数
            int lineCount = 3; //最多展示三行
            // The row count is the number of people divided by 7, rounded up, then capped. For
            // example, 15 people give 3 rows holding 7, 7 and 1; 30 people give 5 rows, capped to
            // 3, so only 21 avatars show.
            int line = diary.getLikePeople().size() / maxLine;
            if (diary.getLikePeople().size() % maxLine > 0)
                line += 1;
            if (line > lineCount)
                line = lineCount;

            for (int i = 0; i < line; i++) {
                LinearLayout llLine = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_4);
                llLine.setLayoutParams(layoutParams);
                llLine.setOrientation(LinearLayout.HORIZONTAL);
                llZanAvatars.addView(llLine);

                // Joins the row's image URLs with commas. Row i always has at least one index
                // below the size, because the row count never exceeds the rounded-up quotient. So
                // the builder is never empty when its trailing comma is deleted.
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < maxLine; j++) {
                    int index = i * maxLine + j;
                    if (index < diary.getLikePeople().size()) {
                        stringBuilder.append(diary.getLikePeople().get(index).getUserImg());
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                AvatarUtil.addAvatars(this, llLine, stringBuilder.toString(), 22,4);
            }
        }

        // tvZan's enabled state doubles as the liked flag: it is enabled when likes is 1, and the
        // rl_zan click reads it back.
        tvZan.setEnabled(diary.getLikes() == 1);
        tvLikePeoples.setText("" + diary.getLikesCount());

        // An empty diary user id never counts as the owner.
        boolean owner = !TextUtils.isEmpty(diary.getUserId()) && diary.getUserId().equals(spConstant.getUserId());
        //本人可分享、编辑、删除，其他人只能分享
        if (owner) {
            menuItems = new String[3];
            menuItems[0] = ownerMenuItems[0];
            menuItems[1] = ownerMenuItems[1];
            menuItems[2] = ownerMenuItems[2];
        } else {
            menuItems = new String[1];
            menuItems[0] = ownerMenuItems[0];
        }
    }

    /**
     * Dispatches every click bound through ButterKnife on this screen.
     */
    @OnClick({R.id.iv_back, R.id.ll_comment, R.id.rl_video_play, R.id.iv_more, R.id.iv_share, R.id.iv_comment, R.id.tv_report, R.id.rl_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The diaryType tag makes onTextCommitted treat the submitted text as a comment on the
            // diary itself.
            case R.id.ll_comment: //评论日记
                if (inputPopWindow == null) {
                    inputPopWindow = new CommonInputTextPopWindow(this, this);
                    popupWindows.add(inputPopWindow);
                }
                inputPopWindow.showWithHintAndTag(tvDiaryContent, "评论", "发表", "请输入评论", diaryType);
                break;
            case R.id.rl_video_play:
                if (RegexUtils.isUrl(videoUrl)) {
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("videourl", videoUrl);
                    startActivity(intent);
                }
                break;
            // Shows the menu chosen in showDiaryDetail; the diaryType tag routes the choice to the
            // diary branch of onItemClick.
            case R.id.iv_more:
                if (morePopWindow == null) {
                    morePopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(morePopWindow);
                }
                morePopWindow.setItemsArray(menuItems);
                morePopWindow.showWithTag(tvDiaryContent, diaryType);
                break;
            case R.id.iv_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvTitle);
                break;
            case R.id.iv_comment:
                // Places the comment list 50 px below the top of the scroll view.
                nsv.scrollTo(0, (int) rvComment.getY() - 50);
                break;
            case R.id.tv_report:
                // Reporting only shows a toast; no request is sent.
                showToast("举报成功");
                break;
            case R.id.rl_zan:
                // Toggles the like locally, then sends the new state. When liked (tvZan enabled),
                // the count drops by one and likes becomes 0; otherwise the count rises by one and
                // likes becomes 1. For example, 3 likes while liked becomes 2 and unliked.
                if (diary == null) {
                    return;
                }

                boolean enable = tvZan.isEnabled();
                if (enable) {
                    diary.setLikesCount(diary.getLikesCount() - 1);
                    diary.setLikes(0);

                } else {
                    diary.setLikesCount(diary.getLikesCount() + 1);
                    diary.setLikes(1);
                }

                tvLikePeoples.setText("" + diary.getLikesCount());

                if (diary.getLikesCount() == 0) {
                    tvZanCount.setText("");
                }else {
                    String cont = String.format("—— %s人点赞 ——", diary.getLikesCount());
                    tvZanCount.setText(cont);
                }

                // Flips the flag read at the top of this branch so the next tap reverses this one.
                tvZan.setEnabled(!enable);
                // The new likes value goes to sendComment together with the diary id and the
                // stored user id.
                getPresenter().sendComment(diary.getId(), diary.getLikes(), spConstant.getUserId());
                break;
        }
    }

    //更多菜单操作
    @Override
    public void onItemClick(String type, int position, String action) {

        // Handles a choice from the shared select popup: type is the tag given when it was shown,
        // and action is the chosen label. Labels are matched by text rather than by position
        // because the shortened menus have fewer entries, so positions differ.
        if (diary == null) {
            showToast("正在加载数据，请稍后再试");
            return;
        }

        switch (type) {
            case diaryType:
                //分享
                if (ownerMenuItems[0].equals(action)) {
                    if (sharePopWindow == null) {
                        sharePopWindow = new WebSharePopWindow(this, this);
                        popupWindows.add(sharePopWindow);
                    }
                    sharePopWindow.showAt(tvTitle);
                }
                //编辑
                else if (ownerMenuItems[1].equals(action)) {
                    // The same 215 is checked in onActivityResult, which closes this screen on
                    // RESULT_OK.
                    IntentConstant.startPubDiary(this, diary.getSlug(), 215);
                }
                //删除
                else if (ownerMenuItems[2].equals(action)) {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(remindPopWindow);
                    }

                    // Only asks for confirmation here; the delete itself starts from onRightClick
                    // with the diaryType tag.
                    remindPopWindow.showWithTextsAndTag(tvDiaryContent, "确认删除时光日记?", "取消", "确定", diaryType);
                }
                break;
            case commentType:
                //举报
                if (commentMenuItems[1].equals(action)) {
                    showToast("举报成功");
                }
                //删除
                else if (commentMenuItems[0].equals(action)) {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(remindPopWindow);
                    }
                    // Targets the comment at selectedPosition, which onOperationClick set before
                    // this menu opened.
                    remindPopWindow.showWithTextsAndTag(tvDiaryContent, "确认删除评论?", "取消", "确定", commentType);
                }
                break;
        }
    }

    @Override
    public void onLeftClick(String tag) {

    }

    @Override
    public void onRightClick(String tag) {
        // Runs the confirmed deletion chosen by tag. The diary branch shows the delete progress
        // and passes the diary id to getDiaryDetail. The comment branch passes the id of the
        // comment at selectedPosition, cast to long, to deleteDiary. The loading indicator is
        // hidden again in setLiked, showResult or onRequestFailed.
        switch (tag) {
            case diaryType:
                showLoading("正在删除日记...");
                getPresenter().getDiaryDetail(diary.getId());
                break;
            case commentType:
                showLoading("正在删除评论...");
                getPresenter().deleteDiary((long) commentAdapter.getItem2(selectedPosition).getId());
                break;
        }
    }

    //输入框发表：评论日记或回复评论
    @Override
    public void onTextCommitted(String tag, String text) {
        // A diaryType commit sends diaryId and the text to editDiary. A commentType commit builds
        // a prefix naming the commenter at selectedPosition. It then passes 0, that comment's id,
        // the prefix, the text and diaryId to replyComment.
        switch (tag) {
            case diaryType:
                getPresenter().editDiary(diaryId, text);
                break;
            case commentType:
                String replyPrefix = " 回复 " + commentAdapter.getItem2(selectedPosition).getUserName() + ":";
                getPresenter().replyComment(0L, commentAdapter.getItem2(selectedPosition).getId(), replyPrefix, text, diaryId);
                break;
        }
    }

    /**
     * On success the screen closes with a success toast; otherwise it stays open with a failure
     * toast.
     */
    @Override
    public void setLiked(boolean success) {
        hideLoading();
        if (success) {
            showToast("删除成功");
            finish();
        } else
            showToast("删除失败");
    }

    //以小程序形式分享到微信
    @Override
    public void onShareWx() {
        // Builds a mini-program path from the card number, slug and name, then runs the share on a
        // pool thread. It returns to the UI thread only to hide the loading indicator and report
        // failure. webLink and result are never reassigned, which lets the anonymous Runnables
        // capture them.
        if (diary == null) {
            showToast("正在加载数据，请稍后再试");
            return;
        }
        showLoading("正在打开微信....");

        String webLink = String.format("diarys/detail/detail?in=%s&slug=%s&name=%s",
                diary.getCardNumber(), diary.getSlug(), diary.getName());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String title;
                // An empty title falls back to the author's name plus the diary suffix. The image
                // is the first comma-separated image URL, or an empty string when there are none.
                if (TextUtils.isEmpty(diary.getTitle()))
                    title = diary.getName() + "的时光日记";
                else
                    title = diary.getTitle();
                String imageUrl;
                if (TextUtils.isEmpty(diary.getImages()))
                    imageUrl = "";
                else
                    imageUrl = diary.getImages().split(",")[0];
                boolean result = WxShareUtils.shareMiniProgram(getBaseContext(), webLink,
                        title, title, imageUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!result)
                            showToast("抱歉，发生未知错误");
                    }
                });

            }
        };

        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    //分享到微信朋友圈
    @Override
    public void onShareWxCircle() {
        // Only the slug is handed to the share screen.
        Intent intent = new Intent(this, DiaryShareWxCircleActivity.class);
        intent.putExtra("slug", slug);
        startActivity(intent);
    }

    //评论相关
    @Override
    public void showReplyList(ActReplyListEntity entity) {  //获取评论数据列表
        // The footer spinner is stopped first so it ends even for an empty response. Page 0
        // replaces the list and later pages append. Both counters show the server total, not the
        // number of items loaded.
        refreshlayout.finishLoadMore();
        if (entity == null || entity.getData() == null)
            return;
        if (page == 0)
            commentAdapter.clearItems();

        tvCommentCount.setText(String.format("评论[%s]", entity.getTotal()));

        tvCommentPeoples.setText("" + entity.getTotal());

        commentAdapter.addItems(entity.getData());
        if (commentAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentClick(int position) { //回复评论
        // Remembers the comment and opens the input popup tagged commentType, so the committed
        // text becomes a reply to this comment.
        selectedPosition = position;
        if (inputPopWindow == null) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
            popupWindows.add(inputPopWindow);
        }

        String hint = String.format("回复:%s", commentAdapter.getItem2(position).getUserName());
        inputPopWindow.showWithHintAndTag(tvDiaryContent, "回复评论", "发表", hint, commentType);
    }

    @Override
    public void onLikeClick(int position) {  //点赞评论
        selectedPosition = position;
        // The position is sent along and comes back in showLikeResult, which updates that same
        // row.
        getPresenter().likeDiary((long) commentAdapter.getItem2(position).getId(), position);
    }

    @Override
    public void showLikeResult(NormalEntity<ActReplyEntity> entityNormalEntity, int position) {
        // Copies the server's like flag and like count into the row at position and redraws only
        // that row; a null response or null data leaves it unchanged.
        if (entityNormalEntity != null && entityNormalEntity.getData() != null) {
            commentAdapter.getItems().get(position).setIsLike(entityNormalEntity.getData().getIsLike());
            commentAdapter.getItems().get(position).setLikeTimes(entityNormalEntity.getData().getLikeTimes());
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onMoreCommentClick(int position) {  //子评论列表
        // Sends the diary id, the author id (empty while diary is null), the comment object and
        // its id.
        selectedPosition = position;
        String uid = diary == null ? "" : diary.getUserId();
        // Request code IntentConstant.ACTIVITY_DIARY_COMMENT_DETAIL links to onActivityResult,
        // which reloads comments from page 0 on RESULT_OK.
        startActivityForResult(new Intent(this, DiaryCommentDetailActivity.class)
                .putExtra("id", diaryId)
                .putExtra("user_id", uid)
                .putExtra("data", commentAdapter.getItem2(position))
                .putExtra("comment_id", commentAdapter.getItem2(position).getId()),IntentConstant.ACTIVITY_DIARY_COMMENT_DETAIL);
    }

    @Override
    public void onOperationClick(int position) {  //评论操作菜单
        selectedPosition = position;
        if (morePopWindow == null) {
            morePopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(morePopWindow);
        }

        // The chosen entries are copied into a new array so commentMenuItems itself stays intact.
        // For example, a viewer opening the menu on someone else's comment under someone else's
        // diary sees only the report entry.
        String[] commentMenuItemsCopy;
        if (spConstant.getUserId().equals(commentAdapter.getItem2(position).getUserId())
                || (diary!= null && spConstant.getUserId().equals(diary.getUserId()))) { //评论者和日记作者可删除，其他用户只能举报
            commentMenuItemsCopy = new String[2];
            commentMenuItemsCopy[0] = commentMenuItems[0];
            commentMenuItemsCopy[1] = commentMenuItems[1];
        } else {
            commentMenuItemsCopy = new String[1];
            commentMenuItemsCopy[0] = commentMenuItems[1];
        }
        morePopWindow.setItemsArray(commentMenuItemsCopy);
        morePopWindow.showWithTag(tvDiaryContent, commentType);
    }

    @Override
    public void showCommentResult(NormalEntity<ActReplyEntity> entity) {
        // Inserts the new comment at the top and raises both counters by one, reading the current
        // total back from tvCommentPeoples. If that text does not parse, counting restarts from 0
        // and shows 1.
        if (entity != null && entity.getData() != null) {
            showToast("评论成功");
            commentAdapter.insertItem(0, entity.getData());
            tvNoData.setVisibility(View.GONE);
            int count = 0;
            try {
                count = Integer.parseInt(tvCommentPeoples.getText().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            count += 1;
            tvCommentPeoples.setText("" + count);
            tvCommentCount.setText(String.format("评论[%s]", count));
        }
    }

    @Override
    public void showReplyResult(NormalEntity<ActReplyEntity> entity) { //回复评论结果
        // Adds the reply at the front of the comment at selectedPosition, creating its reply list
        // if it is null. It then increments that comment's reply count and redraws the row.
        if (entity != null && entity.getData() != null) {
            ActReplyEntity actReplyEntity = commentAdapter.getItem2(selectedPosition);
            if (actReplyEntity.getReplyList() == null)
                actReplyEntity.setReplyList(new ArrayList<>());
            actReplyEntity.getReplyList().add(0, entity.getData());
            actReplyEntity.setCommentTimes(actReplyEntity.getCommentTimes() + 1);
            commentAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting, so showReplyList sees a nonzero page and appends.
        page++;
        getPresenter().setDiaryPrivacy(diaryId, page);
    }

    @Override
    public void showResult(NormalEntity data) { //删除评论
        hideLoading();
        // A code of 0 removes the comment at selectedPosition. The empty-list hint is refreshed
        // whether or not the delete succeeded.
        if (data != null && data.getCode() == 0) {
            commentAdapter.removeItem(selectedPosition);
        }
        if (commentAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAudioClick(int position) { //播放语音
        // Plays the clip at position; playAudio stops any clip already playing first.
        playAudio(audioAdapter.getItem2(position).getUrl());
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        hideLoading();
        refreshlayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 215 is the edit screen and IntentConstant.ACTIVITY_DIARY_COMMENT_DETAIL is the comment
        // detail screen. Both are checked only for RESULT_OK.
        if (requestCode == 215 && resultCode == RESULT_OK) {//编辑完成后关闭页面
            finish();
        } else if (requestCode == IntentConstant.ACTIVITY_DIARY_COMMENT_DETAIL && resultCode ==  RESULT_OK) {
            // Resetting page to 0 makes showReplyList clear the list before adding the reloaded
            // first page.
            page = 0;
            getPresenter().setDiaryPrivacy(diaryId, page);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player if one was created, then clears the field; any exception
        // from the player is printed, not thrown.
        super.onDestroy();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }
}
