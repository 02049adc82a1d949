/*
 * Runs the membership page. It shows four tier pages in a ViewPager and a buy popup that opens,
 * renews or upgrades a tier, or gifts one to a user found by card number or phone. Payment can be
 * made by balance, 福币, WeChat Pay or Alipay. Prices arrive through chained presenter callbacks
 * (showVipBalance, then showVipPriceList), and Click ignores the buy button while priceEntity is
 * null. A tap sets one of the isOpenVip, isRenewVip, isUpgradeVip or isNameProxy flags, the popup
 * fixes payLevel, payPeriod and payType, and its next button starts the matching presenter call;
 * results return through VipView callbacks, the Alipay handler or a WxPayEvent, and the failure,
 * cancel and success paths clear the flags.
 */
package cn.beldaria.familytree.ui.activity.my.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.PayResult;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsActivity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.NameProxyActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.SetPayPwdActivity;
import cn.beldaria.familytree.ui.adapter.VipVpAdadpter;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.ui.fragment.VipTopItemFragment;
import cn.beldaria.familytree.ui.presenter.VipPresenter;
import cn.beldaria.familytree.ui.view.VipView;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.RzPopUtils;
import cn.beldaria.familytree.utils.SignUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.popwindow.ChoosePayTypePopWindow;
import cn.beldaria.familytree.utils.popwindow.InputPayPwdPopWindow;
import cn.beldaria.familytree.utils.popwindow.LockPayPwdPopWindow;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.MyTextView;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.alipay.sdk.app.PayTask;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the VipView for VipPresenter and as listener for three popups: ChoosePayTypePopWindow
 * reports the chosen pay type and its opening, InputPayPwdPopWindow reports a finished or
 * cancelled password, and LockPayPwdPopWindow reports its confirm tap. The View.OnClickListener
 * side serves the buy popup and the gift success popup, whose views are inflated by hand rather
 * than bound with ButterKnife.
 */
