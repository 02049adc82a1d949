/*
 * Runs the money-tree game screen: it loops cloud, chest and tree animations and background music,
 * sends taps and phone shakes to TreeGamePresenter as requests, and renders the replies that come
 * back through the MoneyTreeView callbacks. Replies update the tree image, counters and countdown
 * bars, and open popup windows that are built on first use and then reused. The popups report back
 * through listener interfaces implemented here, which send further requests. treeInfo and treeId
 * come from the latest tree reply. animState orders the action animations, and shakeReady with
 * ShakeManager registration holds off shake input until a reply or popup re-arms it.
 */
package cn.beldaria.familytree.ui.activity.treegame;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.ad.TTAdManagerHolder;
import cn.beldaria.familytree.background.RemoteControlReceiver;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OpenChestEntity;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.entity.TreeNewTaskEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewUpdateMemberActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.presenter.TreeGamePresenter;
import cn.beldaria.familytree.ui.view.MoneyTreeView;
import cn.beldaria.familytree.utils.AnimationDrawableUtils;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.InvateSmsPop;
import cn.beldaria.familytree.utils.ShakeManager;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.GameCangKuPopWindow;
import cn.beldaria.familytree.utils.popwindow.ShareImagePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameActivePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameAdExplainPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameAdRulePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameChuanMenPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameDtPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameEarningExplainPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameEarningsPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameExchangeTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameGetTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameGoosPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameMyTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameNewTaskPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameOpenTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameRemindPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameRulesPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameSharePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameWelfareCenterPopWindow;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.coinFlyView.CoinFlyView;
import cn.beldaria.familytree.view.progressbar.CutDownProgressBar;
import cn.beldaria.familytree.view.progressbar.LevelProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.share.wechat.IWXShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Popup and view listeners are implemented by the activity itself, so popups are built with this
 * as their callback and their events arrive in the override methods further down.
 */
