/*
 * Shows another player's money tree and lets the user shake the phone to steal from it or tap a
 * button to spray its worms, turning presenter results into popups, sounds and animations.
 * initViews reads the tree id and the mute flag from the Intent and sets up audio. initData then
 * starts the wind and sway animations, arms the shake sensor and asks the presenter for the tree
 * and the config. Tree data arrives in onMoneyTreeInfo, which redraws the header, restarts the
 * shake countdown and shows or hides the worm controls. A shake or a spray queues delayed work on
 * animHandler before calling the presenter, and the flags canShake and removingWorm block a second
 * shake or spray until a result, an error or a popup callback clears them. onPause drops all
 * handler work but saves a queued spray step and a waiting steal so that onResume can replay them.
 */
package cn.beldaria.familytree.ui.activity.treegame;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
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
import cn.beldaria.familytree.ui.presenter.OtherTreePresenter;
import cn.beldaria.familytree.ui.view.MoneyTreeView;
import cn.beldaria.familytree.utils.AnimationDrawableUtils;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ShakeManager;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.ShareImagePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameActivePopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameGetTreasureChestPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameGoosPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameRemindPopWindow;
import cn.beldaria.familytree.utils.popwindow.TreeGameRulesPopWindow;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.view.progressbar.LevelProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Besides the presenter's view callbacks, it takes popup callbacks: onShareFinished, onCancel and
 * onGoodsClosed re-arm the shake sensor, and onShare opens the share popup.
 */
public class OtherTreeActivity extends BaseActivity implements MoneyTreeView, ShareImagePopWindow.onShareImageSsccessCallBack, TreeGameActivePopWindow.GameActivePopShareClaaBack, TreeGameGoosPopWindow.onShowGoodsDismissLisenter {

    private static String jsTag = "JS";
    private static String shakeKey1 = "SHAKE_1";
    private static String shakeKey2 = "SHAKE_2";

    private static String shakeKey3 = "SHAKE_3";
    private static String shakeKey4 = "SHAKE_4";
    private static String shakeKey5 = "SHAKE_5";
    private static String chuChongKey = "CHUC";
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    /**
     * Message codes for animHandler. ANIM_PENWU_OTHER steps the spray animation and
     * TIMECOUNT_SHAKE_OTHER ticks the shake countdown once a second. ANIM_SHAKETREE has an empty
     * case and is only ever removed.
     */
    private static final int ANIM_PENWU_OTHER = 7, TIMECOUNT_SHAKE_OTHER = 8, ANIM_SHAKETREE = 10;
    @BindView(R.id.tv_level)
    LevelProgressBar tvLevel;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;