public class VipActivity extends BaseActivity implements View.OnClickListener, VipView, ChoosePayTypePopWindow.OnPayTypeWindowClickLisenter, InputPayPwdPopWindow.OnInputPayPwdPopLisenter, LockPayPwdPopWindow.onPayPwdLockLisenter {
    @BindView(R.id.vip_buy_btn2)
    Button mBuyBtn2;
    @BindView(R.id.vip_power_hiht_tv)
    TextView mPowerHihtTv;
    @BindView(R.id.vippower_tv1)
    MyTextView mPowerTv1;
    @BindView(R.id.vippower_tv2)
    MyTextView mPowerTv2;
    @BindView(R.id.vippower_tv4)
    MyTextView mPowerTv4;
    @BindView(R.id.vippower_tv5)
    MyTextView mPowerTv5;
    @BindView(R.id.vippower_tv6)
    MyTextView mPowerTv6;
    @BindView(R.id.vip_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mToolbarName;
    @BindView(R.id.vip_top_hiht_tv)
    TextView mTopTv;
    @BindView(R.id.vip_vp)
    ViewPager mVp;
    private Button type3Btn;
    private TextView type1Tv;
    private TextView type2Tv;
    private TextView titleTv;
    private RelativeLayout titleRl;
    private RelativeLayout type1Rl;
    private View type1View;
    private View type2View;
    private RelativeLayout type2Rl;
    private EditText type2NumberEd;
    private TextView type2Hint3Tv;
    private TextView type2HintTv;
    private TextView type2Hint2Tv;
    private TextView userNameTv;
    private ImageView avatarIv;
    private Button type2NextBtn;
    /**
     * Price table from loadVipPrice. While it is null the buy button does nothing, and the open,
     * renew and upgrade success handlers set it back to null and restart the price chain, so the
     * next purchase waits for fresh prices.
     */
    private VipPriceEntity priceEntity;
    /**
     * A buy tap sets one of these purpose flags, and isNameProxy can be set in the popup as well.
     * They decide which presenter call the next button and the result callbacks make, and they are
     * cleared together on failure, cancel or when the success popup is dismissed.
     */
    private boolean isOpenVip;
    private boolean isUpgradeVip;
    private boolean isRenewVip;
    private SdkTopPop buyPop;
    private LinearLayout payTypeLl;
    private TextView payTypeTv;
    private Button payByYearBtn;
    private Button payBySeasonBtn;
    private Button payByMonthBtn;
    private EditText payByselectedEd;
    private RelativeLayout payByselectedRl;
    private Button type1Btn;
    private Button type2Btn;
    private RelativeLayout popRootRl;
    private TextView payTypeNameTv;
    private TextView payMoneyTv;
    private TextView payUnitTv;
    private SdkTopPop paySuccessPop;
    private SdkTopPop buyVipSuccessPop;
    /**
     * Set by the gift tab. A gift path is taken only when userId is also non-empty, and the
     * dispatches in onClick, showBalanceMessage and showPayVipResult test it before the other
     * flags, so a gift wins even if isOpenVip is still true.
     */
    private boolean isNameProxy;
    private SdkTopPop rzPop;
    /**
     * Taken from the price entity and passed as an extra when the promotion image opens
     * NameProxyActivity or FwsActivity.
     */
    private double surnamesAgent;
    /**
     * Upgrade prices from showVipBalance: middlePrice for reaching tier 2 and advancePrice for
     * reaching tier 3. They stay 0 until their callback arrives, and both are put into every tier
     * fragment's arguments.
     */
    private double middlePrice;
    private double advancePrice;
    /**
     * Page last selected in the ViewPager (0 to 3). Click and refreshPayType read it to pick the
     * target tier, and the success handlers set it directly to the new tier.
     */
    private int currentPage;
    private Animation popInAnim;
    private Animation popOutAnim;
    private Button searchBtn;
    /**
     * Billing period: 1 month, 2 season, 3 year. It becomes the string "month", "season" or "year"
     * before each order call, and it starts at and is reset to 3.
     */
    private int payPeriod = 3;
    /**
     * Target tier 1, 2 or 3 sent with each order. The tier buttons and refreshPayType set it, and
     * it selects which price getter fills payMoneyTv when the period changes.
     */
    private int payLevel = 1;
    private String orderNo;
    /**
     * Amount text copied from payMoneyTv when next is tapped. It is parsed as a double for the
     * balance check and the cents value, so that label must hold a plain number.
     */
    private String payMoney;
    /**
     * -1.0 until showUserBalance runs, so a balance payment before then fails the check (any
     * positive amount > -1.0) and shows 余额不足. lockBalance is a copy passed to NameProxyActivity.
     */
    private double balance = -1.0d;
    private double lockBalance = -1.0d;
    private double fbAmount = 0.0d;
    /**
     * One of "balance", "fb" or "wx"; the next button treats any other value as Alipay.
     * onPayTypeSelected sets it, and switching tabs or confirming a gift recipient resets it to
     * "balance".
     */
    private String payType = "balance";
    /**
     * Order numbers of pending external payments. onPay acts only while wxOrderNo is non-empty,
     * and showVipError chooses which status query to repeat by which of the two is set.
     */
    private String wxOrderNo;
    private String zfbOrderNo;
    /**
     * Gift recipient's user id. Only showUserInfo fills it, and only for a user without an active
     * membership; empty means no recipient, which turns every gift branch off.
     */
    private String userId = "";
    /**
     * Current tier, read from spConstant at start and replaced by the tier in each open, renew or
     * upgrade result; 0 or less means no membership.
     */
    private int vipLevel = 0;
    private InputPayPwdPopWindow payPwdPopWindow;
    private VerificationCodeView verificationCodeView;
    private LockPayPwdPopWindow lockPayPwdPopWindow;
    private String vipExpiredAt;
    private ChoosePayTypePopWindow payTypePopWindow;
    /**
     * Set when a tab switch or recipient confirm has reset payType to "balance". The next tap on
     * the pay-type label then calls selectBalance once, so the popup's selection matches payType.
     */
    private boolean payTypeShown;
    /**
     * Used only to post delayed status queries on the main thread; its handleMessage adds nothing.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Same value as the literal what that startAliPay puts on its message and payResultHandler
     * checks.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Receives the Alipay result map on the main thread. Only resultStatus "9000" takes the
     * success path: a loading dialog shows and queryPayStatus runs 2 s later with zfbOrderNo. Any
     * other status hides loading, shows a toast and clears the Alipay order number, the recipient
     * and all purpose flags.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    VipActivity.this.showLoading("支付成功,处理中", true);
                    VipActivity.this.postHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((VipPresenter) VipActivity.this.presenter).queryPayStatus(VipActivity.this.zfbOrderNo);
                        }
                    }, 2000L);
                    return;
                }
                VipActivity.this.hideLoading();
                ToastUtil.showShort(VipActivity.this, "支付关闭");
                VipActivity.this.zfbOrderNo = "";
                VipActivity.this.userId = "";
                VipActivity.this.isUpgradeVip = false;
                VipActivity.this.isOpenVip = false;
                VipActivity.this.isNameProxy = false;
                VipActivity.this.isRenewVip = false;
            }
        }
    };
    /**
     * Four VipTopItemFragment pages, rebuilt by showVipPriceList on every price load.
     */
    private List<Fragment> fragments;
    /**
     * Panel and button texts, assigned once in initViews and passed to setPowerText and mBuyBtn2
     * as the page or tier changes.
     */
    private String noneText;
    private String normalPowerDesc1;
    private String normalPowerDesc2;
    private String normalPowerReward;
    private String goldPowerBadge;
    private String goldPowerDesc1;
    private String goldPowerDesc2;
    private String goldPowerDesc3;
    private String rewardBalanceText;
    private String goldPowerGift;
    private String middlePowerBadge;
    private String middlePowerDesc1;
    private String middlePowerDesc2;
    private String middlePowerDesc3;
    private String middlePowerGift;
    private String advancePowerBadge;
    private String advancePowerDesc1;
    private String advanceDiscountDesc;
    private String advanceDescTwo;
    private String advanceGiftCoins;
    private String normalVipName;
    private String goldVipName;
    private String middleVipName;
    private String advanceVipName;
    private String openNowText;
    private String renewNowText;
    private String upgradeNowText;
    private String normalPowerTitle;
    private String goldPowerTitle;
    private String middlePowerTitle;
    private String advancePowerTitle;

    /**
     * initPresenter and createPresenter both return a new VipPresenter with this activity in all
     * three arguments. Each call site here casts presenter back to VipPresenter.
     */
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Routes presenter messages by their text. One without "错误" resets the purchase through
     * handlePayError. One with "锁定" goes there too and shows the lock popup. One with only "密码"
     * just clears the typed digits, so the flags stay and the password can be retried. Every
     * message then hides loading and is shown as a toast.
     */
    @Override
    public void showMessage(String s) {
        if (!s.contains("错误")) {
            handlePayError(s);
        } else if (s.contains("锁定")) {
            handlePayError(s);
        } else if (s.contains("密码") && this.verificationCodeView != null) {
            this.verificationCodeView.clearInputContent();
        }
        hideLoading();
        ToastUtil.showShort(this, s);
    }

    /**
     * Clears the recipient and all purpose flags. When the text contains "锁定" it also clears and
     * closes the password popup and shows the lock popup, which is built once and reused; its
     * confirm leads to onPayPwdConfirm.
     */
    public void handlePayError(String s) {
        this.userId = "";
        this.isUpgradeVip = false;
        this.isOpenVip = false;
        this.isNameProxy = false;
        this.isRenewVip = false;
        if (s.contains("锁定")) {
            if (this.verificationCodeView != null) {
                this.verificationCodeView.clearInputContent();
            }
            if (this.payPwdPopWindow != null) {
                this.payPwdPopWindow.dismiss();
            }
            if (this.lockPayPwdPopWindow == null) {
                this.lockPayPwdPopWindow = new LockPayPwdPopWindow(this);
                this.lockPayPwdPopWindow.setListener(this);
            }
            this.lockPayPwdPopWindow.showAtLocation(this.mToolbar, 0, 0, 0);
        }
    }

    /**
     * Runs mBuyBtn2's click listener, which takes the same path as a user tap on the buy button.
     */
    public void clickBuyBtn() {
        this.mBuyBtn2.callOnClick();
    }

    /**
     * Requests balance and 福币 amount; showUserBalance stores them for the pay checks and the
     * pay-type popup.
     */
    @Override
    public void initData() {
        ((VipPresenter) this.presenter).loadBalance();
    }

    /**
     * Sets up the page. It reads the launch type extra for the top hint, registers for WxPayEvent,
     * reads tier and expiry from spConstant, fills the text fields, and starts the price chain for
     * the current tier.
     */
    @Override
    public void initViews() {
        this.fragments = new ArrayList<>();
        // A limit of 3 keeps all four tier pages alive, so paging does not recreate fragments.
        this.mVp.setOffscreenPageLimit(3);
        // -1 when the extra is absent; only 1 and 2 show a hint line.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            this.mTopTv.setVisibility(View.VISIBLE);
            this.mTopTv.setText("VIP馆需要付费使用，充值VIP会员即可升级");
        } else if (type == 2) {
            this.mTopTv.setVisibility(View.VISIBLE);
            this.mTopTv.setText("开通会员即可使用所有会员专属音乐");
        } else {
            this.mTopTv.setVisibility(View.GONE);
        }
        // Must be registered before a WeChat result can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The expiry read here goes into the upgrade price requests and every fragment's
        // arguments.
        this.vipLevel = spConstant.getVip();
        this.vipExpiredAt = spConstant.getUserVipTime();
        StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#191919"));
        this.mToolbar.setBackgroundColor(Color.parseColor("#191919"));
        this.mToolbarName.setText("会员特权");
        this.noneText = "无";
        this.normalPowerDesc1 = "1G视频、相册\n、档案空间";
        this.normalPowerDesc2 = "可创建初级纪\n念馆";
        this.normalPowerReward = "奖励福币";
        this.goldPowerBadge = "高级身份标志";
        this.goldPowerDesc1 = "10G视频、相册\n、档案空间";
        this.goldPowerDesc2 = "祭品享受8折\n优惠";
        this.goldPowerDesc3 = "可创建初级纪\n念馆";
        this.rewardBalanceText = "奖励余额";
        this.goldPowerGift = "赠送98个福币";
        this.middlePowerBadge = "尊贵身份标志";
        this.middlePowerDesc1 = "50G视频、相册\n、档案空间";
        this.middlePowerDesc2 = "祭品享受6.5折\n优惠";
        this.middlePowerDesc3 = "可创建中级纪\n念馆";
        this.middlePowerGift = "赠送500个福币";
        this.advancePowerBadge = "奢华身份标志";
        this.advancePowerDesc1 = "无限G视频、相册\n、档案空间";
        this.advanceDescTwo = "可创建高级纪\n念馆";
        this.advanceGiftCoins = "赠送1000个福币";
        this.normalVipName = "普通会员";
        this.goldVipName = "黄金会员";
        this.middleVipName = "铂金会员";
        this.advanceVipName = "钻石会员";
        this.openNowText = "立即开通";
        this.renewNowText = "立即续费";
        this.upgradeNowText = "立即升级";
        this.advanceDiscountDesc = "祭品享受5折\n优惠";
        this.normalPowerTitle = "普通会员特权";
        this.goldPowerTitle = "黄金会员特权";
        this.middlePowerTitle = "铂金会员特权";
        this.advancePowerTitle = "钻石会员特权";
        // Forwards touches anywhere on the root layout to the ViewPager, so a swipe outside the
        // pager still turns pages.
        this.mRootRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return VipActivity.this.mVp.dispatchTouchEvent(motionEvent);
            }
        });
        // Starts the price chain by tier. Tier 0 or 3 loads the list directly. Tier 1 asks the 1→2
        // price, whose callback asks 1→3, whose callback loads the list. Tier 2 asks 2→3, then the
        // list. So middlePrice and advancePrice are set before the fragments read them. Tiers
        // above 3 start no request.
        if (this.vipLevel <= 0) {
            ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
            this.mPowerHihtTv.setText(this.normalPowerTitle);
            setPowerText(this.noneText, this.normalPowerDesc1, this.noneText, this.normalPowerDesc2, this.normalPowerReward, this.noneText, this.vipLevel);
        } else if (this.vipLevel == 1) {
            loadUpgradePrice("1", "2", spConstant.getUserVipTime());
            this.mPowerHihtTv.setText(this.goldPowerTitle);
            setPowerText(this.goldPowerBadge, this.goldPowerDesc1, this.goldPowerDesc2, this.middlePowerDesc3, this.rewardBalanceText, this.goldPowerGift, this.vipLevel);
        } else if (this.vipLevel == 2) {
            loadUpgradePrice("2", "3", spConstant.getUserVipTime());
            this.mPowerHihtTv.setText(this.middlePowerTitle);
            setPowerText(this.middlePowerBadge, this.middlePowerDesc1, this.middlePowerDesc2, this.advanceDescTwo, this.rewardBalanceText, this.middlePowerGift, this.vipLevel);
        } else if (this.vipLevel == 3) {
            ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
            this.mPowerHihtTv.setText(this.advancePowerTitle);
            setPowerText(this.advancePowerBadge, this.advancePowerDesc1, this.advanceDiscountDesc, this.advanceDescTwo, this.rewardBalanceText, this.advanceGiftCoins, this.vipLevel);
        }
        this.mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Records the page and refits the panel and buy button. The text reads open, renew or
            // upgrade, and pages the tier cannot buy get the disabled background; for example tier
            // 2 on page 1. That background is only visual, because Click itself skips such pages.
            @Override
            public void onPageSelected(int i) {
                VipActivity.this.currentPage = i;
                switch (i) {
                    case 0:
                        VipActivity.this.setPowerText(VipActivity.this.noneText, VipActivity.this.normalPowerDesc1, VipActivity.this.noneText, VipActivity.this.normalPowerDesc2, VipActivity.this.normalPowerReward, VipActivity.this.noneText, i);
                        VipActivity.this.mPowerHihtTv.setText(VipActivity.this.normalPowerTitle);
                        if (VipActivity.this.vipLevel <= 0) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        }
                        VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                        VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back_disable));
                        return;
                    case 1:
                        VipActivity.this.mPowerHihtTv.setText(VipActivity.this.goldPowerTitle);
                        VipActivity.this.setPowerText(VipActivity.this.goldPowerBadge, VipActivity.this.goldPowerDesc1, "", VipActivity.this.middlePowerDesc3, VipActivity.this.rewardBalanceText, VipActivity.this.goldPowerGift, i);
                        if (VipActivity.this.vipLevel <= 0) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else if (VipActivity.this.vipLevel == 1) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.renewNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back_disable));
                            return;
                        }
                    case 2:
                        VipActivity.this.mPowerHihtTv.setText(VipActivity.this.middlePowerTitle);
                        VipActivity.this.setPowerText(VipActivity.this.middlePowerBadge, VipActivity.this.middlePowerDesc1, VipActivity.this.middlePowerDesc2, VipActivity.this.advanceDescTwo, VipActivity.this.rewardBalanceText, VipActivity.this.middlePowerGift, i);
                        if (VipActivity.this.vipLevel <= 0) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else if (VipActivity.this.vipLevel == 1) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.upgradeNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else if (VipActivity.this.vipLevel == 2) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.renewNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back_disable));
                            return;
                        }
                    case 3:
                        VipActivity.this.mPowerHihtTv.setText(VipActivity.this.advancePowerTitle);
                        VipActivity.this.setPowerText(VipActivity.this.advancePowerBadge, VipActivity.this.advancePowerDesc1, VipActivity.this.advanceDiscountDesc, VipActivity.this.advanceDescTwo, VipActivity.this.rewardBalanceText, VipActivity.this.advanceGiftCoins, i);
                        if (VipActivity.this.vipLevel <= 0) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.openNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else if (VipActivity.this.vipLevel == 1) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.upgradeNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else if (VipActivity.this.vipLevel == 2) {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.upgradeNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        } else {
                            VipActivity.this.mBuyBtn2.setText(VipActivity.this.renewNowText);
                            VipActivity.this.mBuyBtn2.setBackground(VipActivity.this.getResources().getDrawable(R.drawable.vip_buy_btn_back));
                            return;
                        }
                    default:
                        return;
                }
            }
        });
        // The pay-type popup is built once; its callbacks land in onPayTypeSelected and
        // onPopupOpening.
        this.payTypePopWindow = new ChoosePayTypePopWindow(this);
        this.payTypePopWindow.setOnPayTypeWindowClickListener(this);
        // Slide animations for the buy popup, played by showfromleft and hidePop around the
        // pay-type popup.
        this.popInAnim = AnimationUtils.moveInFromLeftAnimation();
        this.popOutAnim = AnimationUtils.moveOutAnimation();
    }

    /**
     * Fills the panel views for a tier. At level 0 or below the first view gets plain text and the
     * second uses the range (0, 1); higher levels pass (0, 2) to both. The sixth view's range
     * grows with level: 1→(2, 4), 2→(2, 5), 3→(2, 6), otherwise plain text.
     */
    public void setPowerText(String t1, String t2, String t4, String t5, String t6, String t7, int level) {
        if (level <= 0) {
            this.mPowerTv1.setText(t1);
        } else {
            this.mPowerTv1.setMyText(t1, 0, 2);
        }
        if (level <= 0) {
            this.mPowerTv2.setMyText(t2, 0, 1);
        } else {
            this.mPowerTv2.setMyText(t2, 0, 2);
        }
        this.mPowerTv4.setMyText(t5, 3, 5);
        this.mPowerTv5.setMyText(t6, 2, 4);
        if (level == 1) {
            this.mPowerTv6.setMyText(t7, 2, 4);
        } else if (level == 2) {
            this.mPowerTv6.setMyText(t7, 2, 5);
        } else if (level == 3) {
            this.mPowerTv6.setMyText(t7, 2, 6);
        } else {
            this.mPowerTv6.setText(t7);
        }
    }

    /**
     * ButterKnife handler for the back arrow, the buy button and the promotion image.
     */
    @OnClick({R.id.toolbar_back_view, R.id.vip_buy_btn2, R.id.vip_tuiguang_iv})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                return;
            case R.id.vip_buy_btn2:
                // Every buy tap starts from a yearly period. Tier 0 opens. Tier 1 renews on page 1
                // and upgrades on any other page. Tier 2 renews on page 2, upgrades on page 3 and
                // ignores other pages. Tier 3 renews only on page 3.
                this.payPeriod = 3;
                // Ignored until the price chain has delivered priceEntity.
                if (this.priceEntity != null) {
                    if (this.vipLevel == 0) {
                        this.isOpenVip = true;
                        showBuyPop();
                        return;
                    } else if (this.vipLevel == 1) {
                        if (this.currentPage == 1) {
                            this.isRenewVip = true;
                            showBuyPop();
                            return;
                        }
                        this.isUpgradeVip = true;
                        showBuyPop();
                        return;
                    } else if (this.vipLevel == 2) {
                        if (this.currentPage == 2) {
                            this.isRenewVip = true;
                            showBuyPop();
                            return;
                        } else if (this.currentPage == 3) {
                            this.isUpgradeVip = true;
                            showBuyPop();
                            return;
                        } else {
                            return;
                        }
                    } else if (this.vipLevel == 3 && this.currentPage == 3) {
                        this.isRenewVip = true;
                        showBuyPop();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case R.id.vip_tuiguang_iv:
                // Agency 0 opens NameProxyActivity with the agent fee and lockBalance, which is
                // -1.0 if the balance has not arrived. Otherwise, without a phone number the user
                // is asked to bind one. A personal verification of "accepted" opens FwsActivity,
                // and any other status shows the verification popup.
                if (spConstant.getAgency() == 0) {
                    Intent intent = new Intent(this, NameProxyActivity.class);
                    intent.putExtra("surnamesAgent", this.surnamesAgent);
                    intent.putExtra("amount", this.lockBalance);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(spConstant.getMobile())) {
                    // Confirming opens BindPhoneActivity and finishes this activity.
                    final DialogUtil dialog = new DialogUtil(this.activity);
                    dialog.show();
                    dialog.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            VipActivity.this.startActivity(new Intent(VipActivity.this.activity, BindPhoneActivity.class).putExtra("type", "mine"));
                            dialog.dismiss();
                            VipActivity.this.finish();
                        }
                    });
                } else {
                    if (spConstant.getUserVerifyPersonal().equals("accepted")) {
                        Intent intent = new Intent(this, FwsActivity.class);
                        intent.putExtra("surnamesAgent", this.surnamesAgent);
                        startActivity(intent);
                        return;
                    }
                    // The verification popup is built on the first tap with the status read then;
                    // later taps reuse it. Its confirm opens IdCardVerifyActivity and finishes
                    // this activity.
                    if (this.rzPop == null) {
                        this.rzPop = RzPopUtils.getInstance().createPopup(this, spConstant.getUserVerifyPersonal(), new RzPopUtils.RzPopLinsenter() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(VipActivity.this, IdCardVerifyActivity.class);
                                VipActivity.this.startActivity(intent);
                                VipActivity.this.finish();
                            }
                        });
                    }
                    this.rzPop.showAtLocation(this.mToolbar, 0, 0, 0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @SuppressLint("WrongConstant")
    private void showBuyPop() {
        // Inflates and wires the buy popup once; later calls reuse the same views and
        // refreshPayType rebuilds their state. The popup fills the window, takes focus so the
        // recipient field can be typed in, and is shown at the bottom.
        if (this.buyPop == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_buyvip, null);
            this.popRootRl = (RelativeLayout) popView.findViewById(R.id.buypopo_rl);
            RelativeLayout rootRl = (RelativeLayout) popView.findViewById(R.id.pop_buyvip_root_rl);
            this.payTypeNameTv = (TextView) popView.findViewById(R.id.paytype_tv);
            this.payTypeNameTv.setOnClickListener(this);
            ImageView cacleIv = (ImageView) popView.findViewById(R.id.pop_buyvip_cacle_iv);
            this.payByselectedEd = (EditText) popView.findViewById(R.id.pop_buyvip_paybyselected_ed);
            rootRl.setOnClickListener(this);
            cacleIv.setOnClickListener(this);
            this.payTypeLl = (LinearLayout) popView.findViewById(R.id.pop_buyvip_paytype_ll);
            this.payTypeTv = (TextView) popView.findViewById(R.id.pop_buyvip_paytype_tv);
            this.payByYearBtn = (Button) popView.findViewById(R.id.pop_buyvip_paybyyear_btn);
            this.payBySeasonBtn = (Button) popView.findViewById(R.id.pop_buyvip_paybyseason_btn);
            this.payByMonthBtn = (Button) popView.findViewById(R.id.pop_buyvip_paybymonth_btn);
            this.payByselectedRl = (RelativeLayout) popView.findViewById(R.id.pop_buyvip_paybyselected_rl);
            this.type1Btn = (Button) popView.findViewById(R.id.pop_buyvip_type1_btn);
            this.type2Btn = (Button) popView.findViewById(R.id.pop_buyvip_type2_btn);
            this.type3Btn = (Button) popView.findViewById(R.id.pop_buyvip_type3_btn);
            this.type1Rl = (RelativeLayout) popView.findViewById(R.id.pop_buyvip_type1_rl);
            this.titleRl = (RelativeLayout) popView.findViewById(R.id.pop_buyvip_title_rl);
            this.titleTv = (TextView) popView.findViewById(R.id.pop_buyvip_title_tv);
            this.type1Tv = (TextView) popView.findViewById(R.id.pop_buyvip_type1_tv);
            this.type2Tv = (TextView) popView.findViewById(R.id.pop_buyvip_type2_tv);
            this.type1View = popView.findViewById(R.id.pop_buyvip_type1_view);
            this.type2View = popView.findViewById(R.id.pop_buyvip_type2_view);
            this.type2Rl = (RelativeLayout) popView.findViewById(R.id.pop_buyvip_type2_rl);
            this.type2NumberEd = (EditText) popView.findViewById(R.id.pop_buyvip_type2_number_ed);
            // Turns the search button red while the recipient field holds text and grey when it is
            // empty.
            this.type2NumberEd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (VipActivity.this.type2NumberEd.getText().toString().length() > 0) {
                        VipActivity.this.searchBtn.setBackgroundResource(R.drawable.btn_redback_r5);
                    } else {
                        VipActivity.this.searchBtn.setBackgroundResource(R.drawable.btn_ccback_r5);
                    }
                }
            });
            // Repeats the colour check for some key events; it returns false in both branches, so
            // the field still handles every key.
            this.type2NumberEd.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (keyEvent.getAction() == 67) {
                        if (VipActivity.this.type2NumberEd.getText().toString().length() > 0) {
                            VipActivity.this.searchBtn.setBackgroundResource(R.drawable.btn_redback_r5);
                        } else {
                            VipActivity.this.searchBtn.setBackgroundResource(R.drawable.btn_ccback_r5);
                        }
                        return false;
                    }
                    return false;
                }
            });
            this.type2Hint3Tv = (TextView) popView.findViewById(R.id.pop_buyvip_type2_hiht3_tv);
            this.type2HintTv = (TextView) popView.findViewById(R.id.pop_buyvip_type2_hiht_tv);
            this.type2Hint2Tv = (TextView) popView.findViewById(R.id.pop_buyvip_type2_hiht2_tv);
            this.userNameTv = (TextView) popView.findViewById(R.id.pop_buyvip_type2_name_tv);
            this.avatarIv = (ImageView) popView.findViewById(R.id.pop_buyvip_type2_icon_iv);
            this.type2NextBtn = (Button) popView.findViewById(R.id.pop_buyvip_type2_next_btn);
            this.payMoneyTv = (TextView) popView.findViewById(R.id.pop_buyvip_paymoney_tv);
            this.payUnitTv = (TextView) popView.findViewById(R.id.pop_buyvip_paytype_hiht_tv);
            this.searchBtn = (Button) popView.findViewById(R.id.give_seaarch_btn);
            this.searchBtn.setOnClickListener(this);
            this.type2NextBtn.setOnClickListener(this);
            this.type1Tv.setOnClickListener(this);
            this.type2Tv.setOnClickListener(this);
            this.type1Btn.setOnClickListener(this);
            this.type2Btn.setOnClickListener(this);
            this.type3Btn.setOnClickListener(this);
            this.payByYearBtn.setOnClickListener(this);
            this.payBySeasonBtn.setOnClickListener(this);
            this.payByMonthBtn.setOnClickListener(this);
            // The keyboard search action runs the same lookup as the search button. Six or eight
            // characters query by card number (third argument). Eleven characters that pass
            // RegexUtils.isMobile query by phone (second argument). Anything else shows a toast.
            // Returning false leaves the editor's default handling in place.
            this.type2NumberEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        if (VipActivity.this.type2NumberEd.getText().toString().length() == 6 || VipActivity.this.type2NumberEd.getText().toString().length() == 8) {
                            VipActivity.this.showLoading("查询信息中", true);
                            ((VipPresenter) VipActivity.this.presenter).loadUserInfo("", "", VipActivity.this.type2NumberEd.getText().toString());
                        } else if (VipActivity.this.type2NumberEd.getText().toString().length() == 11 && RegexUtils.isMobile(VipActivity.this.type2NumberEd.getText().toString())) {
                            VipActivity.this.showLoading("查询信息中", true);
                            ((VipPresenter) VipActivity.this.presenter).loadUserInfo("", VipActivity.this.type2NumberEd.getText().toString(), "");
                        } else {
                            ToastUtil.showShort(VipActivity.this.getApplicationContext(), "请输入6位或8位族谱卡号或正确的手机号");
                        }
                    }
                    return false;
                }
            });
            ((Button) popView.findViewById(R.id.pop_buyvip_next_btn)).setOnClickListener(this);
            this.buyPop = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.buyPop.setFocusable(true);
            this.buyPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            this.buyPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Popup state is rebuilt from the flags on every show, so reopening after a different tap
        // does not keep the old tier or period choice.
        refreshPayType();
        this.buyPop.showAtLocation(this.mToolbar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Resets the popup to its own-purchase tab and lays out the tier and period buttons from the
     * purpose flags. The open and renew branches read priceEntity, which Click has checked is
     * loaded.
     */
    private void refreshPayType() {
        // Agency 0 users see a single title: upgrade, open when the stored tier is 0, otherwise
        // renew. Other users see the tab row, which also offers gifting.
        if (spConstant.getAgency() == 0) {
            this.titleRl.setVisibility(View.GONE);
            this.titleTv.setVisibility(View.VISIBLE);
            if (this.isUpgradeVip) {
                this.titleTv.setText("升级VIP会员");
            } else if (spConstant.getVip() == 0) {
                this.titleTv.setText("开通VIP会员");
            } else {
                this.titleTv.setText("续费VIP会员");
            }
        } else {
            this.titleRl.setVisibility(View.VISIBLE);
            this.titleTv.setVisibility(View.GONE);
        }
        this.type1Rl.setVisibility(View.VISIBLE);
        this.type2Rl.setVisibility(View.GONE);
        // Open: all three tier buttons and the year period are selected, and the tier comes from
        // the page, with pages 0 and 1 both giving tier 1. For example, page 2 gives payLevel 2
        // and the getMiddleYear price.
        if (this.isOpenVip) {
            this.type1Tv.setTextColor(getResources().getColor(R.color.wallet_red));
            this.type1View.setBackgroundColor(getResources().getColor(R.color.wallet_red));
            this.type2Tv.setTextColor(getResources().getColor(R.color.text_3));
            this.type2View.setBackgroundColor(Color.TRANSPARENT);
            this.payTypeLl.setVisibility(View.VISIBLE);
            this.payTypeTv.setVisibility(View.VISIBLE);
            this.type1Btn.setVisibility(View.VISIBLE);
            this.payBySeasonBtn.setVisibility(View.VISIBLE);
            this.payByMonthBtn.setVisibility(View.VISIBLE);
            this.type1Btn.setVisibility(View.VISIBLE);
            this.type2Btn.setVisibility(View.VISIBLE);
            this.type3Btn.setVisibility(View.VISIBLE);
            this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
            this.payByYearBtn.setTextColor(Color.WHITE);
            this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
            this.payBySeasonBtn.setTextColor(getResources().getColor(R.color.text_3));
            this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
            this.payByMonthBtn.setTextColor(getResources().getColor(R.color.text_3));
            if (this.currentPage == 0 || this.currentPage == 1) {
                this.payLevel = 1;
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type1Btn.setTextColor(Color.WHITE);
                this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type3Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
            } else if (this.currentPage == 2) {
                this.payLevel = 2;
                this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type2Btn.setTextColor(Color.WHITE);
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type3Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.payMoneyTv.setText(this.priceEntity.getMiddleYear() + "");
            } else if (this.currentPage == 3) {
                this.payLevel = 3;
                this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type3Btn.setTextColor(Color.WHITE);
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.payMoneyTv.setText(this.priceEntity.getAdvancedYear() + "");
            }
        } else if (this.isRenewVip) {
            this.type1Tv.setTextColor(getResources().getColor(R.color.wallet_red));
            this.type1View.setBackgroundColor(getResources().getColor(R.color.wallet_red));
            this.type2Tv.setTextColor(getResources().getColor(R.color.text_3));
            this.type2View.setBackgroundColor(Color.TRANSPARENT);
            this.type1Tv.setText("续费VIP");
            this.payTypeTv.setVisibility(View.VISIBLE);
            this.payTypeLl.setVisibility(View.VISIBLE);
            this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
            this.payByYearBtn.setTextColor(Color.WHITE);
            this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
            this.payBySeasonBtn.setTextColor(getResources().getColor(R.color.text_3));
            this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
            this.payByMonthBtn.setTextColor(getResources().getColor(R.color.text_3));
            this.payByMonthBtn.setVisibility(View.VISIBLE);
            this.payBySeasonBtn.setVisibility(View.VISIBLE);
            this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
            this.type1Btn.setTextColor(Color.WHITE);
            if (this.currentPage == 1) {
                this.payLevel = 1;
                this.type1Btn.setText("黄金会员");
                this.type2Btn.setVisibility(View.GONE);
                this.type3Btn.setVisibility(View.GONE);
                this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
            } else if (this.currentPage == 2) {
                this.payLevel = 2;
                this.type1Btn.setText("铂金会员");
                this.type2Btn.setVisibility(View.GONE);
                this.type3Btn.setVisibility(View.GONE);
                this.payMoneyTv.setText(this.priceEntity.getMiddleYear() + "");
            } else if (this.currentPage == 3) {
                this.payLevel = 3;
                this.type1Btn.setText("钻石会员");
                this.type2Btn.setVisibility(View.GONE);
                this.type3Btn.setVisibility(View.GONE);
                this.payMoneyTv.setText(this.priceEntity.getAdvancedYear() + "");
            }
        } else if (this.isUpgradeVip) {
            this.type1Tv.setTextColor(getResources().getColor(R.color.wallet_red));
            this.type1View.setBackgroundColor(getResources().getColor(R.color.wallet_red));
            this.type2Tv.setTextColor(getResources().getColor(R.color.text_3));
            this.type2View.setBackgroundColor(Color.TRANSPARENT);
            this.type1Tv.setText("升级VIP");
            this.payTypeLl.setVisibility(View.GONE);
            this.payTypeTv.setVisibility(View.GONE);
            if (this.vipLevel == 1) {
                this.payLevel = 2;
                if (this.currentPage == 2) {
                    this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                    this.type1Btn.setTextColor(Color.WHITE);
                    this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                    this.payMoneyTv.setText(this.middlePrice + "");
                } else if (this.currentPage == 3) {
                    this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                    this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                    this.type2Btn.setTextColor(Color.WHITE);
                    this.payLevel = 3;
                    this.payMoneyTv.setText(this.advancePrice + "");
                }
                this.type1Btn.setText("铂金会员");
                this.type2Btn.setText("钻石会员");
                this.type1Btn.setVisibility(View.VISIBLE);
                this.type2Btn.setVisibility(View.VISIBLE);
                this.type3Btn.setVisibility(View.GONE);
            } else if (this.vipLevel == 2) {
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type1Btn.setTextColor(Color.WHITE);
                this.payLevel = 3;
                this.payMoneyTv.setText(this.advancePrice + "");
                this.type1Btn.setText("钻石会员");
                this.type1Btn.setVisibility(View.VISIBLE);
                this.type2Btn.setVisibility(View.GONE);
                this.type3Btn.setVisibility(View.GONE);
            }
        }
    }

    public VipPresenter createPresenter() {
        return new VipPresenter(this, this, this);
    }

    /**
     * Handles the buy popup's views and the gift success popup's buttons; view ids not listed fall
     * to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.give_seaarch_btn:
                // Same lookup rules as the keyboard search action: a card number by length 6 or 8,
                // or a phone number by length 11 plus RegexUtils.isMobile.
                if (this.type2NumberEd.getText().toString().length() == 6 || this.type2NumberEd.getText().toString().length() == 8) {
                    showLoading("查询信息中", true);
                    ((VipPresenter) this.presenter).loadUserInfo("", "", this.type2NumberEd.getText().toString());
                    return;
                } else if (this.type2NumberEd.getText().toString().length() == 11 && RegexUtils.isMobile(this.type2NumberEd.getText().toString())) {
                    showLoading("查询信息中", true);
                    ((VipPresenter) this.presenter).loadUserInfo("", this.type2NumberEd.getText().toString(), "");
                    return;
                } else {
                    ToastUtil.showShort(getApplicationContext(), "请输入6位或8位族谱卡号或正确的手机号");
                    return;
                }
            case R.id.paytype_tv:
                // Opens the pay-type popup with the balance. Agency 1 users also get their
                // fbAmount offered, and other users get -1.0 in its place. payTypeShown first puts
                // the popup's selection back on balance.
                if (spConstant.getAgency() == 1) {
                    if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
                        if (this.payTypeShown) {
                            this.payTypeShown = false;
                            this.payTypePopWindow.selectBalance();
                        }
                        this.payTypePopWindow.showWithBalance(this.mToolbarName, this.balance, this.fbAmount, spConstant.getAgency());
                        return;
                    }
                    if (this.payTypeShown) {
                        this.payTypeShown = false;
                        this.payTypePopWindow.selectBalance();
                    }
                    this.payTypePopWindow.showWithBalance(this.mToolbarName, this.balance, this.fbAmount, spConstant.getAgency());
                    return;
                }
                if (this.payTypeShown) {
                    this.payTypePopWindow.selectBalance();
                    this.payTypeShown = false;
                }
                this.payTypePopWindow.showWithBalance(this.mToolbarName, this.balance, -1.0d, spConstant.getAgency());
                return;
            // Closing the popup abandons the purchase, so the recipient and all flags are cleared.
            case R.id.pop_buyvip_cacle_iv:
                this.isOpenVip = false;
                this.isUpgradeVip = false;
                this.isNameProxy = false;
                this.userId = "";
                this.isRenewVip = false;
                this.buyPop.dismiss();
                return;
            // Next dismisses the popup and reads the amount, then takes one of two routes. Balance
            // and 福币 compare the amount with balance or fbAmount and request an order number,
            // continued in showBalanceMessage. WeChat and Alipay create the external order at
            // once.
            case R.id.pop_buyvip_next_btn:
                if (this.buyPop != null) {
                    this.buyPop.dismiss();
                }
                this.payMoney = this.payMoneyTv.getText().toString();
                if (this.payType.equals("balance") | this.payType.equals("fb")) {
                    if (this.payType.equals("balance")) {
                        // For example, payMoney "298.0" with balance 100.0 clears the flags and
                        // shows 余额不足; with balance 300.0, loadOrderNumber runs.
                        if (Double.parseDouble(this.payMoney) <= this.balance) {
                            showLoading("生成订单中", false);
                            ((VipPresenter) this.presenter).loadOrderNumber(this.payMoney);
                        } else {
                            this.isOpenVip = false;
                            this.isNameProxy = false;
                            this.isRenewVip = false;
                            this.isUpgradeVip = false;
                            this.userId = "";
                            ToastUtil.showShort(this, "余额不足");
                        }
                    } else if (Double.parseDouble(this.payMoney) <= this.fbAmount) {
                        showLoading("生成订单中", false);
                        ((VipPresenter) this.presenter).loadOrderNumber(this.payMoney);
                    } else {
                        this.userId = "";
                        this.isOpenVip = false;
                        this.isNameProxy = false;
                        this.isRenewVip = false;
                        this.isUpgradeVip = false;
                        ToastUtil.showShort(this, "福币不足");
                    }
                } else {
                    if (this.payType.equals("wx")) {
                        String payForWhat = null;
                        if (this.payPeriod == 1) {
                            payForWhat = "month";
                        } else if (this.payPeriod == 2) {
                            payForWhat = "season";
                        } else if (this.payPeriod == 3) {
                            payForWhat = "year";
                        }
                        // The amount is also sent in cents with rounding: 298.0 × 100 gives 29800,
                        // and 19.9 × 100 (1989.9999… in double) rounds to 1990. Gifts pass the
                        // recipient id; upgrades send "upgradeVip" with the stored tier and the
                        // target tier.
                        if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
                            ((VipPresenter) this.presenter).createWxPay(spConstant.getUserId(), "vip", payForWhat, this.payLevel + "", this.userId, this.payMoney, "", "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        } else if (this.isOpenVip || this.isRenewVip) {
                            ((VipPresenter) this.presenter).createWxPay(spConstant.getUserId(), "vip", payForWhat, this.payLevel + "", "", this.payMoney, "", "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        } else if (this.isUpgradeVip) {
                            ((VipPresenter) this.presenter).createWxPay(spConstant.getUserId(), "upgradeVip", payForWhat, this.payLevel + "", "", this.payMoney, spConstant.getVip() + "", this.payLevel + "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        }
                    } else {
                        String payForWhat2 = null;
                        if (this.payPeriod == 1) {
                            payForWhat2 = "month";
                        } else if (this.payPeriod == 2) {
                            payForWhat2 = "season";
                        } else if (this.payPeriod == 3) {
                            payForWhat2 = "year";
                        }
                        if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
                            ((VipPresenter) this.presenter).alipayVip(spConstant.getUserId(), "vip", payForWhat2, this.payLevel + "", this.userId, this.payMoney, "", "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        } else if (this.isOpenVip || this.isRenewVip) {
                            ((VipPresenter) this.presenter).alipayVip(spConstant.getUserId(), "vip", payForWhat2, this.payLevel + "", "", this.payMoney, "", "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        } else if (this.isUpgradeVip) {
                            ((VipPresenter) this.presenter).alipayVip(spConstant.getUserId(), "upgradeVip", payForWhat2, this.payLevel + "", "", this.payMoney, spConstant.getVip() + "", this.payLevel + "", (int) Math.round(Double.parseDouble(this.payMoney) * 100.0d));
                        }
                    }
                }
                this.buyPop.dismiss();
                return;
            // Period buttons set payPeriod, re-read the price of the current payLevel for that
            // period, and hide and clear the custom amount row.
            case R.id.pop_buyvip_paybymonth_btn:
                this.payPeriod = 1;
                if (this.payLevel == 1) {
                    this.payMoneyTv.setText(this.priceEntity.getPrimaryMonth() + "");
                } else if (this.payLevel == 2) {
                    this.payMoneyTv.setText(this.priceEntity.getMiddleMonth() + "");
                } else if (this.payLevel == 3) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedMonth() + "");
                }
                this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payByYearBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payBySeasonBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.payByMonthBtn.setTextColor(Color.WHITE);
                this.payByselectedRl.setVisibility(View.GONE);
                this.payByselectedEd.setText("");
                return;
            case R.id.pop_buyvip_paybyseason_btn:
                this.payPeriod = 2;
                if (this.payLevel == 1) {
                    this.payMoneyTv.setText(this.priceEntity.getPrimarySeason() + "");
                } else if (this.payLevel == 2) {
                    this.payMoneyTv.setText(this.priceEntity.getMiddleSeason() + "");
                } else if (this.payLevel == 3) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedSeason() + "");
                }
                this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payByYearBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.payBySeasonBtn.setTextColor(Color.WHITE);
                this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payByMonthBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payByselectedRl.setVisibility(View.GONE);
                this.payByselectedEd.setText("");
                return;
            case R.id.pop_buyvip_paybyyear_btn:
                this.payPeriod = 3;
                if (this.payLevel == 1) {
                    this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
                } else if (this.payLevel == 2) {
                    this.payMoneyTv.setText(this.priceEntity.getMiddleYear() + "");
                } else if (this.payLevel == 3) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedYear() + "");
                }
                this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.payByYearBtn.setTextColor(Color.WHITE);
                this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payBySeasonBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.payByMonthBtn.setTextColor(getResources().getColor(R.color.text_3));
                this.payByselectedRl.setVisibility(View.GONE);
                this.payByselectedEd.setText("");
                return;
            default:
                return;
            // type1Btn: when opening or gifting it selects tier 1 priced by period. In an upgrade
            // from tier 1 it means 铂金, tier 2 at middlePrice. From tier 2 it is the single 钻石
            // button, tier 3 at advancePrice. In a renewal a tap changes nothing.
            case R.id.pop_buyvip_type1_btn:
                if (this.isOpenVip || this.isNameProxy) {
                    this.payLevel = 1;
                    if (this.payPeriod == 1) {
                        this.payMoneyTv.setText(this.priceEntity.getPrimaryMonth() + "");
                    } else if (this.payPeriod == 2) {
                        this.payMoneyTv.setText(this.priceEntity.getPrimarySeason() + "");
                    } else if (this.payPeriod == 3) {
                        this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
                    }
                    this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                    this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type1Btn.setTextColor(Color.WHITE);
                    this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                    this.type3Btn.setTextColor(getResources().getColor(R.color.text_3));
                    return;
                } else if (this.isUpgradeVip) {
                    if (this.vipLevel == 1) {
                        this.payMoneyTv.setText(this.middlePrice + "");
                        this.payLevel = 2;
                        this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                        this.type1Btn.setTextColor(Color.WHITE);
                        this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                        this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                        return;
                    } else if (this.vipLevel == 2) {
                        this.payMoneyTv.setText(this.advancePrice + "");
                        this.payLevel = 3;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Own-purchase tab: drops the gift recipient, resets pay type to balance and period to
            // year, then refreshPayType rebuilds the layout from the remaining flags.
            case R.id.pop_buyvip_type1_tv:
                this.payTypeShown = true;
                this.payPeriod = 3;
                this.isNameProxy = false;
                this.userId = "";
                this.payType = "balance";
                this.payTypeNameTv.setText("余额支付");
                this.type1Tv.setTextColor(getResources().getColor(R.color.wallet_red));
                this.type1View.setBackgroundColor(getResources().getColor(R.color.wallet_red));
                this.type2Tv.setTextColor(getResources().getColor(R.color.text_3));
                this.type2View.setBackgroundColor(Color.TRANSPARENT);
                refreshPayType();
                return;
            // type2Btn: when opening or gifting it selects tier 2 priced by period. In an upgrade
            // from tier 1 it is labelled 钻石, so it selects tier 3 at advancePrice.
            case R.id.pop_buyvip_type2_btn:
                if (this.isOpenVip || this.isNameProxy) {
                    this.payLevel = 2;
                    if (this.payPeriod == 1) {
                        this.payMoneyTv.setText(this.priceEntity.getMiddleMonth() + "");
                    } else if (this.payPeriod == 2) {
                        this.payMoneyTv.setText(this.priceEntity.getMiddleSeason() + "");
                    } else if (this.payPeriod == 3) {
                        this.payMoneyTv.setText(this.priceEntity.getMiddleYear() + "");
                    }
                    this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                    this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type2Btn.setTextColor(Color.WHITE);
                    this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                    this.type3Btn.setTextColor(getResources().getColor(R.color.text_3));
                    return;
                } else if (this.isUpgradeVip && this.vipLevel == 1) {
                    this.payMoneyTv.setText(this.advancePrice + "");
                    this.payLevel = 3;
                    this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                    this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                    this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                    this.type2Btn.setTextColor(Color.WHITE);
                    return;
                } else {
                    return;
                }
            // Gift next works only once showUserInfo has stored a recipient. It returns to the
            // tier layout with balance and yearly tier 1. In an upgrade the period row that
            // refreshPayType hid is shown again, since the gift uses priceEntity's period prices.
            case R.id.pop_buyvip_type2_next_btn:
                if (!TextUtils.isEmpty(this.userId)) {
                    this.payTypeShown = true;
                    this.type1Rl.setVisibility(View.VISIBLE);
                    this.type2Rl.setVisibility(View.GONE);
                    this.payType = "balance";
                    this.payTypeNameTv.setText("余额支付");
                    resetPayTypeForYear();
                    if (this.isUpgradeVip) {
                        this.payTypeLl.setVisibility(View.VISIBLE);
                        this.payTypeTv.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            // Gift tab: sets isNameProxy, clears the recipient, the field and the result views,
            // and shows the next button disabled until a valid recipient is found.
            case R.id.pop_buyvip_type2_tv:
                this.isNameProxy = true;
                this.userId = "";
                this.type2NumberEd.setText("");
                this.type2HintTv.setVisibility(View.GONE);
                this.type2Hint2Tv.setVisibility(View.GONE);
                this.type2Hint3Tv.setVisibility(View.GONE);
                this.userNameTv.setVisibility(View.GONE);
                this.avatarIv.setVisibility(View.GONE);
                this.type2NextBtn.setBackground(getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));
                this.type2Tv.setTextColor(getResources().getColor(R.color.wallet_red));
                this.type2View.setBackgroundColor(getResources().getColor(R.color.wallet_red));
                this.type1Tv.setTextColor(getResources().getColor(R.color.text_3));
                this.type1View.setBackgroundColor(Color.TRANSPARENT);
                this.type1Rl.setVisibility(View.GONE);
                this.type2Rl.setVisibility(View.VISIBLE);
                return;
            // type3Btn is shown only in the open and gift layouts; it always selects tier 3 priced
            // by the current period.
            case R.id.pop_buyvip_type3_btn:
                this.payLevel = 3;
                if (this.payPeriod == 1) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedMonth() + "");
                } else if (this.payPeriod == 2) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedSeason() + "");
                } else if (this.payPeriod == 3) {
                    this.payMoneyTv.setText(this.priceEntity.getAdvancedYear() + "");
                }
                this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
                this.type3Btn.setTextColor(Color.WHITE);
                this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
                this.type1Btn.setTextColor(getResources().getColor(R.color.text_3));
                return;
            // Either button of the gift success popup closes it and clears the gift flag and
            // recipient.
            case R.id.pop_buyvipsuccess_cacle_iv:
            case R.id.pop_buyvipsuccess_ok_btn:
                this.buyVipSuccessPop.dismiss();
                this.isNameProxy = false;
                this.userId = "";
                return;
        }
    }

    /**
     * Restores the full layout: yearly period, tier 1, all period and tier buttons visible with
     * their standard labels, unit 元, and priceEntity's primary-year price. This undoes the
     * single-button 福币 gift layout and the renew or upgrade relabelling.
     */
    private void resetPayTypeForYear() {
        this.payPeriod = 3;
        this.payLevel = 1;
        this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
        this.payByYearBtn.setTextColor(Color.WHITE);
        this.payByMonthBtn.setVisibility(View.VISIBLE);
        this.payByMonthBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
        this.payByMonthBtn.setTextColor(getResources().getColor(R.color.text_3));
        this.payBySeasonBtn.setVisibility(View.VISIBLE);
        this.payBySeasonBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
        this.payBySeasonBtn.setTextColor(getResources().getColor(R.color.text_3));
        this.type2Btn.setVisibility(View.VISIBLE);
        this.type2Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
        this.type2Btn.setTextColor(getResources().getColor(R.color.text_3));
        this.type2Btn.setText("铂金会员");
        this.type3Btn.setVisibility(View.VISIBLE);
        this.type3Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_normal);
        this.type3Btn.setTextColor(getResources().getColor(R.color.text_3));
        this.type3Btn.setText("钻石会员");
        this.type1Btn.setText("黄金会员");
        this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
        this.type1Btn.setTextColor(Color.WHITE);
        this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
        this.payUnitTv.setText("元");
    }

    /**
     * Slides the buy popup out with popOutAnim and dismisses it when the animation ends.
     */
    private void hidePop(View rel) {
        this.popOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VipActivity.this.buyPop.dismiss();
            }
        });
        this.popRootRl.clearAnimation();
        this.popRootRl.setAnimation(this.popOutAnim);
        this.popOutAnim.start();
    }

    /**
     * Shows the buy popup again anchored on rl and slides it in; as the slide starts, it asks the
     * pay-type popup to animate away.
     */
    public void showfromleft(View rl) {
        this.buyPop.showAtLocation(rl, 0, 0, 0);
        this.popInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                VipActivity.this.payTypePopWindow.startDismissAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        this.popRootRl.clearAnimation();
        this.popRootRl.setAnimation(this.popInAnim);
        this.popInAnim.start();
    }

    /**
     * Toggles the soft keyboard through the input method service, with HIDE_NOT_ALWAYS as the hide
     * flag.
     */
    public void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Stores the prices and the agent fee, then rebuilds the four fragments. Each gets its index,
     * both upgrade prices, the expiry, this screen's tier, the tier stored in spConstant and the
     * price entity.
     */
    @Override
    public void showVipPriceList(VipPriceEntity r) {
        this.priceEntity = r;
        this.surnamesAgent = r.getSurnamesAgent();
        // Cleared in place so that the adapter, which holds this list, sees the new fragments.
        this.fragments.clear();
        for (int i = 0; i < 4; i++) {
            VipTopItemFragment fragment = new VipTopItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putDouble("upgradetomillde", this.middlePrice);
            bundle.putDouble("upgradetoadvance", this.advancePrice);
            bundle.putString("viptime", this.vipExpiredAt);
            bundle.putInt("nowvip", this.vipLevel);
            bundle.putInt("realvip", spConstant.getVip());
            fragment.setPriceEntity(this.priceEntity);
            fragment.setArguments(bundle);
            this.fragments.add(fragment);
        }
        // The adapter is created on the first load; later loads reuse it and notify it of the
        // refilled list.
        if (this.vpAdapter == null) {
            this.vpAdapter = new VipVpAdadpter(getSupportFragmentManager(), this.fragments);
            this.mVp.setAdapter(this.vpAdapter);
        } else {
            this.vpAdapter.notifyDataSetChanged();
        }
        // Opens on the user's tier page, with no membership landing on page 1; for example tier 0
        // goes to page 1 and tier 2 to page 2.
        if (this.vipLevel <= 1) {
            this.mVp.setCurrentItem(1);
        } else if (this.vipLevel == 2) {
            this.mVp.setCurrentItem(2);
        } else if (this.vipLevel == 3) {
            this.mVp.setCurrentItem(3);
        }
    }

    /**
     * Pager adapter, created on the first price list and reused afterwards.
     */
    private VipVpAdadpter vpAdapter;

    // the target level of the last upgrade-price request, which showVipBalance's price is for
    private String upgradeLevel;

    /**
     * Stores toLevel before the request, because showVipBalance receives only a price and reads
     * upgradeLevel to know which field it fills.
     */
    private void loadUpgradePrice(String fromLevel, String toLevel, String vipExpiredAt) {
        this.upgradeLevel = toLevel;
        ((VipPresenter) this.presenter).loadPrice(fromLevel, toLevel, vipExpiredAt);
    }

    /**
     * Keeps the balance twice (lockBalance goes to NameProxyActivity) and the 福币 amount.
     */
    @Override
    public void showUserBalance(UserBalanceEntity entity) {
        this.balance = entity.getData().getBalance();
        this.lockBalance = this.balance;
        this.fbAmount = entity.getData().getAmount();
    }

    /**
     * Receives the order number for a balance or 福币 payment. If a pay password is set, the
     * purchase waits for onPwdInputComplete. Otherwise buyVip runs now, passing the recipient only
     * for a gift and the flag chosen in the same order as the other dispatches.
     */
    @Override
    public void showBalanceMessage(String sn) {
        this.orderNo = sn;
        if (spConstant.isPayPasswordSet()) {
            hideLoading();
            showPayPwdPop();
            return;
        }
        String dateType = "";
        if (this.payPeriod == 1) {
            dateType = "month";
        } else if (this.payPeriod == 2) {
            dateType = "season";
        } else if (this.payPeriod == 3) {
            dateType = "year";
        }
        if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
            ((VipPresenter) this.presenter).buyVip(spConstant.getUserId(), this.orderNo, this.userId, this.payLevel + "", dateType, this.payMoney, this.payType);
        } else if (this.isUpgradeVip) {
            ((VipPresenter) this.presenter).buyVip(spConstant.getUserId(), this.orderNo, "", this.payLevel + "", dateType, this.payMoney, this.payType);
        } else if (this.isOpenVip) {
            ((VipPresenter) this.presenter).buyVip(spConstant.getUserId(), this.orderNo, "", this.payLevel + "", dateType, this.payMoney, this.payType);
        } else if (this.isRenewVip) {
            ((VipPresenter) this.presenter).buyVip(spConstant.getUserId(), this.orderNo, "", this.payLevel + "", dateType, this.payMoney, this.payType);
        }
    }

    /**
     * Upgrade succeeded. The balance is refreshed, the new tier is stored and the success popup is
     * rebuilt. Tier 2 restarts the price chain at 2→3; tier 3 jumps to page 3 and reloads the
     * list. The flags stay set until the popup's button is tapped.
     */
    public void onUpgradeVipSuccess(PayVipEntity entity) {
        hideLoading();
        ((VipPresenter) this.presenter).loadBalance();
        if (this.payPwdPopWindow != null) {
            this.payPwdPopWindow.dismiss();
        }
        this.vipLevel = entity.getVip();
        spConstant.setVip(this.vipLevel);
        View paySuccessView = getLayoutInflater().inflate(R.layout.pop_vip_success, null);
        ImageView iconIv = (ImageView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_iv);
        TextView typeTv = (TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_hiht_tv);
        ((TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_xufei_tv)).setVisibility(View.GONE);
        this.mBuyBtn2.setText("立即续费");
        String vipExpiredAt = entity.getVipExpiredAt();
        // An expiry is stored only when non-empty and longer than 12 characters; otherwise the
        // previous expiry stays.
        if (!TextUtils.isEmpty(vipExpiredAt) && vipExpiredAt.length() > 12) {
            spConstant.setUserVipTime(vipExpiredAt);
            this.vipExpiredAt = vipExpiredAt;
        }
        this.mBuyBtn2.setBackground(getResources().getDrawable(R.drawable.vip_buy_btn_back));
        if (this.vipLevel == 2) {
            this.mPowerHihtTv.setText(this.middlePowerTitle);
            typeTv.setText("成功升级为铂金会员");
            iconIv.setImageResource(R.drawable.middlevip);
            // A null priceEntity keeps the buy button inactive and lets showVipBalance carry the
            // chain on to the list.
            this.priceEntity = null;
            this.currentPage = 2;
            loadUpgradePrice("2", "3", spConstant.getUserVipTime());
            setPowerText(this.middlePowerBadge, this.middlePowerDesc1, this.middlePowerDesc2, this.middlePowerDesc3, this.rewardBalanceText, this.middlePowerGift, this.vipLevel);
        } else if (this.vipLevel == 3) {
            this.priceEntity = null;
            this.mPowerHihtTv.setText(this.advancePowerTitle);
            typeTv.setText("成功升级为钻石会员");
            iconIv.setImageResource(R.drawable.advancevip);
            this.mVp.setCurrentItem(3);
            this.currentPage = 3;
            setPowerText(this.advancePowerBadge, this.advancePowerDesc1, this.advanceDiscountDesc, this.advanceDescTwo, this.rewardBalanceText, this.advanceGiftCoins, this.vipLevel);
            ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
        }
        ((Button) paySuccessView.findViewById(R.id.pop_buvipsuccess_next_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipActivity.this.isUpgradeVip = false;
                VipActivity.this.isOpenVip = false;
                VipActivity.this.isRenewVip = false;
                VipActivity.this.paySuccessPop.dismiss();
            }
        });
        this.paySuccessPop = new SdkTopPop(paySuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.paySuccessPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.paySuccessPop.showAtLocation(this.mToolbar, 0, 0, 0);
    }

    /**
     * Gift succeeded. The balance is refreshed and the gift popup shown, while this user's own
     * tier and expiry stay as they were. The popup is built once and its buttons go to onClick.
     */
    public void onGiveVipSuccess(PayVipEntity entity) {
        hideLoading();
        hideLoading();
        ((VipPresenter) this.presenter).loadBalance();
        if (this.payPwdPopWindow != null) {
            this.payPwdPopWindow.dismiss();
        }
        if (this.buyVipSuccessPop == null) {
            View paySuccessView = getLayoutInflater().inflate(R.layout.pop_vipbuy_success, null);
            ImageView cacleIv = (ImageView) paySuccessView.findViewById(R.id.pop_buyvipsuccess_cacle_iv);
            Button okBtn = (Button) paySuccessView.findViewById(R.id.pop_buyvipsuccess_ok_btn);
            cacleIv.setOnClickListener(this);
            okBtn.setOnClickListener(this);
            this.buyVipSuccessPop = new SdkTopPop(paySuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.buyVipSuccessPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        this.buyVipSuccessPop.showAtLocation(this.mToolbar, 0, 0, 0);
    }

    /**
     * Open succeeded: stores tier and expiry, switches the buy button to renew and shows a new
     * success popup.
     */
    public void onOpenVipSuccess(PayVipEntity entity) {
        hideLoading();
        ((VipPresenter) this.presenter).loadBalance();
        if (this.payPwdPopWindow != null) {
            this.payPwdPopWindow.dismiss();
        }
        this.vipLevel = entity.getVip();
        String vipExpiredAt = entity.getVipExpiredAt();
        if (!TextUtils.isEmpty(vipExpiredAt) && vipExpiredAt.length() > 12) {
            spConstant.setUserVipTime(vipExpiredAt);
            this.vipExpiredAt = vipExpiredAt;
        }
        this.mBuyBtn2.setText("立即续费");
        this.mBuyBtn2.setBackground(getResources().getDrawable(R.drawable.vip_buy_btn_back));
        spConstant.setVip(this.vipLevel);
        View paySuccessView = getLayoutInflater().inflate(R.layout.pop_vip_success, null);
        ImageView iconIv = (ImageView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_iv);
        TextView typeTv = (TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_hiht_tv);
        ((TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_xufei_tv)).setVisibility(View.GONE);
        // Tier 1 restarts the full chain (1→2, 1→3, then the list), tier 2 starts at 2→3, and tier
        // 3 loads the list directly, so the fragments get current upgrade prices.
        if (this.vipLevel == 1) {
            iconIv.setImageResource(R.drawable.primaryvip);
            this.mPowerHihtTv.setText(this.goldPowerTitle);
            typeTv.setText("成功升级为黄金会员");
            this.priceEntity = null;
            this.currentPage = 1;
            loadUpgradePrice("1", "2", this.vipExpiredAt);
            setPowerText(this.goldPowerBadge, this.goldPowerDesc1, this.goldPowerDesc2, this.goldPowerDesc3, this.rewardBalanceText, this.goldPowerGift, this.vipLevel);
        } else if (this.vipLevel == 2) {
            this.mPowerHihtTv.setText(this.middlePowerTitle);
            iconIv.setImageResource(R.drawable.middlevip);
            typeTv.setText("成功升级为铂金会员");
            this.priceEntity = null;
            this.currentPage = 2;
            loadUpgradePrice("2", "3", this.vipExpiredAt);
            setPowerText(this.middlePowerBadge, this.middlePowerDesc1, this.middlePowerDesc2, this.middlePowerDesc3, this.rewardBalanceText, this.middlePowerGift, this.vipLevel);
        } else if (this.vipLevel == 3) {
            this.mPowerHihtTv.setText(this.advancePowerTitle);
            iconIv.setImageResource(R.drawable.advancevip);
            typeTv.setText("成功升级为钻石会员");
            this.priceEntity = null;
            ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
            this.currentPage = 3;
            setPowerText(this.advancePowerBadge, this.advancePowerDesc1, this.advanceDiscountDesc, this.advanceDescTwo, this.rewardBalanceText, this.advanceGiftCoins, this.vipLevel);
        }
        ((Button) paySuccessView.findViewById(R.id.pop_buvipsuccess_next_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipActivity.this.isUpgradeVip = false;
                VipActivity.this.isOpenVip = false;
                VipActivity.this.isRenewVip = false;
                VipActivity.this.paySuccessPop.dismiss();
            }
        });
        this.paySuccessPop = new SdkTopPop(paySuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.paySuccessPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.paySuccessPop.showAtLocation(this.mToolbar, 0, 0, 0);
    }

    /**
     * Renew succeeded. The popup shows the renewal line instead of the tier and top texts, and the
     * chain restarts for the tier returned.
     */
    public void onRenewVipSuccess(PayVipEntity entity) {
        hideLoading();
        ((VipPresenter) this.presenter).loadBalance();
        if (this.payPwdPopWindow != null) {
            this.payPwdPopWindow.dismiss();
        }
        this.vipLevel = entity.getVip();
        String vipExpiredAt = entity.getVipExpiredAt();
        if (!TextUtils.isEmpty(vipExpiredAt) && vipExpiredAt.length() > 12) {
            spConstant.setUserVipTime(vipExpiredAt);
            this.vipExpiredAt = vipExpiredAt;
        }
        this.mBuyBtn2.setText("立即续费");
        this.mBuyBtn2.setBackground(getResources().getDrawable(R.drawable.vip_buy_btn_back));
        spConstant.setVip(this.vipLevel);
        View paySuccessView = getLayoutInflater().inflate(R.layout.pop_vip_success, null);
        ImageView iconIv = (ImageView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_iv);
        TextView topTv = (TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_top_tv);
        TextView typeTv = (TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_type_hiht_tv);
        ((TextView) paySuccessView.findViewById(R.id.pop_buvipsuccess_xufei_tv)).setVisibility(View.VISIBLE);
        typeTv.setVisibility(View.GONE);
        topTv.setVisibility(View.GONE);
        if (this.vipLevel == 1) {
            this.currentPage = 1;
            iconIv.setImageResource(R.drawable.primaryvip);
            this.priceEntity = null;
            loadUpgradePrice("1", "2", this.vipExpiredAt);
        } else if (this.vipLevel == 2) {
            this.currentPage = 2;
            iconIv.setImageResource(R.drawable.middlevip);
            this.priceEntity = null;
            loadUpgradePrice("2", "3", spConstant.getUserVipTime());
        } else if (this.vipLevel == 3) {
            this.currentPage = 3;
            this.priceEntity = null;
            iconIv.setImageResource(R.drawable.advancevip);
            ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
        }
        ((Button) paySuccessView.findViewById(R.id.pop_buvipsuccess_next_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipActivity.this.isUpgradeVip = false;
                VipActivity.this.isOpenVip = false;
                VipActivity.this.isRenewVip = false;
                VipActivity.this.paySuccessPop.dismiss();
            }
        });
        this.paySuccessPop = new SdkTopPop(paySuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.paySuccessPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.paySuccessPop.showAtLocation(this.mToolbar, 0, 0, 0);
    }

    /**
     * The WeChat order is checked first, so when wxOrderNo is non-empty the Alipay query is
     * skipped; with neither order set, nothing is queried.
     */
    @Override
    public void showVipError(final String sn) {
        // Re-check the order state after a short delay
        this.postHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(VipActivity.this.wxOrderNo)) {
                    ((VipPresenter) VipActivity.this.presenter).queryOrderStatus(sn);
                } else if (!TextUtils.isEmpty(VipActivity.this.zfbOrderNo)) {
                    ((VipPresenter) VipActivity.this.presenter).queryPayStatus(sn);
                }
            }
        }, 2000L);
    }

    /**
     * Keeps the Alipay order number for the later status query and hands the SDK its order string.
     */
    @Override
    public void showAlipayVip(ZfbEntity entity) {
        this.zfbOrderNo = entity.getData().getNumber();
        startAliPay(entity.getData().getData());
    }

    /**
     * PayTask.payV2 blocks while the Alipay screens run, so it runs on a new thread; true asks the
     * SDK to show its loading view. The result map returns through payResultHandler on the main
     * thread.
     */
    public void startAliPay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                VipActivity.this.payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Receives one upgrade price, matched by upgradeLevel. For target 2 it stores middlePrice and,
     * while the list is not loaded, asks 1→3. For target 3 it stores advancePrice and loads the
     * list. For example, starting at tier 1: "2" fills middlePrice, then "3" fills advancePrice,
     * then loadVipPrice. upgradeLevel must be set before this callback.
     */
    @Override
    public void showVipBalance(double price) {
        String level = this.upgradeLevel;
        if (level.equals("2")) {
            this.middlePrice = price;
            if (this.priceEntity == null) {
                loadUpgradePrice("1", "3", this.vipExpiredAt);
            }
        } else if (level.equals("3")) {
            this.advancePrice = price;
            if (this.priceEntity == null) {
                ((VipPresenter) this.presenter).loadVipPrice(spConstant.getUserId());
            }
        }
    }

    /**
     * Recipient found. If checkVipExpired is non-zero (an active membership), the user is shown
     * with a hint, userId stays as it was and next stays disabled. Otherwise userId is stored and
     * next enabled.
     */
    @Override
    public void showUserInfo(UserInfoEntity r) {
        hideLoading();
        this.type2HintTv.setVisibility(View.GONE);
        if (checkVipExpired(r) != 0) {
            this.type2Hint3Tv.setVisibility(View.VISIBLE);
            this.type2NextBtn.setBackground(getResources().getDrawable(R.drawable.btn_nameproxy_disable_back));
            this.userNameTv.setVisibility(View.VISIBLE);
            this.userNameTv.setText(r.getUserName());
            this.avatarIv.setVisibility(View.VISIBLE);
            this.type2Hint2Tv.setVisibility(View.GONE);
            ImageLoadMnanger.INSTANCE.loadImage(this.avatarIv, R.drawable.default_man_head, R.drawable.default_man_head, r.getAvatar_url());
            return;
        }
        this.type2Hint2Tv.setVisibility(View.VISIBLE);
        this.type2Hint3Tv.setVisibility(View.GONE);
        this.userId = r.getUserId();
        this.userNameTv.setVisibility(View.VISIBLE);
        this.userNameTv.setText(r.getUserName());
        this.avatarIv.setVisibility(View.VISIBLE);
        ImageLoadMnanger.INSTANCE.loadImage(this.avatarIv, R.drawable.default_man_head, R.drawable.default_man_head, r.getAvatar_url());
        this.type2NextBtn.setBackground(getResources().getDrawable(R.drawable.btn_tixian_next));
    }

    /**
     * Lookup failed: shows the error hint and hides the recipient name and avatar.
     */
    @Override
    public void showVipMessage(String s) {
        hideLoading();
        this.type2HintTv.setVisibility(View.VISIBLE);
        this.type2Hint2Tv.setVisibility(View.GONE);
        this.type2HintTv.setText("输入错误或该用户未注册，请重新输入");
        this.type2Hint3Tv.setVisibility(View.GONE);
        this.avatarIv.setVisibility(View.GONE);
        this.userNameTv.setVisibility(View.GONE);
    }

    /**
     * Balance or 福币 purchase succeeded. Flag order picks the handler: a gift with a recipient
     * first, then open, renew and upgrade.
     */
    @Override
    public void showPayVipResult(PayVipEntity entity) {
        hideLoading();
        if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
            onGiveVipSuccess(entity);
        } else if (this.isOpenVip) {
            onOpenVipSuccess(entity);
        } else if (this.isRenewVip) {
            onRenewVipSuccess(entity);
        } else if (this.isUpgradeVip) {
            onUpgradeVipSuccess(entity);
        }
    }

    /**
     * Keeps the WeChat order number and sends a PayReq built from the server's partner, prepay,
     * nonce, timestamp and sign with the package "Sign=WXPay". The outcome arrives later as a
     * WxPayEvent in onPay.
     */
    @Override
    public void showWxPayVip(WxPayEntity entity) {
        hideLoading();
        this.wxOrderNo = entity.getNumber();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = entity.getPartnerid();
        request.prepayId = entity.getPrepayid();
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = entity.getSign();
        WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(request);
    }

    /**
     * Returns the tier still in force. An empty expiry returns getVip(). An expiry parsed as
     * "yyyy-MM-dd HH:mm:ss" in the device time zone that has already passed returns 0. An
     * unparsable text returns getVip(). For example, tier 2 with an expiry one hour ago gives 0.
     */
    public int checkVipExpired(UserInfoEntity cvpe) {
        String vipExpiredAt = cvpe.getVipExpiredAt();
        if (TextUtils.isEmpty(vipExpiredAt)) {
            return cvpe.getVip();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new Date();
        try {
            Date vipExpiredDate = sdf.parse(vipExpiredAt);
            Long longDate = Long.valueOf(vipExpiredDate.getTime());
            if (System.currentTimeMillis() > longDate.longValue()) {
                return 0;
            }
            return cvpe.getVip();
        } catch (ParseException e) {
            e.printStackTrace();
            return cvpe.getVip();
        }
    }

    /**
     * The password popup is built once and its digit view kept for clearing. The keyboard is
     * toggled 10 ms after the popup is shown.
     */
    private void showPayPwdPop() {
        if (this.payPwdPopWindow == null) {
            this.payPwdPopWindow = new InputPayPwdPopWindow(this);
            this.payPwdPopWindow.setListener(this);
            this.verificationCodeView = this.payPwdPopWindow.getPwdEditText();
        }
        this.verificationCodeView.setFocusable(true);
        this.verificationCodeView.requestFocus();
        this.verificationCodeView.setFocusableInTouchMode(false);
        this.payPwdPopWindow.showAtLocation(this.mToolbar, Gravity.BOTTOM, 0, 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VipActivity.this.toggleKeyboard(VipActivity.this);
            }
        }, 10L);
    }

    /**
     * Balances the EventBus registration made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * WeChat result, delivered on the main thread and ignored unless a WeChat order is pending.
     * errCode 0 queries the order status 2 s later; any other code clears the recipient and flags
     * and shows a cancel toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent event) {
        if (!TextUtils.isEmpty(this.wxOrderNo)) {
            if (event.getResp().errCode == 0) {
                showLoading("支付中", true);
                this.postHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((VipPresenter) VipActivity.this.presenter).queryOrderStatus(VipActivity.this.wxOrderNo);
                    }
                }, 2000L);
                return;
            }
            this.userId = "";
            this.isNameProxy = false;
            this.isUpgradeVip = false;
            this.isOpenVip = false;
            this.isRenewVip = false;
            hideLoading();
            ToastUtil.showShort(getApplicationContext(), "微信支付取消了");
        }
    }

    /**
     * When launched with "from" equal to "notifa", MainActivity is started on page 0 before the
     * normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("notifa")) {
            startActivity(new Intent(this, MainActivity.class).putExtra("main_page", 0));
        }
        super.onBackPressed();
    }

    /**
     * Pay type chosen: the buy popup slides back and payType is stored. For a gift paid in 福币 only
     * yearly tier 1 remains, priced in 福币 at the primary-year value. Any other gift type restores
     * the full layout. The label and unit then follow the type, and an unknown value is labelled
     * 支付宝支付.
     */
    @Override
    public void onPayTypeSelected(String type) {
        showfromleft(this.mToolbarName);
        this.payType = type;
        if (this.isNameProxy && !TextUtils.isEmpty(this.userId)) {
            if (this.payType.equals("fb")) {
                this.payPeriod = 3;
                this.payLevel = 1;
                this.payByYearBtn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.payByYearBtn.setTextColor(Color.WHITE);
                this.payByMonthBtn.setVisibility(View.GONE);
                this.payBySeasonBtn.setVisibility(View.GONE);
                this.type2Btn.setVisibility(View.GONE);
                this.type3Btn.setVisibility(View.GONE);
                this.type1Btn.setText("黄金会员");
                this.type1Btn.setBackgroundResource(R.drawable.vip_buy_paytypebtn_back_checked);
                this.type1Btn.setTextColor(Color.WHITE);
                this.payType = "fb";
                this.payUnitTv.setText("福币");
                this.payMoneyTv.setText(this.priceEntity.getPrimaryYear() + "");
            } else {
                resetPayTypeForYear();
            }
        }
        if (this.payType.equals("balance")) {
            this.payTypeNameTv.setText("余额支付");
            this.payUnitTv.setText("元");
        } else if (this.payType.equals("fb")) {
            this.payTypeNameTv.setText("福币支付");
            this.payUnitTv.setText("福币");
        } else if (this.payType.equals("wx")) {
            this.payTypeNameTv.setText("微信支付");
            this.payUnitTv.setText("元");
        } else {
            this.payTypeNameTv.setText("支付宝支付");
            this.payUnitTv.setText("元");
        }
    }

    /**
     * The pay-type popup is opening, so the buy popup slides out and is dismissed; showfromleft
     * brings it back after a choice.
     */
    @Override
    public void onPopupOpening() {
        hidePop(null);
    }

    /**
     * Acts only once six digits are entered. It hides the keyboard, signs the password with
     * SignUtils and sends it with the stored orderNo, payLevel, period, amount, pay type and
     * recipient, which is empty when buying for oneself. The digits are cleared at once, and
     * errors come back through showMessage.
     */
    @Override
    public void onPwdInputComplete() {
        if (this.verificationCodeView.getInputContent().length() == 6) {
            if (KeyboardUtils.isKeyboardActive(this)) {
                KeyboardUtils.hideKeyboard(this.verificationCodeView.getEditText(), this);
            }
            showLoading("支付中", false);
            String payForWhat = null;
            if (this.payPeriod == 1) {
                payForWhat = "month";
            } else if (this.payPeriod == 2) {
                payForWhat = "season";
            } else if (this.payPeriod == 3) {
                payForWhat = "year";
            }
            ((VipPresenter) this.presenter).verifyAndBuyVip(spConstant.getUserId(), this.userId, SignUtils.getInstance().sign(this.verificationCodeView.getInputContent()), this.orderNo, this.payLevel + "", payForWhat, this.payMoney, this.payType);
            this.verificationCodeView.clearInputContent();
        }
    }

    /**
     * Cancelling the password abandons the purchase: the flags and recipient are cleared and the
     * popup and keyboard closed. orderNo keeps the last number until the next order replaces it.
     */
    @Override
    public void onCancel() {
        this.isNameProxy = false;
        this.isOpenVip = false;
        this.isUpgradeVip = false;
        this.isRenewVip = false;
        this.userId = "";
        this.payPwdPopWindow.dismiss();
        if (KeyboardUtils.isKeyboardActive(this)) {
            KeyboardUtils.hideKeyboard(this.verificationCodeView.getEditText(), this);
        }
    }

    /**
     * Confirming the lock popup opens SetPayPwdActivity with type 1.
     */
    @Override
    public void onPayPwdConfirm() {
        startActivity(new Intent(this, SetPayPwdActivity.class).putExtra("type", 1));
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }
}