public class NewTreeGameActivity extends BaseActivity implements MoneyTreeView,
        GameCangKuPopWindow.GameCangKuItemClickLisenter, ShareImagePopWindow.onShareImageSsccessCallBack,
        TreeGameActivePopWindow.GameActivePopShareClaaBack, TreeGameAdExplainPopWindow.OpenBoxListener,
        TreeGameAdRulePopWindow.KnowRuleListener, TreeGameChuanMenPopWindow.ChuanMenPopInterface,
        TreeGameDtPopWindow.MoneyTreeDtPopInterface, TreeGameEarningsPopWindow.ExplainListener,
        TreeGameExchangeTreasureChestPopWindow.ExchangeListener, TreeGameGetTreasureChestPopWindow.OpenListener,
        TreeGameGoosPopWindow.onShowGoodsDismissLisenter, TreeGameMyTreasureChestPopWindow.OpenChestListener,
        TreeGameOpenTreasureChestPopWindow.DoubleEarnListener, TreeGameSharePopWindow.TreeGameSharePopCallBack,
        TreeGameWelfareCenterPopWindow.WelfareListener, CoinFlyView.FinishAnimationListener {
    @BindView(R.id.anim_iv)
    ImageView animIv;
    @BindView(R.id.game_cangku_iv)
    ImageView gameCangkuIv;
    @BindView(R.id.game_chuanmen_iv)
    ImageView gameChuanmenIv;
    @BindView(R.id.game_chest_iv)
    ImageView gameChestIv;
    @BindView(R.id.game_chuchong_iv)
    ImageView gameChuchongIv;
    @BindView(R.id.game_exit_iv)
    ImageView gameExitIv;
    @BindView(R.id.game_fuli_iv)
    ImageView gameFuliIv;
    @BindView(R.id.game_hudong_iv)
    ImageView gameHudongIv;
    @BindView(R.id.game_jiaoshui_iv)
    ImageView gameJiaoshuiIv;
    @BindView(R.id.game_music_iv)
    ImageView gameMusicIv;
    @BindView(R.id.game_wind1)
    ImageView gameWind1;
    @BindView(R.id.game_wind2)
    ImageView gameWind2;
    @BindView(R.id.game_tree_iv)
    ImageView gameTreeIv;
    @BindView(R.id.game_task_iv)
    ImageView gameTaskIv;
    @BindView(R.id.game_ad_tv)
    TextView gameAdTv;
    @BindView(R.id.chuchong_anim_iv)
    ImageView chuchongAnimIv;
    @BindView(R.id.game_all_earnings_tv)
    TextView gameAllEarningsTv;
    @BindView(R.id.game_rule_iv)
    ImageView gameRuleIv;
    @BindView(R.id.tv_level)
    LevelProgressBar tvLevel;
    /**
     * Seconds left on the watering countdown, taken from the tree reply and decremented by the
     * TIMECOUNT_JIAOSHUI handler case; shakeLeftSecond plays the same role for the shake cooldown.
     */
    private int waterLeftSecond;
    private int shakeLeftSecond;
    /**
     * Percent of the countdown already elapsed, from 0 to 100, computed with integer arithmetic
     * from the total and remaining seconds.
     */
    private int waterProgress;
    private int shakeProgress;
    private static String KEY_SHAKE_1 = "SHAKE_1";
    private static String KEY_SHAKE_2 = "SHAKE_2";
    private static String KEY_SHAKE_3 = "SHAKE_3";
    private static String KEY_SHAKE_4 = "SHAKE_4";
    private static String KEY_SHAKE_5 = "SHAKE_5";
    private ValueAnimator wind1Animator;
    private ValueAnimator wind2Animator;
    private AnimationDrawable wormAnimDrawable;
    private ValueAnimator treeAnimator;
    private Runnable backMusicRunnable;
    private Runnable waterMusicRunnable;
    private Runnable wormMusicRunnable;
    /**
     * Clip selectors for playMusic. They are compared only inside playMusic's switch, so a value
     * that equals one of the handler's what codes does not mix with it.
     */
    private static final int MUSIC_BACK = 0;
    private static final int MUSIC_JIAOSHUI = 1;
    private static final int MUSIC_CHUCHONG = 2;
    private static final int MUSIC_SHAKETREE = 3;
    private static final int TIMECOUNT_JIAOSHUI = 4;
    private static final int TIMECOUNT_SHAKE = 5;
    private static final int MUSIC_REWARDFB = 5;
    private static final int MUSIC_REWARDNOFB = 6;
    private static final int MUSIC_UPGRADE = 7;
    private static final int MUSIC_GET_COIN = 8;
    private Runnable shakeMusicRunnable, rewardFbMusicRunnable, rewardNoFbMusicRunnable, upgradeMusicRunnable;
    /**
     * Handler what codes for the two-step action animations; the animation runnables built in
     * initData post them back to the handler.
     */
    private static final int ANIM_JIAOSHUI = 0;
    private static final int ANIM_PENWU = 1;
    private static final int ANIM_SHAKETREE = 10;
    private static final int OPEN_CHEST = 0;
    private static final int DOUBLE_EARN = 1;
    /**
     * Tags passed with each animation to animationDrawableUtils.playAnimation, one for the
     * watering sequence and one for the spraying sequence.
     */
    private static String KEY_JIAOSHUI = "JS";// 浇水
    private static String KEY_CHUCHONG = "CHUC"; //除虫
    /**
     * Worm count from the last tree reply; spraying is accepted and the worm animation runs only
     * while it is above zero.
     */
    private int wormNumber;
    private SoundPool soundPool;//短音频
    private int buttonSoundId;//短音频
    private MediaPlayer mediaPlayer = null;//长音频
    /**
     * Mirrors the stored music preference, where true means off. Sound effects, button clicks and
     * background music check it before playing.
     */
    private boolean musicOff;
    /**
     * Created on the thread that builds the activity, so its cases touch views directly. onPause
     * and onDestroy clear its queue, which also drops pending countdown ticks and delayed
     * runnables posted through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                /**
                 * 通过AnimationDrawable 播放浇水动画
                 */
                case ANIM_JIAOSHUI:
                    // Two-step protocol keyed on animState: the first message, with animState 0,
                    // plays the watering animation a second time and moves to state 1; the next
                    // message resets to 0, hides the overlay and sends the watering request. While
                    // animState is 1 the water and spray taps are refused.
                    if (animState == 0) {
                        animState++;
                        animationDrawableUtils.playAnimation(R.drawable.jiaoshui_anim, animIv, null,
                                waterAnimRunnable, KEY_JIAOSHUI);
                    } else {
                        animState = 0;
                        animIv.setVisibility(View.INVISIBLE);
                        // actionType is recorded before the request so onGameResult can tell which
                        // action the reply belongs to.
                        actionType = "watering";
                        if (presenter != null) {
                            ((TreeGamePresenter) presenter).playGame(spConstant.getUserId(), treeId, actionType);
                        }
                    }
                    break;
                /**
                 * 通过AnimationDrawable 播放除虫动画
                 */
                case ANIM_PENWU:
                    // Same two-step protocol for spraying; on the second message the worm overlay
                    // is hidden as well and a "worm" action is sent.
                    if (animState == 0) {
                        animState++;
                        animationDrawableUtils.playAnimation(R.drawable.penwu_anim, animIv, null,
                                wormAnimRunnable, KEY_CHUCHONG);
                    } else {
                        animState = 0;
                        chuchongAnimIv.setVisibility(View.GONE);
                        animIv.setVisibility(View.INVISIBLE);
                        actionType = "worm";
                        if (presenter != null) {
                            ((TreeGamePresenter) presenter).playGame(spConstant.getUserId(), treeId, actionType);
                        }
                    }
                    break;
                // Countdown tick, one second per message. Reaching zero hides the bar and reloads
                // the tree, whose reply recomputes the water state; otherwise the percent is
                // updated and the next tick is queued, but only while a tree reply is held.
                case TIMECOUNT_JIAOSHUI:
                    --waterLeftSecond;
                    if (waterLeftSecond == 0) {
                        waterPrograssbar.setVisibility(View.GONE);
                        if (presenter != null) {
                            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
                        }
                    } else {
                        if (treeInfo != null && treeInfo.getData() != null) {
                            // Example: a total of 3600 s with 900 s left gives (3600 - 900) * 100
                            // / 3600 = 75.
                            waterProgress = (treeInfo.getData().getWater().getWaterTotalSecond() - waterLeftSecond) * 100
                                    / treeInfo.getData().getWater().getWaterTotalSecond();
                            handler.sendEmptyMessageDelayed(TIMECOUNT_JIAOSHUI, 1000);
                        }
                    }
                    break;
                // Same countdown for the shake cooldown; here the bar is hidden and the tree
                // reloaded only when a presenter exists.
                case TIMECOUNT_SHAKE:
                    --shakeLeftSecond;
                    if (shakeLeftSecond == 0) {
                        if (presenter != null) {
                            shakePrograssbar.setVisibility(View.GONE);
                            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
                        }
                    } else {
                        if (treeInfo != null && treeInfo.getData() != null) {
                            // Example: a total of 600 s with 150 s left gives (600 - 150) * 100 /
                            // 600 = 75.
                            shakeProgress = (treeInfo.getData().getShakeTree().getShakeTreeTotalSecond() - shakeLeftSecond) * 100
                                    / treeInfo.getData().getShakeTree().getShakeTreeTotalSecond();
                            handler.sendEmptyMessageDelayed(TIMECOUNT_SHAKE, 1000);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Starts true. Besides gating the refusal toast in the shake listener, it is set back to true
     * together with the sensor registration in each re-arming path.
     */
    private boolean shakeReady = true;

    /**
     * Plays the frame animations on animIv; onDestroy releases it.
     */
    private AnimationDrawableUtils animationDrawableUtils;
    /**
     * Set by onPause so onResume restarts animations, music and sensors only after a real pause,
     * not on the first resume after initData has started them.
     */
    private boolean isPaused;
    /**
     * Image file handed back by the share popup; onDestroy deletes it if it still exists.
     */
    private File shareFile;
    /**
     * Set when a task reply reports a level-up; onBackPressed then returns result code 405.
     */
    private boolean isUpgraded;
    private Runnable waterAnimRunnable;
    private Runnable wormAnimRunnable;
    /**
     * Registration on this object is the on/off switch for shake input throughout the screen.
     */
    private ShakeManager shakeManager;
    private String treeModel;
    private AssetManager assetManager;
    private PopupWindow invitePop;
    private String activeType;
    private AudioManager audioManager;

    /**
     * Last warehouse reply, reused by onGoodsUsed to fill the exchange popup; null until a
     * warehouse reply arrives.
     */
    private List<CangKuEntity.DataBean> goodsList;
    private TreeGameNewTaskPopWindow newTaskPopWindow;
    private TreeGameChuanMenPopWindow chuanMenPopWindow;
    private TreeGameDtPopWindow dtPopWindow;
    private TreeGameRemindPopWindow remindPopWindow;
    private TreeGameRulesPopWindow rulesPopWindow;
    private TreeGameActivePopWindow activePopWindow;
    @BindView(R.id.rl_gold_coin)
    RelativeLayout rlGoldCoin;
    @BindView(R.id.shake_prograssbar)
    CutDownProgressBar shakePrograssbar;
    @BindView(R.id.water_prograssbar)
    CutDownProgressBar waterPrograssbar;
    @BindView(R.id.shakke_pbr_tv)
    TextView shakkePbrTv;
    private ShareImagePopWindow shareImagePopWindow;
    private GameCangKuPopWindow cangKuPopWindow;
    private TreeGameGoosPopWindow goodsPopWindow;
    private TreeGameExchangeTreasureChestPopWindow exchangeChestPopWindow;
    private TreeGameOpenTreasureChestPopWindow openChestPopWindow;
    private TreeGameGetTreasureChestPopWindow gainChestPopWindow;
    private TreeGameMyTreasureChestPopWindow myChestPopWindow;
    private TreeGameWelfareCenterPopWindow welfareCenterPopWindow;

    private TreeGameEarningsPopWindow earningsPopWindow;
    private TreeGameEarningExplainPopWindow earningExplainPopWindow;
    @BindView(R.id.tv_box_count)
    TextView tvBoxCount;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.root_rl)
    CoinFlyView rootRl;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_operation)
    RelativeLayout rlOperation;
    private TreeGameAdExplainPopWindow adExplainPopWindow;

    private TreeGameAdRulePopWindow adRulePopWindow;
    private TreeGameSharePopWindow sharePopWindow;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    private int rewardType = 0;
    private int coinCount = 0;
    private double totalMoney = 0;
    private Animation treeAnimation;
    /**
     * Chest number of the ad being loaded: loadRewardVideoAd stores it, the verified-reward
     * callback sends it with openChest, and onOpenChest shows it.
     */
    private int rewardAmount = 100;
    /**
     * Chest badge count; setBoxCount writes it, and onTaskResult increments it for an immediate
     * badge before the server recount arrives.
     */
    private int boxCount;
    private ComponentName mediaButtonReceiver;
    @BindView(R.id.tree_game_red_bag)
    ImageView treeGameRedBag;
    /**
     * Transient focus loss pauses the shared player and regained focus starts it again; permanent
     * loss gives up the media-button receiver and focus and stops the player.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                mediaPlayer.pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                audioManager.abandonAudioFocus(audioFocusChangeListener);
                mediaPlayer.stop();

            }

        }

    };

    /**
     * Limits the download-progress toast to once per download; onIdle clears it.
     */
    private boolean hasShownDownloadToast = false;

    /**
     * BaseActivity gets the presenter through this; the other methods cast it back to
     * TreeGamePresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void initData() {
        // Animations start first, then the animation runnables are built, since the water and
        // spray taps hand these runnables to playAnimation.
        startBackgroundAnimations();
        waterAnimRunnable = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(ANIM_JIAOSHUI);
            }
        };
        wormAnimRunnable = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(ANIM_PENWU);
            }
        };
        // The listener below turns one detected shake into either a refusal or a delayed
        // completeTask request.
        shakeManager = new ShakeManager(this);
        //摇晃手机
        shakeManager.setShakeListener(new ShakeManager.ShakeListener() {
            // Listening stops first so one physical shake gives one request. Every path below, or
            // a reply handler, must call shakeManager.registerSensor() again.
            @Override
            public void onShake() {
                shakeManager.unregisterSensor();
                if (treeInfo != null) {
                    //今日可摇次数不足
                    if (treeInfo.getData().getShakeTree().getShakeTimes() == 0
                            && shakeReady) {
                        ToastUtil.showToast(getApplicationContext(), "可摇次数不足，休息一会再来吧");
                        playShakeSound();
                        // The sensor comes back after 1000 ms, so a refused shake cannot raise
                        // another toast straight away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shakeManager.registerSensor();
                            }
                        }, 1000);
                    } else {
                        // shakeReady stays false until a reply handler, showError or a popup
                        // dismissal sets it back to true.
                        shakeReady = false;
                        playShakeSound();
                        // The request goes out 1000 ms after the shake sound starts; its reply
                        // arrives in onTaskResult.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                actionType = "shakeTree";
                                if (presenter != null) {
                                    ((TreeGamePresenter) presenter).completeTask(spConstant.getUserId(), treeId, actionType);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
        animationDrawableUtils = new AnimationDrawableUtils();
        // Shake listening starts only after the listener above is set.
        shakeManager.registerSensor();
        ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), "");
        ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), 0, 20, false);
        // Shows a zero total until the tree reply calls setTotalEarnings with the real amount. The
        // tree request above passes an empty tree id because treeId is known only from that reply.
        setTotalEarnings(0.0);
        // Posting to the decor view delays the first-run rule popup until the view hierarchy is
        // attached, which a popup anchored on tvLevel needs. Once the user confirms it, onKnow
        // clears the first-run flag.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferenceUtil.getInstance(getApplicationContext()).isFirstTreeGame()) {
                    if (adRulePopWindow == null) {
                        adRulePopWindow = new TreeGameAdRulePopWindow(NewTreeGameActivity.this, NewTreeGameActivity.this);
                    }
                    adRulePopWindow.show(tvLevel);
                }
            }
        });
        ((TreeGamePresenter) presenter).loadConfig();

    }

    /**
     * 刷新所有数据
     */
    public void refreshData() {
        // Paging restarts from page 0 and the dynamic popup is cleared, so the pages requested
        // next are appended to an empty list. dtPopWindow comes from initViews, and
        // onMoneyTreeInfo calls this after treeId is set.
        partnerPage = 0;
        helperPage = 0;
        dtPopWindow.clearData();
        ((TreeGamePresenter) presenter).loadMemberStatus(spConstant.getUserId(), treeId, partnerType, partnerPage, pageSize);
        ((TreeGamePresenter) presenter).loadMoneyTreeStatus(spConstant.getUserId(), treeId, helperPage, pageSize);
    }


    /**
     * Builds "累计收益：<total>元": characters 0 to 3 are black, the colon at index 4 keeps the default
     * color, and index 5 to the end is red. For 12.5 the red part is "12.5元"; double concatenation
     * prints 0.0 rather than 0.
     */
    private void setTotalEarnings(double total) {
        SpannableString string = new SpannableString("累计收益：" + total + "元");
        string.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.RED), 5, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gameAllEarningsTv.setText(string);
    }

    /**
     * The runnable is built on first use and reused; either way playMusic runs on a pool thread,
     * so the clip loads off the UI thread.
     */
    private void playShakeSound() {
        if (!musicOff) {
            if (shakeMusicRunnable == null) {
                shakeMusicRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playMusic(MUSIC_SHAKETREE);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(shakeMusicRunnable);
            } else {
                ThreadPoolProxyFactory.getInstance().execute(shakeMusicRunnable);
            }
        }
    }

    @Override
    public void initViews() {
        // Focus is requested on the music stream with full gain; the media-button receiver is
        // registered only when focus is granted, and onDestroy undoes both.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int request = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        mediaButtonReceiver = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());
        if (request == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        }
        assetManager = getAssets();
        StatusBarUtil.setStatusBarColorWithAlpha(this, Color.TRANSPARENT, 0f);

        remindPopWindow = new TreeGameRemindPopWindow(this);

        //-------------摇钱树，树动画-------------------
        treeAnimator = ValueAnimator.ofFloat(20, -20);
        treeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        treeAnimator.setDuration(2000);
        treeAnimator.setInterpolator(new LinearInterpolator());
        treeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        treeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        treeAnimator.start();
        //-------------摇钱树，树动画-------------------
        mediaPlayer = new MediaPlayer();
        musicOff = SharedPreferenceUtil.getInstance(getApplicationContext()).isMusicStatus();
        if (!musicOff) {
            gameMusicIv.setImageResource(R.drawable.game_music_open);
            // 播放背景音乐
            backMusicRunnable = new Runnable() {
                public void run() {
                    playMusic(MUSIC_BACK);
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(backMusicRunnable);
        } else {
            gameMusicIv.setImageResource(R.drawable.game_music_close);
        }
        // SoundPool.Builder needs API 21; older devices use the older constructor with up to 5
        // streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // The click sound is loaded once; playButtonSound plays it by this id.
        buttonSoundId = soundPool.load(this, R.raw.button, 1);
        // Built here rather than on first tap because refreshData uses it as soon as the first
        // tree reply arrives.
        dtPopWindow = new TreeGameDtPopWindow(this);
        dtPopWindow.setListener(this);
        gameAdTv.setSelected(true);

        // When the shake cooldown finishes, the tree is reloaded so onMoneyTreeInfo can refresh
        // the shake counts and the bar.
        shakePrograssbar.setListener(new CutDownProgressBar.OnTimeFinishListener() {
            @Override
            public void onFinish() {
                shakePrograssbar.setVisibility(View.INVISIBLE);
                if (presenter != null) {
                    ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
                }
            }
        });
        // A finished water bar turns INVISIBLE, not GONE, so the water tap keeps refusing until
        // the tree reload sets the bar GONE once the server reports no time left.
        waterPrograssbar.setListener(new CutDownProgressBar.OnTimeFinishListener() {
            @Override
            public void onFinish() {
                waterPrograssbar.setVisibility(View.INVISIBLE);
                if (presenter != null) {
                    ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
                }
            }
        });
        rootRl.setListener(this);

        // The ad loader is built from the application context and kept for loadRewardVideoAd.
        TTAdManager ttAdManager = TTAdManagerHolder.getAdManager();
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());
    }


    /**
     * Each cloud slides from its place toward the right edge of the screen and back: with a 1080
     * px screen and a right edge at 300 px it travels 780 px. The 44 s and 38 s periods keep the
     * two clouds out of step.
     */
    private void startBackgroundAnimations() {
        // 摇树背景动画
        int right = gameWind2.getRight();
        int windowWidth = DisplayUtil.getScreenWidth();
        wind2Animator = ValueAnimator.ofFloat(0, windowWidth - right, 0);
        wind2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (float) animation.getAnimatedValue();
                gameWind2.setTranslationX(animatorValue);
            }
        });
        wind2Animator.setDuration(44000);
        wind2Animator.setInterpolator(new LinearInterpolator());
        wind2Animator.setRepeatCount(ValueAnimator.INFINITE);
        wind2Animator.setRepeatMode(ValueAnimator.REVERSE);
        wind2Animator.start();

        wind1Animator = ValueAnimator.ofFloat(0, windowWidth - gameWind1.getRight(), 0);
        wind1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (float) animation.getAnimatedValue();
                gameWind1.setTranslationX(animatorValue);
            }
        });
        wind1Animator.setDuration(38000);
        wind1Animator.setInterpolator(new LinearInterpolator());
        wind1Animator.setRepeatCount(ValueAnimator.INFINITE);
        wind1Animator.setRepeatMode(ValueAnimator.REVERSE);
        wind1Animator.start();
        //--------------------宝箱动画----------------------
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_tree_game_chest);
        gameChestIv.startAnimation(animation);
        //---------------------树摇钱树弹树----------------------
        if (treeAnimation == null) {
            treeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_tree_game_tree);
        }
        gameTreeIv.startAnimation(treeAnimation);
        //---------------树摇钱树弹树-----------------------
    }

    /**
     * Ten of the fourteen buttons play the click sound first when music is on; the tree
     * background, welfare and music buttons play none, and the rules button plays it after showing
     * the popup.
     */
    @OnClick({R.id.rl_gold_coin, R.id.game_cangku_iv, R.id.game_task_iv, R.id.game_chuchong_iv,
            R.id.game_chuanmen_iv, R.id.rl_all_earnings, R.id.game_rule_iv, R.id.game_jiaoshui_iv, R.id.game_chest_lv,
            R.id.game_exit_iv, R.id.game_fuli_iv, R.id.rl_tree_bg, R.id.game_music_iv, R.id.game_hudong_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tree_bg:
                if (treeAnimation == null) {
                    treeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_tree_game_tree);
                }
                gameTreeIv.startAnimation(treeAnimation);
                break;
            case R.id.game_exit_iv:
                if (!musicOff) {
                    playButtonSound();
                }
                onBackPressed();
                break;
            case R.id.game_hudong_iv:
                if (!musicOff) {
                    playButtonSound();
                }
                dtPopWindow.showWithAnimation(tvLevel);
                break;
            case R.id.game_chuanmen_iv:
                if (!musicOff) {
                    playButtonSound();
                }
                if (chuanMenPopWindow == null) {
                    chuanMenPopWindow = new TreeGameChuanMenPopWindow(this, spConstant.getUserId());
                    chuanMenPopWindow.setListener(this);
                }
                // Both rank lists are cleared and their pages reset before the two first-page
                // requests; onMoneyTreeList appends the replies only while this popup is showing.
                chuanMenPopWindow.clearData();
                chuanMenPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
                friendRankPage = 0;
                allRankPage = 0;
                ((TreeGamePresenter) presenter).loadMoneyTreeList(spConstant.getUserId(), friendRankType, friendRankPage, pageSize);
                ((TreeGamePresenter) presenter).loadMoneyTreeList(spConstant.getUserId(), allRankType, allRankPage,
                        pageSize);
                break;
            case R.id.game_chuchong_iv:
                //除虫
                if (!musicOff) {
                    playButtonSound();
                }

                // Spraying needs a tree reply, worms present and animState 0. The button turns
                // gray at once; the worm request itself is sent from the handler on the second
                // ANIM_PENWU message.
                if (treeInfo != null && treeInfo.getData() != null) {
                    if (wormNumber > 0 && animState == 0) {
                        if (!musicOff) {
                            if (wormMusicRunnable == null) {
                                wormMusicRunnable = new Runnable() {
                                    public void run() {
                                        playMusic(MUSIC_CHUCHONG);
                                    }
                                };
                                ThreadPoolProxyFactory.getInstance().execute(wormMusicRunnable);
                            } else {
                                ThreadPoolProxyFactory.getInstance().execute(wormMusicRunnable);
                            }
                        }
                        gameChuchongIv.setImageResource(R.drawable.chuchong_gray);
                        animIv.setVisibility(View.VISIBLE);
                        animationDrawableUtils.playAnimation(R.drawable.penwu_anim, animIv, null, wormAnimRunnable,
                                KEY_CHUCHONG);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "这棵树很健康，不需要除虫");
                    }
                }

                break;
            case R.id.game_jiaoshui_iv:
                // 浇水
                if (!musicOff) {
                    playButtonSound();
                }
                // Watering needs the countdown bar GONE, which onMoneyTreeInfo sets when no time
                // is left, and animState 0; an INVISIBLE bar after a finished countdown still
                // refuses until the tree reloads.
                if (waterPrograssbar.getVisibility() == View.GONE && animState == 0) {
                    gameJiaoshuiIv.setImageResource(R.drawable.jiaoshui_gray);
                    if (!musicOff) {

                        if (waterMusicRunnable == null) {
                            waterMusicRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    playMusic(MUSIC_JIAOSHUI);
                                }
                            };
                            ThreadPoolProxyFactory.getInstance().execute(waterMusicRunnable);
                        } else {
                            ThreadPoolProxyFactory.getInstance().execute(waterMusicRunnable);
                        }
                    }
                    animIv.setVisibility(View.VISIBLE);
                    animationDrawableUtils.playAnimation(R.drawable.jiaoshui_anim, animIv, null, waterAnimRunnable,
                            KEY_JIAOSHUI);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "水分充足，晚点再浇吧");
                }
                break;
            case R.id.game_cangku_iv:
                if (!musicOff) {
                    playButtonSound();
                }
                if (cangKuPopWindow == null) {
                    cangKuPopWindow = new GameCangKuPopWindow(this);
                    cangKuPopWindow.setItemClickListener(this);
                }
                // The warehouse restarts from page 0 and the popup opens at once; onWarehouseData
                // fills it when the reply comes.
                goodsPage = 0;
                ((TreeGamePresenter) presenter).loadWarehouse(spConstant.getUserId(), "", goodsPage, pageSize);
                cangKuPopWindow.showWithAnimation(tvLevel);
                break;
            case R.id.rl_all_earnings:
                if (!musicOff) {
                    playButtonSound();
                }
                if (earningsPopWindow == null) {
                    earningsPopWindow = new TreeGameEarningsPopWindow(this, this);
                }
                // Balances are the coin count and total money cached from the last tree reply.
                earningsPopWindow.showWithBalances(tvLevel, coinCount, totalMoney);
                break;
            case R.id.rl_gold_coin:
                if (!musicOff) {
                    playButtonSound();
                }
                if (earningsPopWindow == null) {
                    earningsPopWindow = new TreeGameEarningsPopWindow(this, this);
                }
                earningsPopWindow.showWithBalances(tvLevel, coinCount, totalMoney);
                break;
            case R.id.game_chest_lv:
                if (!musicOff) {
                    playButtonSound();
                }
                if (myChestPopWindow == null) {
                    myChestPopWindow = new TreeGameMyTreasureChestPopWindow(this, this);
                }
                // The chest popup is not shown here. onBoxItems shows it when the
                // showWindow reply arrives.
                goodsPage = 0;
                ((TreeGamePresenter) presenter).loadCashFlow(spConstant.getUserId(), 0, 20);
                ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), 0, 20, true);
                break;
            case R.id.game_fuli_iv:
                if (welfareCenterPopWindow == null) {
                    welfareCenterPopWindow = new TreeGameWelfareCenterPopWindow(this, this);
                }
                welfareCenterPopWindow.showFromView(tvLevel);
                break;
            case R.id.game_rule_iv:// 规则
                // Rules are requested only when the popup is first built; later taps reuse the
                // rules onGameRules already set.
                if (rulesPopWindow == null) {
                    rulesPopWindow = new TreeGameRulesPopWindow(this);
                    ((TreeGamePresenter) presenter).loadRules(spConstant.getUserId());
                }
                rulesPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
                if (!musicOff) {
                    playButtonSound();
                }
                break;
            // The preference stores true for off. Turning off pauses the shared player; turning on
            // either loads the track on a pool thread, when it was never loaded, or resumes the
            // paused player.
            case R.id.game_music_iv:// 音乐
                if (!musicOff) {
                    musicOff = true;
                    SharedPreferenceUtil.getInstance(getApplicationContext()).setMusicStatus(true);
                    gameMusicIv.setImageDrawable(getResources().getDrawable(R.drawable.game_music_close));
                    mediaPlayer.pause();
                } else {
                    musicOff = false;
                    SharedPreferenceUtil.getInstance(getApplicationContext()).setMusicStatus(false);
                    gameMusicIv.setImageDrawable(getResources().getDrawable(R.drawable.game_music_open));
                    // 播放背景音乐
                    if (backMusicRunnable == null) {
                        backMusicRunnable = new Runnable() {
                            public void run() {
                                playMusic(MUSIC_BACK);
                            }
                        };
                        ThreadPoolProxyFactory.getInstance().execute(backMusicRunnable);
                    } else {
                        mediaPlayer.start();
                    }
                }
                break;
            // The task popup opens in onNewTask once the reply arrives.
            case R.id.game_task_iv:// 任务
                if (!musicOff) {
                    playButtonSound();
                }
                ((TreeGamePresenter) presenter).loadNewTask(spConstant.getUserId(), treeId);
                break;
        }
    }

    public TreeGamePresenter initPresenter() {
        return new TreeGamePresenter(this, this, this);
    }


    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * A failed request of any kind re-arms shaking, since the shake flow waits for a reply before
     * listening again.
     */
    @Override
    public void showError(String msg) {
        shakeReady = true;
        shakeManager.registerSensor();
        ToastUtil.showToast(this, msg);

    }

    /**
     * Last tree reply; null until the first one, and checked by the tap, shake and countdown paths
     * before use.
     */
    private MoneyTreeInfo treeInfo;
    /**
     * 0 while idle or during the first play of an action animation, 1 during its second play.
     */
    private int animState = 0; // 动画状态
    private int partnerPage = 0;
    private int helperPage = 0;
    private int goodsPage = 0;
    private int friendRankPage = 0;
    private String partnerType = "all";
    private String friendRankType = "friend";
    private String allRankType = "all";
    /**
     * Last action sent to the server; onGameResult branches on it.
     */
    private String actionType;
    private int allRankPage = 0;
    /**
     * Page size for the member, history, ranking and warehouse lists.
     */
    private int pageSize = 10;
    /**
     * Server id of the tree as a string, set from each tree reply; null before the first reply.
     */
    private String treeId;

    /**
     * Applies a tree reply to the whole screen. treeInfo and treeId are stored before refreshData,
     * which needs treeId for the member and history requests.
     */
    @Override
    public void onMoneyTreeInfo(MoneyTreeInfo info) {
        //头像
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, info.getData().getMoneyTree().getUserAvatar());
        // vip 0 hides the badge, 1 shows the normal badge and any other value the super badge.
        if (info.getData().getMoneyTree().getVip() == 0) {
            ivMember.setVisibility(View.INVISIBLE);
        } else {
            ivMember.setVisibility(View.VISIBLE);
            if (info.getData().getMoneyTree().getVip() == 1) {
                ivMember.setImageResource(R.drawable.noraml_vip_icon);
            } else {
                ivMember.setImageResource(R.drawable.supervip_icon);
            }
        }
        //金币
        coinCount = info.getData().getMoneyTree().getCoin();
        totalMoney = info.getData().getMoneyTree().getTotalMoney();
        treeInfo = info;
        treeId = treeInfo.getData().getMoneyTree().getId() + "";
        refreshData();
        tvGoldCoin.setText(coinCount + "");
        setTotalEarnings(totalMoney);

        tvLevel.setLevel(info.getData().getLevel().getPercent(), info.getData().getLevel().getLevel());
        treeModel = info.getData().getLevel().getMoneyTreeModel();
        // Models "1" to "5" map to tree_level_2 to tree_level_6; any other value, null included,
        // also shows tree_level_6.
        if ("1".equals(treeModel)) {
            gameTreeIv.setImageResource(R.drawable.tree_level_2);
        } else if ("2".equals(treeModel)) {
            gameTreeIv.setImageResource(R.drawable.tree_level_3);
        } else if ("3".equals(treeModel)) {
            gameTreeIv.setImageResource(R.drawable.tree_level_4);
        } else if ("4".equals(treeModel)) {
            gameTreeIv.setImageResource(R.drawable.tree_level_5);
        } else if ("5".equals(treeModel)) {
            gameTreeIv.setImageResource(R.drawable.tree_level_6);
        } else {
            gameTreeIv.setImageResource(R.drawable.tree_level_6);
        }

        waterLeftSecond = info.getData().getWater().getWaterSurplusSecond();
        // With time left the water button is grayed and the bar gets the remaining and total
        // seconds; at zero the bar is GONE, which lets the water tap through again.
        if (waterLeftSecond > 0) {
            gameJiaoshuiIv.setImageResource(R.drawable.jiaoshui_gray);
            waterPrograssbar.setVisibility(View.VISIBLE);
            // Example: 1800 s total and 600 s left give 120000 / 1800, which integer division
            // turns into 66.
            waterProgress = (info.getData().getWater().getWaterTotalSecond() - waterLeftSecond) * 100
                    / info.getData().getWater().getWaterTotalSecond();
            waterPrograssbar.setLeftTime(info.getData().getWater().getWaterSurplusSecond(),
                    info.getData().getWater().getWaterTotalSecond());
        } else {
            gameJiaoshuiIv.setImageResource(R.drawable.game_jiaoshui);
            waterPrograssbar.setVisibility(View.GONE);
        }
        // Reaching level 2 turns on the stored chuanmen-visible flag once; nothing here turns it
        // off.
        if (info.getData().getLevel().getLevel() == 2 && !SharedPreferenceUtil.getInstance(getApplicationContext()).isChuanmenVisible()) {
            SharedPreferenceUtil.getInstance(getApplicationContext()).setChuanmenVisible(true);
        }
        // 可摇次数
        ZPInstance.getInstance().setShakeTimes(info.getData().getShakeTree().getShakeTimes());
        // The total is the shakes reported here plus the extra shakes kept in ZPInstance; for 3
        // and 2 it stores 5.
        ZPInstance.getInstance().setTotalShakeTimes(info.getData().getShakeTree().getShakeTimes()
                + ZPInstance.getInstance().getExtraShakeTimes());
        // Shows remaining over total, e.g. "可摇次数: 3/5".
        shakkePbrTv.setText("可摇次数: " + info.getData().getShakeTree().getShakeTimes()
                + "/" + info.getData().getShakeTree().getShakeTreeTotalTimes());
        // Seconds before shaking is available again; the shake bar shows only while this is above
        // zero.
        shakeLeftSecond = info.getData().getShakeTree().getShakeTreeSecond();
        if (shakeLeftSecond > 0) {
            shakePrograssbar.setVisibility(View.VISIBLE);
            shakePrograssbar.setLeftTime(shakeLeftSecond, info.getData().getShakeTree().getShakeTreeTotalSecond());
        } else {
            shakePrograssbar.setVisibility(View.GONE);
        }
        if (info.getData().getShakeTree().getShakeTimes() > 0 && !hasShakeTimes) {
            hasShakeTimes = true;
        }
        // 虫,动画
        wormNumber = Integer.parseInt(info.getData().getWormNumber());
        // wormNumber comes from Integer.parseInt on a string, so the reply must carry a decimal
        // integer. With worms the spray button is colored and the worm animation starts, but only
        // if the overlay was hidden, so repeated replies do not restart a running animation.
        if (wormNumber > 0) {
            gameChuchongIv.setImageResource(R.drawable.game_chuchong);

            if (chuchongAnimIv.getVisibility() == View.GONE) {
                chuchongAnimIv.setVisibility(View.VISIBLE);
                chuchongAnimIv.clearAnimation();
                wormAnimDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.chuchong_anim);
                chuchongAnimIv.setImageDrawable(wormAnimDrawable);
                wormAnimDrawable.start();
            }
        } else {
            // No worms: the button is grayed, a running worm animation stops and the overlay is
            // hidden.
            gameChuchongIv.setImageResource(R.drawable.chuchong_gray);
            if (wormAnimDrawable != null && wormAnimDrawable.isRunning()) {
                wormAnimDrawable.stop();
            }
            chuchongAnimIv.setVisibility(View.GONE);
        }

        activeType = info.getData().getActive().getType();
        // The banner shows only while the activity type is "going". The same value gates the
        // activity reward in onTaskResult.
        if ("going".equals(activeType)) {
            gameAdTv.setVisibility(View.VISIBLE);
            gameAdTv.setText(info.getData().getActive().getDescription());
        } else {
            gameAdTv.setVisibility(View.GONE);
        }
    }

    private boolean hasShakeTimes;

    @Override
    public void onTaskResult(TaskTreeEntity entity) {
        // A level-up shows the level popup and refreshes the tree, and re-arms shaking at once as
        // goods and box rewards do.
        if (entity.getData().isUpgrade()) {
            isUpgraded = true;
            int progress = treeInfo.getData().getLevel().getPercent();
            while (progress < 100) {
                progress++;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
            showUpgrade(entity.getData().getLevel(), entity.getData().getShakeTreeTotalTimes());
            shakeManager.registerSensor();
            shakeReady = true;
        } else {
            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
            // Without a level-up the branches are tried in order: a real good, then an activity
            // image, then a coin reward, then nothing. Every branch except the activity one
            // re-arms shaking, either at once or after its 2 s popup.
            final CangKuEntity.DataBean good = entity.getData().getGood();
            // A goodId of 0 counts as no good.
            if (good != null && good.getGoodId() != 0) {
                playRewardSound();
                // A chest adds one to the badge at once, e.g. 2 to 3, shows the gained-chest popup
                // and asks for a box recount, whose onBoxItems reply overwrites the local count.
                if (good.getGoodId() == Constants.BRONZE_CHEST_ID || good.getGoodId() == Constants.SLIVER_CHEST_ID
                        || good.getGoodId() == Constants.GOLD_CHEST_ID) {
                    boxCount++;
                    setBoxCount(boxCount);
                    if (gainChestPopWindow == null) {
                        gainChestPopWindow = new TreeGameGetTreasureChestPopWindow(this, this);
                    }
                    gainChestPopWindow.setChestType(good.getGoodId());
                    gainChestPopWindow.show(tvLevel);
                    ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), 0, 20, false);
                } else {
                    if (goodsPopWindow == null) {
                        goodsPopWindow = new TreeGameGoosPopWindow(this);
                        goodsPopWindow.setDismissListener(this);
                    }
                    // Mode 1 marks a popup opened from a shake reward; onGoodsClosed re-arms
                    // shaking for this mode.
                    goodsPopWindow.showGoods(1, tvLevel, good);
                }
                shakeManager.registerSensor();
                shakeReady = true;
            }
            //活动,显示活动
            else if ("going".equals(activeType) && !TextUtils.isEmpty(entity.getData().getImage())) {
                playRewardSound();
                if (activePopWindow == null) {
                    activePopWindow = new TreeGameActivePopWindow(getApplicationContext());
                    activePopWindow.setCallback(this);
                }
                Glide.with(getApplicationContext())
                        .asBitmap().load(entity.getData().getImage())
                        .apply(new RequestOptions())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                activePopWindow.setAnimationStyle(R.style.game_avtivepop_animation);
                                activePopWindow.show(resource, spConstant.getUserHead(), spConstant.getName(), tvLevel);
                                ToastUtil.showToastCenter(getApplicationContext(), "恭喜您,获得" + entity.getData().getRewardFb() + "福币");
                            }
                        });

            } else if (entity.getData().getRewardFb() > 0) {
                // Coin-only reward: the reward message in mode 1 stays for 2 s, then it is
                // dismissed if still up and shaking is re-armed.
                playRewardSound();
                remindPopWindow.setRewardMessage(1, 0, 0, entity.getData().getRewardFb());
                remindPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (remindPopWindow.isShowing()) {
                            remindPopWindow.dismiss();
                        }
                        shakeManager.registerSensor();
                        shakeReady = true;
                    }
                }, 2 * 1000);
            } else {
                // Nothing won: a separate sound and a mode 2 message, with the same 2 s re-arm.
                if (!musicOff) {
                    if (rewardNoFbMusicRunnable == null) {
                        rewardNoFbMusicRunnable = new Runnable() {
                            @Override
                            public void run() {
                                playMusic(MUSIC_REWARDNOFB);
                            }
                        };
                        ThreadPoolProxyFactory.getInstance().execute(rewardNoFbMusicRunnable);
                    } else {
                        ThreadPoolProxyFactory.getInstance().execute(rewardNoFbMusicRunnable);
                    }
                }
                remindPopWindow.setRewardMessage(2, 0, 0, 0);
                remindPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (remindPopWindow.isShowing()) {
                            remindPopWindow.dismiss();
                        }
                        shakeManager.registerSensor();
                        shakeReady = true;
                    }
                }, 2 * 1000);
            }
        }
    }

    /**
     * Reply to playGame or the remind request. A remind only confirms; watering and spraying
     * report the experience gained and reload the tree to show it.
     */
    @Override
    public void onGameResult(GameNormalEntity entity) {
        if (actionType.equals("remindWatering")) {
            ToastUtil.showToast(getApplicationContext(), "提醒浇水成功");
        } else if (actionType.equals("watering")) {
            ToastUtil.showToast(getApplicationContext(), "浇水增加经验" + entity.getData().getAddExperience() + "点");
            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
        } else if (actionType.equals("worm")) {
            ToastUtil.showToast(getApplicationContext(), "除虫增加经验" + entity.getData().getAddExperience() + "点");
            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
        }
    }

    /**
     * Shared reward sound for goods, activity and coin rewards; the runnable is built on first use
     * and run on a pool thread.
     */
    public void playRewardSound() {
        if (!musicOff) {
            if (rewardFbMusicRunnable == null) {
                rewardFbMusicRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playMusic(MUSIC_REWARDFB);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(rewardFbMusicRunnable);
            } else {
                ThreadPoolProxyFactory.getInstance().execute(rewardFbMusicRunnable);
            }
        }
    }

    @Override
    public void onNewTask(TreeNewTaskEntity entity) {
        // Built once; each reply sets the nine task flags, in this order, before the popup shows.
        if (newTaskPopWindow == null) {
            newTaskPopWindow = new TreeGameNewTaskPopWindow(this);
        }
        newTaskPopWindow.setTaskStates(entity.getData().isWatering(), entity.getData().isShakeTree(),
                entity.getData().isWorm(), entity.getData().isFamilyTreeMember1(),
                entity.getData().isRemindWatering(), entity.getData().isHelpWorm(),
                entity.getData().isStealShakeTree(), entity.getData().isFamilyTreeMember2(),
                entity.getData().isThanksWatering());
        newTaskPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onMoneyTreeStatus(MoneyTreeStatus status) {
        // The interactions icon appears when it is hidden and the first entry's state is "new";
        // nothing here hides it again. The entries are then appended to the dynamic popup history.
        if (status.getData() != null && status.getData().size() > 0) {
            if (gameHudongIv.getVisibility() == View.GONE
                    && status.getData().get(0).getState().equals("new")) {
                gameHudongIv.setVisibility(View.VISIBLE);
            }
        }

        if (dtPopWindow != null) {
            dtPopWindow.addHistory(status.getData());
        }
    }

    /**
     * Member pages are appended; changeTimeFilter and refreshData reset the page before the first
     * one.
     */
    @Override
    public void onMemberStatus(MoneyMemberStatus status) {
        if (dtPopWindow != null) {
            dtPopWindow.addFriends(status.getData());
        }
    }

    @Override
    public void onWarehouseData(List<CangKuEntity.DataBean> list) {
        // Kept for onGoodsUsed and passed with goodsPage to whichever warehouse popups exist.
        goodsList = list;
        if (cangKuPopWindow != null) {
            cangKuPopWindow.refreshData(list, goodsPage);
        }
        if (exchangeChestPopWindow != null) {
            exchangeChestPopWindow.setChests(list, goodsPage);
        }
    }

    @Override
    public void onBoxItems(List<CangKuEntity.DataBean> list, boolean showWindow) {
        // Sums the counts of the three chest ids and ignores other goods. Example: 2 bronze, 1
        // gold and 5 of another good give a badge of 3; a null or empty list gives 0.
        int treasureBoxCount = 0;
        if (list != null && list.size() > 0) {
            for (CangKuEntity.DataBean data : list) {
                if (data.getGoodId() == Constants.BRONZE_CHEST_ID) {
                    treasureBoxCount += data.getNumber();
                } else if (data.getGoodId() == Constants.SLIVER_CHEST_ID) {
                    treasureBoxCount += data.getNumber();
                } else if (data.getGoodId() == Constants.GOLD_CHEST_ID) {
                    treasureBoxCount += data.getNumber();
                }
            }
        }
        setBoxCount(treasureBoxCount);
        // showWindow is true only for the chest-button request, which opens the chest popup after
        // its counts are updated.
        if (showWindow && myChestPopWindow != null) {
            myChestPopWindow.updateChestCounts(list, goodsPage);
        }
        if (showWindow && myChestPopWindow != null) {
            myChestPopWindow.show(tvLevel);
        }
    }

    /**
     * Writes the field, then the badge: 0 or less hides it, 1 to 99 shows "x" and the count, e.g.
     * "x37", and 100 or more shows "99+".
     */
    private void setBoxCount(int treasureBoxCount) {
        boxCount = treasureBoxCount;
        if (treasureBoxCount <= 0) {
            tvBoxCount.setVisibility(View.INVISIBLE);
        } else {
            tvBoxCount.setVisibility(View.VISIBLE);
            if (treasureBoxCount < 100) {
                tvBoxCount.setText("x" + treasureBoxCount);
            } else {
                tvBoxCount.setText("99+");
            }
        }
    }

    @Override
    public void onMoneyTreeList(MoneyTreeListEntity entity, String type) {
        // Replies that arrive after the popup closed are dropped. The "all" ranking carries the
        // user's own rank as a string, parsed to int; any other type is treated as the friend
        // list.
        if (chuanMenPopWindow != null && chuanMenPopWindow.isShowing()) {
            if (type.equals("all")) {
                chuanMenPopWindow.showMyRank(Integer.parseInt(entity.getMyRank()));
                chuanMenPopWindow.addAllList(entity.getData());
            } else {
                chuanMenPopWindow.addFriendList(entity.getData());
            }
        }
    }

    @Override
    public void onGameRules(GameRulesEntity entity) {
        if (rulesPopWindow != null) {
            rulesPopWindow.setRules(entity);
        }
    }

    /**
     * The gained chest type comes from the exchange popup's current selection, read after that
     * popup is dismissed.
     */
    @Override
    public void onExchangeResult(NormalEntity entity) {
        exchangeChestPopWindow.dismiss();
        if (gainChestPopWindow == null) {
            gainChestPopWindow = new TreeGameGetTreasureChestPopWindow(this, this);
        }
        gainChestPopWindow.setChestType(exchangeChestPopWindow.getSelectedGoodId());
        gainChestPopWindow.show(tvLevel);
    }

    /**
     * After a claim the box tasks are reloaded so the welfare popup shows the new state through
     * onBoxTask.
     */
    @Override
    public void onRewardResult(NormalEntity entity) {
        ToastUtil.showToast(this, entity.getMessage());
        ((TreeGamePresenter) presenter).loadBoxTask(spConstant.getUserId());
    }

    @Override
    public void onOpenChest(OpenChestEntity entity) {
        // Double award is read from the reply text containing "加倍". The popup gets rewardAmount
        // saved by loadRewardVideoAd and the server's number as an int, then the badge is
        // recounted.
        boolean doubleAward = entity.getData() != null && entity.getData().getDescription().contains("加倍");
        if (openChestPopWindow == null) {
            openChestPopWindow = new TreeGameOpenTreasureChestPopWindow(this, this);
        }
        openChestPopWindow.showChest(rewardAmount, Integer.parseInt(entity.getData().getNumber()), doubleAward);
        openChestPopWindow.showTopPopup(tvLevel);
        ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), 0, 20, false);

    }

    /**
     * Cash-flow replies feed the earnings popup if it exists and always set today's earnings on
     * the chest popup, creating it if needed.
     */
    @Override
    public void onCrashFlow(CrashFlowEntity entity) {
        if (earningsPopWindow != null) {
            earningsPopWindow.applyCrashFlow(entity);
        }
        if (myChestPopWindow == null) {
            myChestPopWindow = new TreeGameMyTreasureChestPopWindow(this, this);
        }
        myChestPopWindow.setEarnings(totalMoney, entity.getToday());
    }

    @Override
    public void onBoxTask(BoxTaskEntity entity) {
        if (welfareCenterPopWindow != null) {
            welfareCenterPopWindow.updateTaskData(entity);
        }
    }

    @Override
    public void onCoinFlow(CoinFlowEntity entity) {
        if (earningsPopWindow != null) {
            earningsPopWindow.applyCoinFlow(entity);
        }
    }

    /**
     * Ignored unless the code is 0, data is present and its state is "going". An image URL
     * replaces the screen background, and number 1 hides both clouds.
     */
    @Override
    public void onCommonConfig(CommonConfigEntity entity) {
        if (entity.getCode() != 0 || entity.getData() == null || !entity.getData().getState().equals("going")) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getData().getImageUrl())) {
            ImageView whole = (ImageView) findViewById(R.id.iv_bg);
            ImageLoadMnanger.INSTANCE.loadImage(whole, entity.getData().getImageUrl());
        }
        //为1的时候隐藏云朵
        if (entity.getData().getNumber() == 1) {
            gameWind1.setVisibility(View.INVISIBLE);
            gameWind2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Stops what the screen drives: shake input, the three animators, all queued handler work and
     * the background music when it is on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        shakeManager.unregisterSensor();
        treeAnimator.cancel();
        wind1Animator.cancel();
        wind2Animator.cancel();
        handler.removeCallbacksAndMessages(null);
        if (!musicOff) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after onPause: refreshes the box badge, restarts the animators and shake
        // input, resumes the worm animation if worms remain and restarts music if on.
        if (isPaused) {
            ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), 0, 20, false);
            treeAnimator.start();
            wind1Animator.start();
            wind2Animator.start();
            shakeManager.registerSensor();
            if (wormAnimDrawable != null && wormNumber > 0) {
                wormAnimDrawable.start();
            }
            if (!musicOff) {
                mediaPlayer.start();
            }

            isPaused = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Next page of members; onMemberStatus appends the reply.
     */
    @Override
    public void loadMoreFriends() {
        if (presenter != null) {
            ++partnerPage;
            ((TreeGamePresenter) presenter).loadMemberStatus(spConstant.getUserId(), treeId, partnerType, partnerPage, pageSize);
        }
    }

    /**
     * Next page of history; onMoneyTreeStatus appends the reply.
     */
    @Override
    public void loadMoreHistory() {
        if (presenter != null) {
            ++helperPage;
            ((TreeGamePresenter) presenter).loadMoneyTreeStatus(spConstant.getUserId(), treeId, helperPage, pageSize);
        }
    }

    /**
     * A new filter restarts member paging at page 0 with the chosen type.
     */
    @Override
    public void changeTimeFilter(String type) {
        partnerPage = 0;
        partnerType = type;
        ((TreeGamePresenter) presenter).loadMemberStatus(spConstant.getUserId(), treeId, partnerType, partnerPage, pageSize);
    }


    /**
     * mode 0 opens the member editor with num1 as its id, mode 1 opens the invite popup, mode 2
     * sends a watering reminder for the tree id in num.
     */
    @Override
    public void onHistoryItemClick(int mode, long num, long num1, String phone) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(this, NewUpdateMemberActivity.class).putExtra("id", num1 + "").putExtra("from", "game");
                startActivity(intent);
                break;
            case 1: // 邀请成员
                // The invite popup and its share callback are built on first use and reused.
                if (invitePop == null) {
                    invitePop = InvateSmsPop.getInstance().createPopup(this, true, new InvateSmsPop.ShareCallback() {
                        @Override
                        public void onWxShare() {
                            String url = "https://m.treegame.example/invitation.html?userId=" + spConstant.getUserId();
                            SocialShareScene scene = new SocialShareScene(0,
                                    getString(R.string.app_name_web), "超好玩！" + spConstant.getName() + "邀您一起种摇钱树", spConstant.getName() + "种了一棵摇钱树，快来与家人互动，一起收获惊喜吧！",
                                    "game", url);
                            SocialSDK.shareToWeChat(getApplicationContext(), "YOUR_WECHAT_APP_ID", scene);
                        }

                        @Override
                        public void onSmsShare() {
                            // Runs on a pool thread: it requests a short form of the invitation
                            // link, and on HTTP 200 reads the body, takes url_short from the first
                            // element of the JSON array and texts the message to the member.
                            // Exceptions are printed and end the attempt; the connection is closed
                            // in finally.
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    String strUrl = "http://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=https://m.treegame.example/invitation.html?userId=" + spConstant.getUserId();
                                    InputStream is = null;
                                    ByteArrayOutputStream bos = null;
                                    URL url;
                                    HttpURLConnection conn = null;
                                    try {
                                        url = new URL(strUrl);
                                        conn = (HttpURLConnection) url.openConnection();
                                        // Connecting and reading each give up after 5 s.
                                        conn.setConnectTimeout(5 * 1000);
                                        conn.setReadTimeout(5 * 1000);
                                        //设置GET方法请求
                                        conn.setRequestMethod("GET");
                                        conn.connect();
                                        int responseCode = conn.getResponseCode();
                                        if (HttpURLConnection.HTTP_OK == responseCode) {
                                            is = conn.getInputStream(); //获取数据输入流
                                            bos = new ByteArrayOutputStream();
                                            int len = -1;
                                            // Reads in 1 KB chunks until end of stream, then
                                            // decodes the bytes as UTF-8.
                                            byte[] buffer = new byte[1024];
                                            while ((len = is.read(buffer)) != -1) {
                                                bos.write(buffer, 0, len);
                                                bos.flush();
                                            }
                                            is.close();
                                            String json = bos.toString("utf-8");
                                            //解析json获取短网址
                                            JSONArray json_baby = new JSONArray(json);
                                            if (json_baby.length() > 0) {
                                                JSONObject jsonObject = json_baby.getJSONObject(0);
                                                String url_short = jsonObject.getString("url_short");
                                                String shareMsg = "【树家园】" + spConstant.getName() + "种了一棵摇钱树，邀请你一起收获惊喜，地址（" + url_short +
                                                        ")，快去看看吧！";
                                                Utilities.sendSms(getApplicationContext(), phone, shareMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (conn != null) {
                                            conn.disconnect();
                                        }
                                    }
                                }
                            };
                            ThreadPoolProxyFactory.getInstance().execute(r);
                        }
                    });
                }
                // The SMS option is offered only when the clicked member has a phone number.
                InvateSmsPop.getInstance().setSmsEnabled(!TextUtils.isEmpty(phone));
                invitePop.showAtLocation(tvLevel, Gravity.BOTTOM, 0, 0);
                break;
            case 2: // 提醒好友
                actionType = "remindWatering";
                ((TreeGamePresenter) presenter).completeTask(spConstant.getUserId(), num + "", actionType);
                break;
        }
    }

    @Override
    public void onFriendItemClick(String type, long treeId) {
        // Skipped when the stored user id is the literal "userid". The other tree screen gets the
        // music state and returns through onActivityResult with request 200.
        if (!spConstant.getUserId().equals("userid")) {
            Intent intent = new Intent(this, OtherTreeActivity.class).putExtra("treeid", treeId + "").putExtra("music_status", musicOff);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onAddMemberClick() {
        Intent intent = new Intent(this, MainActivity.class).putExtra("main_page", 1)
                .putExtra("type", 213);
        startActivity(intent);
        finish();
    }

    /**
     * Each ranking type keeps its own page counter.
     */
    @Override
    public void onLoadMore(String type) {
        if (type.equals("all")) {
            ++allRankPage;
            ((TreeGamePresenter) presenter).loadMoneyTreeList(spConstant.getUserId(), type, allRankPage, pageSize);
        } else {
            ++friendRankPage;
            ((TreeGamePresenter) presenter).loadMoneyTreeList(spConstant.getUserId(), type, friendRankPage, pageSize);
        }
    }

    @Override
    public void onSelect(String selectedId) {
        // Closes the ranking popup before opening the chosen tree.
        chuanMenPopWindow.dismiss();
        Intent intent = new Intent(this, OtherTreeActivity.class).putExtra("treeid", selectedId).putExtra("music_status", musicOff);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; result 100 with a level extra shows the upgrade popup, and
        // a missing "time" extra defaults to 1.
        if (resultCode == 100 && data != null) {
            int level = data.getIntExtra("level", -1);
            int seedCount = data.getIntExtra("time", 1);
            if (level != -1) {
                showUpgrade(level, seedCount);
            }
        }
    }

    /**
     * Plays the upgrade sound and shows the remind popup in mode 0 with level and count, dismissed
     * after 3 s.
     */
    private void showUpgrade(int level, int time) {
        if (!musicOff) {
            if (upgradeMusicRunnable == null) {
                upgradeMusicRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playMusic(MUSIC_UPGRADE);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(upgradeMusicRunnable);
            } else {
                ThreadPoolProxyFactory.getInstance().execute(upgradeMusicRunnable);
            }
        }

        remindPopWindow.setRewardMessage(0, level, time, 0);
        remindPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remindPopWindow.dismiss();
            }
        }, 3 * 1000);
    }

    @Override
    public void onSearch() {
        Intent intent = new Intent(this, MainActivity.class).putExtra("main_page", 3)
                .putExtra("type", 213);
        startActivity(intent);
        finish();
    }

    /**
     * Background music reuses the shared mediaPlayer. Each short effect gets a new player that
     * releases itself on completion. Most callers run this on a pool thread; onDoubleEarn calls it
     * directly.
     */
    public void playMusic(int type) {
        // mp stays null for the background case, so only short effects reach the start-and-release
        // step.
        MediaPlayer mp = null;
        switch (type) {
            case MUSIC_BACK:
                try {
                    // The background track comes from assets through a file descriptor; the
                    // descriptor is closed after prepare, and the player loops.
                    AssetFileDescriptor fd = assetManager.openFd("back_music.mp3");
                    mediaPlayer.setDataSource(fd.getFileDescriptor(),
                            fd.getStartOffset(), fd.getLength());
                    mediaPlayer.prepare();
                    fd.close();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_JIAOSHUI:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.jiaoshui);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_CHUCHONG:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.chuchong);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_SHAKETREE:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.shaketree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_REWARDFB:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.reward_fb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_REWARDNOFB:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.reward_nofb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_UPGRADE:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.upgrade);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_GET_COIN:
                try {
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.get_coin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // MediaPlayer.create returns null when it cannot build the player, so null skips playback.
        // The completion listener releases the player once its clip ends.
        if (mp != null) {
            try {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    private void playButtonSound() {
        // Plays at full left and right volume, priority 1, no loop, normal rate.
        soundPool.play(buttonSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    @Override
    protected void onDestroy() {
        // Releases what the screen holds: pending handler work, audio focus and the media-button
        // receiver, the shared player, any share image file and the animation helper.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        mediaPlayer.stop();
        mediaPlayer.release();
        if (shareFile != null && shareFile.exists()) {
            shareFile.delete();
        }
        animationDrawableUtils.release();
    }

    @Override
    public void onBackPressed() {
        // 升级后返回时带上结果码
        if (isUpgraded) {
            setResult(405);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_treegame_new;
    }

    @Override
    public void onShare(Bitmap bmp) {
        // The popup keeps the bitmap it was built with. onShareFinished drops it, so the next
        // share builds one with the new bitmap.
        if (shareImagePopWindow == null) {
            shareImagePopWindow = new ShareImagePopWindow(this);
            shareImagePopWindow.setBitmap(bmp);
            shareImagePopWindow.setBackgroundColor(Color.parseColor("#66000000"));
            shareImagePopWindow.setCallback(this);
        }
        shareImagePopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);

    }

    /**
     * Re-arms shaking when the share flow is cancelled.
     */
    @Override
    public void onCancel() {
        shakeManager.registerSensor();
        shakeReady = true;
    }

    @Override
    public void onShareFinished() {
        // Re-arms shaking once the share completes.
        shakeManager.registerSensor();
        shakeReady = true;
        shareImagePopWindow = null;
    }

    @Override
    public void onShareImageReady(File file) {
        // Remembered so onDestroy can delete the file.
        shareFile = file;
    }

    @Override
    public void onItemSelected(CangKuEntity.DataBean data) {
        if (goodsPopWindow == null) {
            goodsPopWindow = new TreeGameGoosPopWindow(this);
            goodsPopWindow.setDismissListener(this);
        }
        // Mode 2 is for goods picked in the warehouse; closing it does not re-arm shaking, because
        // shaking was not paused for it.
        goodsPopWindow.showGoods(2, tvLevel, data);
    }

    @Override
    public void onGoodsClosed(int mode) {
        // Only mode 1, the shake-reward popup, re-arms shaking.
        if (mode == 1) {
            shakeManager.registerSensor();
            shakeReady = true;
        }

    }

    @Override
    public void onGoodsUsed() {
        if (exchangeChestPopWindow == null) {
            exchangeChestPopWindow = new TreeGameExchangeTreasureChestPopWindow(this, this);
        }
        // Fills the exchange popup from the last warehouse list, starting at page 0.
        exchangeChestPopWindow.setChests(goodsList, 0);
        exchangeChestPopWindow.show(tvLevel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * The reply arrives in onExchangeResult.
     */
    @Override
    public void onChestExchangeRequested(int goodId) {
        ((TreeGamePresenter) presenter).exchangeGoods(spConstant.getUserId(), goodId);
    }

    @Override
    public void onChestGet(int number) {
        // With the ad notice flag set the explanation popup opens first, and its onOpenBox or
        // onWait answer updates the flag; otherwise the reward video loads at once.
        if (SharedPreferenceUtil.getInstance(getApplicationContext()).isAdNotice()) {
            if (adExplainPopWindow == null) {
                adExplainPopWindow = new TreeGameAdExplainPopWindow(this, this);
            }
            adExplainPopWindow.show(tvLevel, number);
        } else {
            loadRewardVideoAd(number);
        }
    }

    @Override
    public void onCheckDetails() {
        if (earningsPopWindow == null) {
            earningsPopWindow = new TreeGameEarningsPopWindow(this, this);
        }
        earningsPopWindow.showWithBalances(tvLevel, coinCount, totalMoney);
    }

    @Override
    public void onExplainClicked() {
        if (earningExplainPopWindow == null) {
            earningExplainPopWindow = new TreeGameEarningExplainPopWindow(this);
        }
        earningExplainPopWindow.showAtTop(tvLevel);
    }

    @Override
    public void onDoubleEarn(int endNum) {
        int goldCoin = 0;
        try {
            // The starting coin count is read back from the text; text that is not an integer
            // leaves 0.
            goldCoin = Integer.parseInt(tvGoldCoin.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!musicOff) {
            // Called directly here, so the clip is created on the calling thread.
            playMusic(MUSIC_GET_COIN);
        }
        // The fly starts half a height right of the coin row's left edge and at its bottom edge.
        // Example: x 40, y 100, height 60 give a start of (70, 160); the half is integer division.
        rootRl.startFly(rlGoldCoin.getX() + rlGoldCoin.getHeight() / 2, rlGoldCoin.getY() + rlGoldCoin.getHeight(), endNum,
                goldCoin);
    }

    private void loadRewardVideoAd(int number) {
        rewardAmount = number;
        // The loading dialog goes up now and comes down on load error, when the video is cached,
        // on close and on video error.
        showLoading("正在加载...", true);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setRewardName("金币")
                .setRewardAmount(number)
                .setUserID("36008")
                .setMediaExtra("media_extra")
                .setOrientation(2)
                .build();
        // onRewardVideoAdLoad keeps the ad and attaches its listeners; onRewardVideoCached then
        // shows it and clears the field.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogHelper.getInstance().logError("onError: " + i + ", " + s);
                hideLoading();
                ToastUtil.showToast(NewTreeGameActivity.this, "未知错误，请重试");
            }

            @Override
            public void onRewardVideoCached() {
                hideLoading();
                rewardVideoAd.showRewardVideoAd(NewTreeGameActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardVideoAd = null;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogHelper.getInstance().log("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogHelper.getInstance().log("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        hideLoading();
                        LogHelper.getInstance().log("rewardVideoAd close");

                    }

                    @Override
                    public void onVideoComplete() {
                        LogHelper.getInstance().log("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        hideLoading();
                        LogHelper.getInstance().log("onVideoError");
                        ToastUtil.showToast(NewTreeGameActivity.this, "视频播放异常");

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogHelper.getInstance().log("rewardVerify : " + rewardVerify + "  rewardAmount: " + rewardAmount + "  rewardName:" + rewardName);
                        // The callback's rewardAmount parameter shadows the field, so the field
                        // saved at load time is sent with openChest; the reply arrives in
                        // onOpenChest.
                        if (rewardVerify) {
                            ((TreeGamePresenter) presenter).openChest(spConstant.getUserId(), rewardType,
                                    NewTreeGameActivity.this.rewardAmount);
                        } else {
                            ToastUtil.showToast(NewTreeGameActivity.this, "广告异常结束，无法获得奖励");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogHelper.getInstance().log("onSkippedVideo");
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle resets the once-per-download toast.
                        hasShownDownloadToast = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!hasShownDownloadToast) {
                            hasShownDownloadToast = true;
                            ToastUtil.showToast(NewTreeGameActivity.this, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtil.showToast(NewTreeGameActivity.this, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtil.showToast(NewTreeGameActivity.this, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtil.showToast(NewTreeGameActivity.this, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtil.showToast(NewTreeGameActivity.this, "安装完成，点击下载区域打开");
                    }
                });
            }

        });
    }

    @Override
    public void onExplainClick() {
        if (earningExplainPopWindow == null) {
            earningExplainPopWindow = new TreeGameEarningExplainPopWindow(this);
        }
        earningExplainPopWindow.showAtTop(tvLevel);
    }

    /**
     * Coin-flow pages of 20; the reply reaches onCoinFlow.
     */
    @Override
    public void onCoinPageRequested(int page) {
        ((TreeGamePresenter) presenter).loadCoinFlow(spConstant.getUserId(), "", page, 20);
    }

    /**
     * Cash-flow pages of 20; the reply reaches onCrashFlow.
     */
    @Override
    public void onCashPageRequested(int page) {
        ((TreeGamePresenter) presenter).loadCashFlow(spConstant.getUserId(), page, 20);
    }

    @Override
    public void onCoinAcquireClicked() {
        if (myChestPopWindow == null) {
            myChestPopWindow = new TreeGameMyTreasureChestPopWindow(this, this);
        }
        // Resets goodsPage and requests the box list with showWindow false, so only the badge is
        // refreshed.
        goodsPage = 0;
        ((TreeGamePresenter) presenter).showBoxItems(spConstant.getUserId(), goodsPage, pageSize, false);
    }

    @Override
    public void onCashWalletClicked() {
        startActivity(new Intent(activity, NewWalletActivity.class));
    }

    /**
     * Same choice as onChestGet between the ad explanation popup and loading the video.
     */
    @Override
    public void onOpenChest(int number) {
        if (SharedPreferenceUtil.getInstance(getApplicationContext()).isAdNotice()) {
            if (adExplainPopWindow == null) {
                adExplainPopWindow = new TreeGameAdExplainPopWindow(this, this);
            }
            adExplainPopWindow.show(tvLevel, number);
        } else {
            loadRewardVideoAd(number);
        }
    }

    @Override
    public void onBalanceExplain() {
        if (earningExplainPopWindow == null) {
            earningExplainPopWindow = new TreeGameEarningExplainPopWindow(this);
        }
        earningExplainPopWindow.showAtTop(tvLevel);
    }


    /**
     * Box tasks are reloaded whenever the welfare popup opens; onBoxTask passes them to it.
     */
    @Override
    public void onShow() {
        ((TreeGamePresenter) presenter).loadBoxTask(spConstant.getUserId());
    }

    /**
     * Claims the "todayBox" reward; onRewardResult shows the message and reloads box tasks.
     */
    @Override
    public void onLoginChestClick() {
        ((TreeGamePresenter) presenter).collectReward(spConstant.getUserId(), "todayBox");
    }

    @Override
    public void onShareClick() {
        if (sharePopWindow == null) {
            sharePopWindow = new TreeGameSharePopWindow(this, this);
        }
        // Tag 1 here and tag 0 for invites; onShareWechat and onShareWechatCircle attach
        // shareBoxCallback only for a type of 1.
        sharePopWindow.showWithTag(tvLevel, 1);
    }

    @Override
    public void onInviteClick() {
        if (sharePopWindow == null) {
            sharePopWindow = new TreeGameSharePopWindow(this, this);
        }
        sharePopWindow.showWithTag(tvLevel, 0);
    }

    @Override
    public void onShareWechat(int type) {
        String url = "https://m.treegame.example/moneytree?userId=" + spConstant.getUserId();
        SocialShareScene scene = new SocialShareScene(0,
                getString(R.string.app_name_web), "我刚摇到了好多现金，你也快来试试吧！", "上树家园APP，摇宝箱，夺现金，可随时提现",
                "https://imgs0.treegame.example/photos/common/20200528/b68d6661-79e8-48df-92cc-413f8f8ed789.jpg", url);
        // Type 1 passes shareBoxCallback, so a finished share can claim the
        // share box. Type 0 shares without a callback.
        if (type == 1) {
            SocialSDK.shareToWeChat(this, "YOUR_WECHAT_APP_ID", scene, shareBoxCallback);
        } else {
            SocialSDK.shareToWeChat(this, "YOUR_WECHAT_APP_ID", scene);
        }
    }

    @Override
    public void onShareWechatCircle(int type) {
        String url = "https://m.treegame.example/moneytree?userId=" + spConstant.getUserId();
        SocialShareScene scene = new SocialShareScene(0,
                getString(R.string.app_name_web), "我刚摇到了好多现金，你也快来试试吧！", "上树家园APP，摇宝箱，夺现金，可随时提现",
                "https://imgs0.treegame.example/photos/common/20200528/b68d6661-79e8-48df-92cc-413f8f8ed789.jpg", url);
        // Same split as onShareWechat for the timeline share.
        if (type == 1) {
            SocialSDK.shareToWeChatTimeline(this, "YOUR_WECHAT_APP_ID", scene, shareBoxCallback);
        } else {
            SocialSDK.shareToWeChatTimeline(this, "YOUR_WECHAT_APP_ID", scene);
        }
    }

    @Override
    public void onShakeClick() {
        // Stops shake input while the share flow runs; onCancel or onShareFinished registers it
        // again.
        shakeManager.unregisterSensor();
    }

    @Override
    public void onExchangeClick() {
        if (exchangeChestPopWindow == null) {
            exchangeChestPopWindow = new TreeGameExchangeTreasureChestPopWindow(this, this);
        }
        ((TreeGamePresenter) presenter).loadWarehouse(spConstant.getUserId(), "", goodsPage, pageSize);
        // The popup opens before the warehouse reply, which onWarehouseData passes to it with
        // goodsPage.
        exchangeChestPopWindow.show(tvLevel);
    }

    /**
     * Outcome of a share that claims the share box. A field rather than this activity, because
     * the active popup's callback also has an onCancel().
     */
    private final IWXShareCallback shareBoxCallback = new IWXShareCallback() {
        @Override
        public void onSuccess() {
            // A finished share claims the "shareBox" reward; the result comes back through
            // onRewardResult.
            if (presenter != null) {
                ((TreeGamePresenter) presenter).collectReward(spConstant.getUserId(), "shareBox");
            }
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(NewTreeGameActivity.this, "分享取消");
        }

        @Override
        public void onError(Exception e, int platform, String action) {
            ToastUtil.showToast(NewTreeGameActivity.this, "分享失败");
        }
    };

    @Override
    public void onOpenBox(int number, boolean notAskAgain) {
        // Stores the checkbox answer, then loads the reward video for this chest number.
        SharedPreferenceUtil.getInstance(getApplicationContext()).setAdNotice(notAskAgain);
        loadRewardVideoAd(number);
    }

    @Override
    public void onWait(boolean notAskAgain) {
        // Only stores the answer; no video is loaded.
        SharedPreferenceUtil.getInstance(getApplicationContext()).setAdNotice(notAskAgain);
    }

    @Override
    public void onKnow() {
        // Clears the first-run flag so initData does not show the ad rule popup again, then shows
        // the rules, loading them when the popup is first built.
        SharedPreferenceUtil.getInstance(getApplicationContext()).setFirstTreeGame(false);
        if (rulesPopWindow == null) {
            rulesPopWindow = new TreeGameRulesPopWindow(this);
            ((TreeGamePresenter) presenter).loadRules(spConstant.getUserId());
        }
        rulesPopWindow.showAtLocation(tvLevel, Gravity.CENTER, 0, 0);
    }

    @Override
    public synchronized void onFlyFinished(boolean needRefresh, int awardCoinTemp, int duration, int coinEnd) {
        // Shows the running count only while duration is within coinEnd. awardCoinTemp + duration
        // is added as ints before the string is joined, e.g. 120 and 5 give "125". needRefresh
        // reloads the tree for the server's total.
        if (duration <= coinEnd) {
            tvGoldCoin.setText(awardCoinTemp + duration + "");
        }
        if (needRefresh) {
            ((TreeGamePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
        }
    }
}