    @BindView(R.id.tv_game_all_earnings)
    TextView tvGameAllEarnings;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.game_tree_iv)
    ImageView mTreeIv;
    @BindView(R.id.shake_prograssbar)
    ProgressBar mShakePbr;
    @BindView(R.id.shake_hiht_iv)
    ImageView mShakeHihtIv;
    @BindView(R.id.shakke_pbr_tv)
    TextView mShakePbrTv;
    @BindView(R.id.game_chuchong_iv)
    ImageView mChuCHongIv;
    @BindView(R.id.chuchong_anim_iv)
    ImageView mChuChongAnimIv;
    @BindView(R.id.game_rule_iv)
    ImageView gameRuleIv;
    @BindView(R.id.game_exit_iv)
    ImageView gameExitIv;
    @BindView(R.id.game_music_iv)
    ImageView mMusicIv;
    @BindView(R.id.shake_time_tv)
    TextView mShakeTimeTv;
    @BindView(R.id.anim_rl)
    RelativeLayout mAnimRl;
    @BindView(R.id.anim_iv)
    ImageView mAnimIv;
    @BindView(R.id.game_chuanmen_iv)
    ImageView gameChuanmenIv;
    @BindView(R.id.game_wind1)
    ImageView mWind1Iv;
    @BindView(R.id.game_wind2)
    ImageView mWind2Iv;
    /**
     * Worm animation drawn over the tree while wormCount is above zero. It is loaded once in
     * initViews and reused, stopped in onPause and restarted in onResume.
     */
    private AnimationDrawable chuChongDrawable;
    /**
     * The wind animators are kept as fields so that onPause can cancel them and onResume can start
     * them again from the beginning.
     */
    private ValueAnimator wind1Animator;
    private ValueAnimator wind2Animator;
    /**
     * Counts the restarts the handler has made in the current spray. It goes 0, 1, 2 and is reset
     * to 0 when the last step sends playGame. It is also 0 during the first 850 ms after a tap,
     * which is why checks pair it with hasMessages.
     */
    private int penwuAnimCount = 0;
    private MoneyTreeInfo moneyTreeInfo;
    /**
     * Seeded from getShakeTreeSecond in onMoneyTreeInfo and decremented by each
     * TIMECOUNT_SHAKE_OTHER tick.
     */
    private int shakeSecondsLeft;
    private AnimationDrawable penwuDrawable;
    /**
     * Read first from the "treeid" extra, then replaced by the id in each tree response. It is
     * passed to every presenter call that names a tree.
     */
    private String treeId;
    /**
     * Filled by onGameResult when a spray upgrades the player, together with upgradeShakeTimes and
     * upgraded, and handed back to the caller by onBackPressed.
     */
    private int upgradeLevel;
    private int upgradeShakeTimes;
    private boolean protectTimeReached;
    private ShareImagePopWindow shareImagePopWindow;
    private File shareImageFile;
    /**
     * Action name sent with the latest request: "helpWorm" after a spray and "stealShakeTree" for
     * a steal.
     */
    private String actionType;
    private String treeLevel;
    private int shakeProgress;
    /**
     * Parsed from the worm number in each tree response. It gates the spray tap and the restart of
     * the worm animation in onResume.
     */
    private int wormCount;
    private boolean upgraded;
    /**
     * Activity state from the latest tree response. The value "going" makes onTaskResult try the
     * active-image popup.
     */
    private String activeType;
    private TreeGameActivePopWindow activePopWindow;
    private TreeGameGoosPopWindow goodsPopWindow;
    private TreeGameGetTreasureChestPopWindow treasureChestPopWindow;
    /**
     * Sound codes switched on by playSound. MUSIC_BACK loops background music through the shared
     * mediaPlayer, and each of the others plays once through a new player.
     */
    private static final int MUSIC_BACK = 0, MUSIC_CHUCHONG = 2, MUSIC_SHAKETREE = 3, MUSIC_REWARDFB = 5, MUSIC_REWARDNOFB = 6;
    private TreeGameRemindPopWindow remindPopWindow;
    private boolean musicMuted;
    private TreeGameRulesPopWindow rulesPopWindow;
    private AssetManager assetManager;
    /**
     * Set in onPause so that onResume restarts animations, music and the sensor only after a real
     * pause, not on the first resume that follows initData.
     */
    private boolean paused;

    private Runnable backMusicRunnable, chuChongSoundRunnable, shakeSoundRunnable, rewardFbRunnable, rewardNoFbRunnable;
    /**
     * Created during construction on the main thread, so every message and posted Runnable below
     * runs on the UI thread and can touch views.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ANIM_PENWU_OTHER:
                    // Spray sequence: the tap starts the drawable and queues the first message. At
                    // counts 0 and 1 the drawable is loaded again, restarted and another message
                    // follows 850 ms later. At 2 the chain ends, so the spray plays three times,
                    // about 2550 ms, before playGame is sent.
                    if (penwuAnimCount != 2) {
                        penwuAnimCount++;
                        mAnimIv.clearAnimation();
                        penwuDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.penwu_anim);
                        mAnimIv.setImageDrawable(penwuDrawable);
                        penwuDrawable.start();
                        animHandler.sendEmptyMessageDelayed(ANIM_PENWU_OTHER, 850);
                    } else {
                        // Reset to 0 before the request so that the tap handler and showError see
                        // the spray chain as idle. removingWorm stays set until onGameResult or
                        // showError clears it.
                        penwuAnimCount = 0;
                        penwuDrawable.stop();
                        mChuChongAnimIv.setVisibility(View.GONE);
                        mAnimIv.setVisibility(View.INVISIBLE);
                        actionType = "helpWorm";
                        if (presenter != null) {
                            ((OtherTreePresenter) presenter).playGame(spConstant.getUserId(), treeId, actionType);
                        }
                    }
                    break;
                case ANIM_SHAKETREE:

                    break;
                case TIMECOUNT_SHAKE_OTHER:
                    // One second per tick. At zero the bar is hidden and the tree reloaded, and
                    // the reload's onMoneyTreeInfo decides whether a new countdown starts.
                    // Otherwise the text and bar update and the next tick is queued, so a single
                    // message keeps the chain going.
                    shakeSecondsLeft--;
                    if (shakeSecondsLeft == 0) {
                        mShakePbr.setVisibility(View.GONE);
                        if (presenter != null) {
                            ((OtherTreePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
                        }
                    } else {
                        mShakePbrTv.setText(formatCountdown(shakeSecondsLeft));
                        // Elapsed share of the total in percent with integer division, clamped to
                        // 10..90 so the bar is never drawn empty or full. With a total of 600 s
                        // and 540 left this gives 60*100/600 = 10, and with 30 left it gives 95,
                        // shown as 90.
                        shakeProgress = (moneyTreeInfo.getData().getShakeTree().getShakeTreeTotalSecond() - shakeSecondsLeft) * 100 / moneyTreeInfo.getData().getShakeTree().getShakeTreeTotalSecond();
                        if (shakeProgress < 10) {
                            mShakePbr.setProgress(10);
                        } else if (shakeProgress > 90) {
                            mShakePbr.setProgress(90);
                        } else {
                            mShakePbr.setProgress(shakeProgress);
                        }
                        animHandler.sendEmptyMessageDelayed(TIMECOUNT_SHAKE_OTHER, 1000);
                    }
                    break;
            }
        }
    };
    private AnimationDrawableUtils animationDrawableUtils;
    private ShakeManager shakeManager;
    private MediaPlayer mediaPlayer = null;
    private SoundPool soundPool;
    private int buttonSoundId;
    /**
     * Cleared the moment a steal is accepted and set back by a reward popup's timer, an error or a
     * popup callback. onResume re-arms the sensor only while it is true.
     */
    private boolean canShake = true;//是否可以摇
    private boolean removingWorm = false;//是否在除虫
    /**
     * Records in onPause whether a spray step was queued, because removeCallbacksAndMessages drops
     * it; onResume resends it with the 850 ms delay.
     */
    private boolean sprayPending;
    /**
     * The steal request while it waits out its 1 s delay. It sets this back to null when it runs,
     * so onResume reposts it only if a pause removed it before it fired.
     */
    private Runnable pendingSteal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othergame;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the base class has set up the
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Every call site below casts presenter to OtherTreePresenter, so this has to keep
        // returning that type.
        return newPresenter();
    }

    @Override
    public void initData() {
        startWindAnimations();
        shakeManager = new ShakeManager(OtherTreeActivity.this);
        shakeManager.setShakeListener(new ShakeManager.ShakeListener() {
            @Override
            public void onShake() {
                // The sensor is unregistered on each shake so that one shake triggers one action.
                // Every branch re-arms it later: directly, after a delay, or once the request has
                // been answered.
                shakeManager.unregisterSensor();
                if (moneyTreeInfo != null) {
                    //判断次数
                    if (moneyTreeInfo.getData().getShakeTree().getShakeTimes() <= moneyTreeInfo.getData().getShakeTree().getShakeTreeProtectTime() && canShake) {
                        ToastUtil.showShortToast(getApplicationContext(), "对方已被偷的所剩无几,一会再来吧");
                        playShakeSound();
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shakeManager.registerSensor();
                            }
                        }, 1000);
                    } else {
                        if (mShakeHihtIv.getVisibility() == View.VISIBLE) {
                            mShakeHihtIv.setVisibility(View.GONE);
                        }
                        // canShake is cleared at once and stays false until the result has been
                        // shown. The request itself waits 1 s while the shake sound plays.
                        canShake = false;
                        playShakeSound();
                        animHandler.removeMessages(ANIM_SHAKETREE);
                        pendingSteal = new Runnable() {
                            @Override
                            public void run() {
                                pendingSteal = null;
                                actionType = "stealShakeTree";
                                if (presenter != null) {
                                    ((OtherTreePresenter) presenter).loadTasks(spConstant.getUserId(), treeId, actionType);
                                }
                            }
                        };
                        animHandler.postDelayed(pendingSteal, 1000);
                    }
                } else {
                    // Without tree data nothing can be checked, so the shake is dropped and the
                    // sensor re-armed at once.
                    ToastUtil.showShortToast(getApplicationContext(), "可摇次数不足，休息一会再来吧");
                    shakeManager.registerSensor();
                }
            }
        });
        animationDrawableUtils = new AnimationDrawableUtils();
        // The sensor is armed before the tree data arrives, and shakes until then take the branch
        // above that re-arms without sending a request.
        shakeManager.registerSensor();
        ((OtherTreePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
        ((OtherTreePresenter) presenter).loadConfig();
        // The tree sways with a view animation that runs alongside the two wind animators.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_tree_game_tree);
        mTreeIv.startAnimation(animation);
    }

    private void playShakeSound() {
        if (!musicMuted) {
            // The Runnable is created once and then submitted on each call. Overlapping shakes can
            // play overlapping sounds, each through its own player created in playSound.
            if (shakeSoundRunnable == null) {
                shakeSoundRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playSound(MUSIC_SHAKETREE);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(shakeSoundRunnable);
            } else {
                ThreadPoolProxyFactory.getInstance().execute(shakeSoundRunnable);
            }
        }
    }

    @Override
    public void initViews() {
        // initData's first loadMoneyTree uses the id read here, so this method has to run before
        // initData.
        treeId = getIntent().getStringExtra("treeid");
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        remindPopWindow = new TreeGameRemindPopWindow(this);
        chuChongDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.chuchong_anim);
        musicMuted = getIntent().getBooleanExtra("music_status", false);
        mediaPlayer = new MediaPlayer();
        assetManager = getAssets();
        // When not muted, the background music starts on a pool thread because playSound prepares
        // the player synchronously.
        if (!musicMuted) {
            mMusicIv.setImageResource(R.drawable.game_music_open);
            backMusicRunnable = new Runnable() {
                @Override
                public void run() {
                    playSound(MUSIC_BACK);
                }
            };
            ThreadPoolProxyFactory.getInstance().execute(backMusicRunnable);
        } else {
            mMusicIv.setImageResource(R.drawable.game_music_close);
        }
        // SoundPool.Builder exists from API 21. Older devices get the legacy constructor with at
        // most 5 streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // Loading is asynchronous. The returned id is what playButtonSound plays, and a tap before
        // loading finishes plays nothing.
        buttonSoundId = soundPool.load(this, R.raw.button, 1);
    }

    private void startWindAnimations() {
        // The right edge is measured in the parent. Before layout it is 0 and the wind crosses the
        // full screen width; with a 1080 px screen and a right edge of 900, the travel is 0 → 180
        // → 0 px.
        int right = mWind2Iv.getRight();
        int screenWidth = DisplayUtil.getScreenWidth();
        //属性动画，从0移到屏幕右边缘再回到0
        wind2Animator = ValueAnimator.ofFloat(0f, screenWidth - right, 0f);
        wind2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mWind2Iv.setTranslationX(currentValue);
            }
        });
        // One pass out and back takes 44 s for this cloud and 38 s for the other, so the two drift
        // out of step. REVERSE replays the same out-and-back path backwards, with no end.
        wind2Animator.setDuration(44000);
        wind2Animator.setInterpolator(new LinearInterpolator());
        wind2Animator.setRepeatCount(ValueAnimator.INFINITE);
        wind2Animator.setRepeatMode(ValueAnimator.REVERSE);
        wind2Animator.start();
        int right1 = mWind1Iv.getRight();
        wind1Animator = ValueAnimator.ofFloat(0f, screenWidth - right1, 0f);
        wind1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mWind1Iv.setTranslationX(currentValue);
            }
        });
        wind1Animator.setDuration(38000);
        wind1Animator.setInterpolator(new LinearInterpolator());
        wind1Animator.setRepeatCount(ValueAnimator.INFINITE);
        wind1Animator.setRepeatMode(ValueAnimator.REVERSE);
        wind1Animator.start();
    }


    @OnClick(2131297989)
    public void onViewClicked() {
    }

    @OnClick({R.id.game_chuanmen_iv, R.id.game_exit_iv, R.id.game_chuchong_iv, R.id.game_rule_iv, R.id.game_music_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons leave through onBackPressed, so an upgrade is reported to the caller
            // either way.
            case R.id.game_chuanmen_iv:
            case R.id.game_exit_iv:
                if (!musicMuted) {
                    playButtonSound();
                }
                onBackPressed();
                break;
            case R.id.game_chuchong_iv:
                if (removingWorm) {
                    ToastUtil.showShortToast(this, "正在除虫，请稍后");
                    return;
                }
                // Set when a spray starts and cleared in onGameResult or on a failed request.
                // While it is set, taps just show the toast.
                if (!musicMuted) {
                    playButtonSound();
                }
                // A spray starts only with tree data, at least one worm and an idle spray chain;
                // otherwise the tap just plays the button sound.
                if (moneyTreeInfo != null && moneyTreeInfo.getData() != null) {
                    if (wormCount > 0 && penwuAnimCount == 0) {
                        // Set before the animation starts so that any tap during the roughly 2.5 s
                        // sequence gets the toast.
                        removingWorm = true;
                        if (!musicMuted) {
                            if (chuChongSoundRunnable == null) {
                                chuChongSoundRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        playSound(MUSIC_CHUCHONG);
                                    }
                                };
                                ThreadPoolProxyFactory.getInstance().execute(chuChongSoundRunnable);
                            } else {
                                ThreadPoolProxyFactory.getInstance().execute(chuChongSoundRunnable);
                            }
                        }
                        mAnimIv.setVisibility(View.VISIBLE);
                        mAnimIv.clearAnimation();
                        penwuDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.penwu_anim);
                        mAnimIv.setImageDrawable(penwuDrawable);
                        penwuDrawable.start();
                        // First message of the three-step chain handled in animHandler.
                        animHandler.sendEmptyMessageDelayed(ANIM_PENWU_OTHER, 850);
                    }
                }
                break;
            case R.id.game_music_iv:
                // Unlike the other buttons, the click sound plays here whether the music is muted
                // or not.
                playButtonSound();
                if (!musicMuted) {
                    musicMuted = true;
                    // pause keeps the playback position so that unmuting can resume with start.
                    // When the screen opened muted, the player was never prepared, so the first
                    // unmute runs playSound(MUSIC_BACK) instead.
                    mediaPlayer.pause();
                    mMusicIv.setImageDrawable(getResources().getDrawable(R.drawable.game_music_close));
                } else {
                    musicMuted = false;
                    mMusicIv.setImageDrawable(getResources().getDrawable(R.drawable.game_music_open));
                    if (backMusicRunnable == null) {
                        backMusicRunnable = new Runnable() {
                            @Override
                            public void run() {
                                playSound(MUSIC_BACK);
                            }
                        };
                        ThreadPoolProxyFactory.getInstance().execute(backMusicRunnable);
                    } else {
                        mediaPlayer.start();
                    }
                }
                break;
            case R.id.game_rule_iv:
                if (!musicMuted) {
                    playButtonSound();
                }
                // The popup and the rules request are made once. onGameRules fills the popup when
                // the rules arrive, which may be after it is already on screen.
                if (rulesPopWindow == null) {
                    rulesPopWindow = new TreeGameRulesPopWindow(this);
                    ((OtherTreePresenter) presenter).loadRules(spConstant.getUserId());
                }
                rulesPopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
                break;
        }
    }

    public OtherTreePresenter newPresenter() {
        return new OtherTreePresenter(this, this, this);
    }

    @Override
    public void showError(String text) {
        //请求失败
        ToastUtil.showToast(getApplicationContext(), text);
        // The error path re-arms shaking in every case. removingWorm is cleared only when the
        // spray chain is idle, with count 0 and no queued step, so a failure that arrives during
        // the spray animation leaves the button locked.
        shakeManager.registerSensor();
        canShake = true;
        if (penwuAnimCount == 0 && !animHandler.hasMessages(ANIM_PENWU_OTHER)) {
            removingWorm = false;
        }
    }

    /**
     * 设置累计收益
     */
    private void setTotalEarnings(double monry) {
        // The amount is concatenated as a double, so 12.5 prints "12.5" and 3 prints "3.0".
        SpannableString spannableString = new SpannableString("累计收益：" + monry + "元");
        // Span indexes count characters of the fixed prefix. Indexes 0–3 are black, index 4 keeps
        // the default colour, and index 5 to the end, the amount and the trailing unit, is red.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGameAllEarnings.setText(spannableString);
    }

    @Override
    public void onMoneyTreeInfo(MoneyTreeInfo content) {
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, content.getData().getMoneyTree().getUserAvatar());
        // A vip value of 0 hides the badge, 1 shows the normal badge and any other value shows the
        // super badge.
        if (content.getData().getMoneyTree().getVip() == 0) {
            ivMember.setVisibility(View.INVISIBLE);
        } else {
            ivMember.setVisibility(View.VISIBLE);
            if (content.getData().getMoneyTree().getVip() == 1) {
                ivMember.setImageResource(R.drawable.noraml_vip_icon);
            } else {
                ivMember.setImageResource(R.drawable.supervip_icon);
            }
        }
        moneyTreeInfo = content;
        // The id in the response replaces the one from the Intent, and later requests use it.
        treeId = String.valueOf(moneyTreeInfo.getData().getMoneyTree().getId());
        tvLevel.setLevel(content.getData().getLevel().getPercent(), content.getData().getLevel().getLevel());
        tvGoldCoin.setText("" + content.getData().getMoneyTree().getCoin());
        setTotalEarnings(content.getData().getMoneyTree().getTotalMoney());
        treeLevel = content.getData().getLevel().getMoneyTreeModel();
        // Models "1" to "6" map to tree_level_2 through tree_level_6, with "5" and "6" sharing the
        // last image. Any other value leaves the current image in place.
        if ("1".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_2);
        } else if ("2".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_3);
        } else if ("3".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_4);
        } else if ("4".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_5);
        } else if ("5".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_6);
        } else if ("6".equals(treeLevel)) {
            mTreeIv.setImageResource(R.drawable.tree_level_6);
        }
        mShakeTimeTv.setText("可摇次数: " + content.getData().getShakeTree().getShakeTimes() + "/" + content.getData().getShakeTree().getShakeTreeTotalTimes());
        shakeSecondsLeft = content.getData().getShakeTree().getShakeTreeSecond();
        if (shakeSecondsLeft > 0) {
            mShakePbr.setVisibility(View.VISIBLE);
            mShakePbrTv.setVisibility(View.VISIBLE);
            mShakePbrTv.setText(formatCountdown(shakeSecondsLeft));
            shakeProgress = (content.getData().getShakeTree().getShakeTreeTotalSecond() - shakeSecondsLeft) * 100 / content.getData().getShakeTree().getShakeTreeTotalSecond();
            if (shakeProgress < 10) {
                mShakePbr.setProgress(10);
            } else if (shakeProgress > 90) {
                mShakePbr.setProgress(90);
            } else {
                mShakePbr.setProgress(shakeProgress);
            }
            // Removing the queued tick first keeps a single countdown chain when a reload arrives
            // while a countdown is running.
            animHandler.removeMessages(TIMECOUNT_SHAKE_OTHER);
            animHandler.sendEmptyMessageDelayed(TIMECOUNT_SHAKE_OTHER, 1000);
        } else {
            mShakePbr.setVisibility(View.GONE);
            mShakePbrTv.setVisibility(View.GONE);
        }
        // The worm number arrives as a string. The animation is started only when its view is
        // GONE, so repeated reloads don't restart a running animation; with no worms the button is
        // greyed out and made unclickable.
        wormCount = Integer.parseInt(content.getData().getWormNumber());
        if (wormCount > 0) {
            mChuCHongIv.setImageResource(R.drawable.game_chuchong);
            mChuCHongIv.setClickable(true);
            if (mChuChongAnimIv.getVisibility() == View.GONE) {
                mChuChongAnimIv.setVisibility(View.VISIBLE);
                mChuChongAnimIv.setImageDrawable(chuChongDrawable);
                chuChongDrawable.start();
            }
        } else {
            mChuCHongIv.setImageResource(R.drawable.chuchong_gray);
            mChuCHongIv.setClickable(false);
            if (chuChongDrawable.isRunning()) {
                chuChongDrawable.stop();
            }
            mChuChongAnimIv.setVisibility(View.GONE);
        }
        // The value stored here is what the next onTaskResult tests, not anything in that result
        // itself.
        activeType = content.getData().getActive().getType();
        if (content.getData().getShakeTree().getShakeTimes() > content.getData().getShakeTree().getShakeTreeProtectTime()) {
            if (!protectTimeReached) {
                protectTimeReached = true;
            }
        }
    }

    @Override
    public void onTaskResult(TaskTreeEntity thisTimeInfo) {
        ((OtherTreePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
        CangKuEntity.DataBean good = thisTimeInfo.getData().getGood();
        if (good != null && good.getGoodId() != 0) {
            playRewardSound();
            // The three chest ids share one chest popup, created once with double reward on and
            // given the chest type on each result.
            if ((good.getGoodId() == Constants.BRONZE_CHEST_ID) || (good.getGoodId() == Constants.SLIVER_CHEST_ID) || (good.getGoodId() == Constants.GOLD_CHEST_ID)) {
                if (treasureChestPopWindow == null) {
                    treasureChestPopWindow = new TreeGameGetTreasureChestPopWindow(this, null);
                    treasureChestPopWindow.setDoubleReward(true);
                }
                treasureChestPopWindow.setChestType(good.getGoodId());
                treasureChestPopWindow.show(tvLevel);
            } else {
                if (goodsPopWindow == null) {
                    goodsPopWindow = new TreeGameGoosPopWindow(this);
                    // Closing the goods popup reports back through onGoodsClosed.
                    goodsPopWindow.setDismissListener(this);
                }
                goodsPopWindow.showGoods(1, tvLevel, good);
            }
            // Shaking resumes at once in this branch. The goods popup also restarts it through
            // onGoodsClosed.
            shakeManager.registerSensor();
            canShake = true;
        } else if ("going".equals(activeType)) {
            //活动进行中,并且图片地址不为空则弹出活动窗口
            if (!TextUtils.isEmpty(thisTimeInfo.getData().getImage())) {
                // Active image branch: shaking restarts from the popup callbacks, or at once if
                // the image fails to load.
                playRewardSound();
                //第一次加载
                if (activePopWindow == null) {
                    activePopWindow = new TreeGameActivePopWindow(getApplicationContext());
                    activePopWindow.setCallback(this);
                }
                // Glide loads the image as a Bitmap against the application context, so the
                // request is not tied to this activity's lifecycle. The popup and the coin toast
                // appear only once the bitmap is ready.
                Glide.with(getApplicationContext()).asBitmap().load(thisTimeInfo.getData().getImage()).apply(new RequestOptions()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        activePopWindow.setAnimationStyle(R.style.game_avtivepop_animation);
                        activePopWindow.show(bitmap, spConstant.getUserHead(), spConstant.getName(), tvLevel);
                        ToastUtil.showToastCenter(getApplicationContext(), "恭喜您,获得" + thisTimeInfo.getData().getRewardFb() + "福币");
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        shakeManager.registerSensor();
                        canShake = true;
                    }
                });
            } else {
                // With no image, this falls back to the same reminder used outside an activity.
                // Type 1 carries the coin amount, and type 2 plays the no-reward sound.
                if (thisTimeInfo.getData().getRewardFb() > 0) {
                    playRewardSound();
                    remindPopWindow.setRewardMessage(1, 0, 0, thisTimeInfo.getData().getRewardFb());
                    remindPopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
                    // The reminder stays up for 2 s. The Runnable dismisses it only if it is still
                    // showing, then allows the next shake.
                    animHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (remindPopWindow.isShowing()) {
                                remindPopWindow.dismiss();
                            }
                            shakeManager.registerSensor();
                            canShake = true;
                        }
                    }, 2000);
                } else {
                    if (!musicMuted) {
                        if (rewardNoFbRunnable == null) {
                            rewardNoFbRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    playSound(MUSIC_REWARDNOFB);
                                }
                            };
                            ThreadPoolProxyFactory.getInstance().execute(rewardNoFbRunnable);
                        } else {
                            ThreadPoolProxyFactory.getInstance().execute(rewardNoFbRunnable);
                        }
                    }
                    remindPopWindow.setRewardMessage(2, 0, 0, 0);
                    remindPopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
                    animHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (remindPopWindow.isShowing()) {
                                remindPopWindow.dismiss();
                            }
                            shakeManager.registerSensor();
                            canShake = true;
                        }
                    }, 2000);
                }
            }
        } else {
            //判断是否有福币，有福币的话弹窗提示
            if (thisTimeInfo.getData().getRewardFb() > 0) {
                playRewardSound();
                remindPopWindow.setRewardMessage(1, 0, 0, thisTimeInfo.getData().getRewardFb());
                remindPopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
                // Same 2 s reminder as above: dismissed if still showing, then shaking re-armed.
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (remindPopWindow.isShowing()) {
                            remindPopWindow.dismiss();
                        }
                        shakeManager.registerSensor();
                        canShake = true;
                    }
                }, 2000);
            } else {
                if (!musicMuted) {
                    if (rewardNoFbRunnable == null) {
                        rewardNoFbRunnable = new Runnable() {
                            @Override
                            public void run() {
                                playSound(MUSIC_REWARDNOFB);
                            }
                        };
                        ThreadPoolProxyFactory.getInstance().execute(rewardNoFbRunnable);
                    } else {
                        ThreadPoolProxyFactory.getInstance().execute(rewardNoFbRunnable);
                    }
                }
                remindPopWindow.setRewardMessage(2, 0, 0, 0);
                remindPopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
                animHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (remindPopWindow.isShowing()) {
                            remindPopWindow.dismiss();
                        }
                        shakeManager.registerSensor();
                        canShake = true;
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onOpenChest(OpenChestEntity chest) {
    }

    @Override
    public void onGameResult(GameNormalEntity chuchongInfo) {
        // The spray button is greyed out at once. It becomes active again only when a later
        // onMoneyTreeInfo reports worms.
        mChuCHongIv.setImageResource(R.drawable.chuchong_gray);
        mChuCHongIv.setClickable(false);
        removingWorm = false;
        // On an upgrade, the new level and total shake times are kept for onBackPressed instead of
        // showing the experience toast.
        if (chuchongInfo.getData().isUpgrade()) {
            upgraded = true;
            upgradeLevel = chuchongInfo.getData().getLevel();
            upgradeShakeTimes = chuchongInfo.getData().getShakeTreeTotalTimes();
        } else {
            ToastUtil.showToast(getApplicationContext(), "帮助别人除虫 增加经验" + chuchongInfo.getData().getAddExperience() + "点");
        }
    }

    @Override
    public void onExchangeResult(NormalEntity content) {

    }

    @Override
    public void onCoinFlow(CoinFlowEntity coinFlowEntity) {

    }

    @Override
    public void onCrashFlow(CrashFlowEntity crashFlowEntity) {

    }

    @Override
    public void onBoxItems(List<CangKuEntity.DataBean> list, boolean isLoadmore) {

    }

    @Override
    public void onWarehouseData(List<CangKuEntity.DataBean> content) {

    }

    @Override
    public void onNewTask(TreeNewTaskEntity content) {

    }

    @Override
    public void onRewardResult(NormalEntity content) {

    }

    @Override
    public void onMoneyTreeStatus(MoneyTreeStatus status) {

    }

    @Override
    public void onMemberStatus(MoneyMemberStatus memberStatus) {

    }

    @Override
    public void onBoxTask(BoxTaskEntity boxTaskInfo) {

    }

    @Override
    public void onMoneyTreeList(MoneyTreeListEntity datas, String lastPage) {

    }

    @Override
    public void onGameRules(GameRulesEntity entity) {
        // A result is ignored if the popup has not been created, which happens only before the
        // first tap on the rules button.
        if (rulesPopWindow != null) {
            rulesPopWindow.setRules(entity);
        }
    }


    public void playRewardSound() {
        // Same pattern as playShakeSound with the reward sound, and does nothing while muted.
        if (!musicMuted) {
            if (rewardFbRunnable == null) {
                rewardFbRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playSound(MUSIC_REWARDFB);
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(rewardFbRunnable);
            } else {
                ThreadPoolProxyFactory.getInstance().execute(rewardFbRunnable);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // After an upgrade the caller gets result code 100 with the extras "level" and "time";
        // otherwise the default back handling runs without a result set here.
        if (upgraded) {
            Intent intent = new Intent();
            intent.putExtra("level", upgradeLevel);
            intent.putExtra("time", upgradeShakeTimes);
            setResult(100, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 活动进行中时设置背景图
     */
    @Override
    public void onCommonConfig(CommonConfigEntity content) {
        // The background image and the hiding of the clouds apply only when the config has code 0
        // and state "going". A number of 1 hides both clouds, while their animators keep running.
        if (content.getCode() == 0) {
            if (content.getData() != null) {
                if (content.getData().getState().equals("going")) {
                    if (!TextUtils.isEmpty(content.getData().getImageUrl())) {
                        ImageView bgIv = (ImageView) findViewById(R.id.iv_bg);
                        ImageLoadMnanger.INSTANCE.loadImage(bgIv, content.getData().getImageUrl());
                    }
                    if(content.getData().getNumber() == 1){
                        mWind1Iv.setVisibility(View.INVISIBLE);
                        mWind2Iv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String text) {
        ToastUtil.showShortToast(this, text);
    }

    public void onShareSuccess() {

    }

    @Override
    public void onShareFinished() {
        // Popup callback that re-arms shaking; the active-image branch of onTaskResult leaves
        // shaking off until a callback like this or a failed image load.
        shakeManager.registerSensor();
        canShake = true;
    }

    @Override
    public void onCancel() {
        // Also re-arms shaking, for a popup closed without sharing.
        shakeManager.registerSensor();
        canShake = true;
    }

    public String formatCountdown(int seconds) {
        StringBuffer countdow = new StringBuffer();
        // Above one hour the format is h:m:ss with unpadded minutes: 3725 gives "1:2:05" and 3605
        // gives "1:0:05". Exactly 3600 falls to the lower branch and gives "60:00".
        if (seconds > 3600) {
            int h = seconds / 3600;
            countdow.append(h);
            countdow.append(":");
            int temp = seconds - (h * 3600);
            if (temp >= 60) {
                int m = temp / 60;
                countdow.append(m);
                countdow.append(":");
                temp = temp - (m * 60);
                if (temp >= 10) {
                    countdow.append(temp);
                } else {
                    countdow.append("0" + temp);
                }
            } else {
                countdow.append(0);
                countdow.append(":");
                if (temp >= 10) {
                    countdow.append(temp);
                } else {
                    countdow.append("0" + temp);
                }
            }
        } else {
            // Under one hour the format is m:ss, so 125 gives "2:05". Below a minute it is "0:"
            // plus two digits, so 7 gives "0:07" and 0 gives "0:00".
            if (seconds >= 60) {
                int m = seconds / 60;
                countdow.append(m);
                countdow.append(":");
                int temp = seconds - (m * 60);
                if (temp >= 10) {
                    countdow.append(temp);
                } else {
                    countdow.append("0" + temp);
                }
            } else {
                countdow.append("0:");
                if (seconds >= 10) {
                    countdow.append(seconds);
                } else {
                    countdow.append("0" + seconds);
                }
            }
        }
        return countdow.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that onResume has work to restore.
        paused = true;
        if (chuChongDrawable != null && chuChongDrawable.isRunning()) {
            chuChongDrawable.stop();
        }
        wind1Animator.cancel();
        wind2Animator.cancel();
        shakeManager.unregisterSensor();
        // Read before the clear that follows, which removes the queued spray step, the countdown
        // tick, a waiting steal and the delayed reminder dismissals alike.
        sprayPending = animHandler.hasMessages(ANIM_PENWU_OTHER);
        animHandler.removeCallbacksAndMessages(null);
        if (!musicMuted) {
            // Only the background player is paused; effect players finish and release themselves.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            ((OtherTreePresenter) presenter).loadMoneyTree(spConstant.getUserId(), treeId);
            wind1Animator.start();
            wind2Animator.start();
            if (!musicMuted) {
                mediaPlayer.start();
            }
            if (chuChongDrawable != null && wormCount > 0) {
                chuChongDrawable.start();
            }
            // The sensor comes back only while no steal is in progress.
            if (canShake) {
                shakeManager.registerSensor();
            }
            // penwuAnimCount is not reset in onPause, so the resent step continues the chain from
            // the step it had reached.
            if (sprayPending) {
                sprayPending = false;
                animHandler.sendEmptyMessageDelayed(ANIM_PENWU_OTHER, 850);
            }
            // A steal removed by the pause is reposted with a full 1 s delay.
            if (pendingSteal != null) {
                animHandler.postDelayed(pendingSteal, 1000);
            }
            paused = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued handler work is removed so that no step touches views or the released players
        // after destruction.
        animHandler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.release();
        soundPool.release();
        animationDrawableUtils.release();
        // The share image handed over in onShareImageReady is deleted along with the activity.
        if (shareImageFile != null && shareImageFile.exists()) {
            shareImageFile.delete();
        }
    }

    /**
     * Called on pool threads through the sound Runnables, so the synchronous prepare below does
     * not block the UI.
     */
    public void playSound(int sound) {
        MediaPlayer player = null;
        switch (sound) {
            case MUSIC_BACK:
                try {
                    // The shared mediaPlayer reads the asset's offset and length. MediaPlayer
                    // permits closing the descriptor as soon as setDataSource returns.
                    AssetFileDescriptor assetFileDescriptor = assetManager.openFd("back_music.mp3");
                    try {
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    } finally {
                        assetFileDescriptor.close();
                    }
                    mediaPlayer.prepare();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_CHUCHONG:
                try {
                    // MediaPlayer.create returns a prepared player or null. Codes with no case,
                    // such as 1 or 4, leave player null and play nothing.
                    player = MediaPlayer.create(getApplicationContext(), R.raw.chuchong);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_SHAKETREE:
                try {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.shaketree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_REWARDFB:
                try {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.reward_fb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MUSIC_REWARDNOFB:
                try {
                    player = MediaPlayer.create(getApplicationContext(), R.raw.reward_nofb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        if (player != null) {
            try {
                player.start();
                // Each effect player releases itself on completion, so the activity keeps no
                // reference to it.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void playButtonSound() {
        // Full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(buttonSoundId, 1, 1, 1, 0, 1);
    }

    @Override
    public void onShare(Bitmap bitmap) {
        // The popup is built once with the first bitmap and a translucent black background. Later
        // calls show the same popup, and the bitmap passed then is not applied.
        if (shareImagePopWindow == null) {
            shareImagePopWindow = new ShareImagePopWindow(this);
            shareImagePopWindow.setBitmap(bitmap);
            shareImagePopWindow.setBackgroundColor(Color.parseColor("#66000000"));
            shareImagePopWindow.setCallback(this);
        }
        shareImagePopWindow.showAtLocation(tvLevel, Gravity.TOP, 0, 0);
    }

    @Override
    public void onShareImageReady(File file) {
        // Kept so that onDestroy can delete the file.
        shareImageFile = file;
    }

    @Override
    public void onGoodsClosed(int type) {
        //1是关闭商品提示窗口
        if (type == 1) {
            // Any other type value changes nothing.
            shakeManager.registerSensor();
            canShake = true;
        }
    }

    /**
     * Goods here only come from a shake (type 1), whose use button just closes the popup, so
     * there is nothing to do.
     */
    @Override
    public void onGoodsUsed() {
    }
}
