/*
 * Lets the signed-in user buy a surname agency and pay for it from the wallet, with WeChat or with
 * Alipay. onResume asks the presenter for the wallet balance and the agency price, which come back
 * through showBalance and showVipPrice. The next button opens a confirm popup, and a payment-type
 * panel slides in and out in its place. Wallet payment goes through a confirm-or-recharge popup.
 * WeChat and Alipay create a server order and launch the SDK or a mini program, and a confirmed
 * payment triggers a presenter status query 2 seconds later; a success popup then marks the user
 * as an agency.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.PayResult;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.entity.VipPriceEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.WalletTiXianActivity;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.ui.presenter.NameProxyPresenter;
import cn.beldaria.familytree.ui.view.NameProxyView;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.PayTypePop;
import cn.beldaria.familytree.utils.ReChargeUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.alipay.sdk.app.PayTask;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's NameProxyView and also as the click listener for the four controls of
 * the success popup.
 */
public class NameProxyActivity extends BaseActivity<BaseView, NameProxyPresenter> implements NameProxyView, View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    /**
     * Created once in initViews; what its single button does depends on payAction at the moment it
     * is tapped.
     */
    PopupWindow rechargePop;

    /**
     * 1 means the recharge popup's button pays from the wallet, 2 means it opens the recharge
     * screen; it is set just before rechargePop is shown.
     */
    private int payAction = 1;

    private Animation fromLeftAnim;

    private RelativeLayout popRootLayout;

    PopupWindow payTypePop;

    private Animation exitMainAnim;

    private Animation exitPayTypeAnim;

    private Animation fromRightAnim;

    /**
     * Inflated on the first next-button click and reused afterwards; showfromleft and
     * hideMainPopup dereference it, so they must not run before that click.
     */
    private SdkTopPop mainPop;

    /**
     * 微信支付订单
     */

    private String wxOrderNumber;

    /**
     * Value of Message.what for Alipay results posted from the payment thread to payHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Agency price in yuan from showVipPrice; it stays 0 until that callback arrives, so an
     * earlier click compares the balance against 0.
     */
    private double agentPrice;

    private TextView amountTv;

    private TextView payTypeTv;

    /**
     * Set by showBalance and raised locally by onActivityResult after a recharge.
     */
    private double balance;

    /**
     * Main-thread handler that runs the 2-second delayed payment status queries.
     */
    private Handler handler = new Handler();
    /**
     * 支付宝订单
     */

    private String aliPayNumber;

    /**
     * 成功弹窗
     */
    private SdkTopPop successPop;

    /**
     * Callers pass null. The popup is dismissed in onAnimationEnd, not right away, so the
     * slide-out to the left stays visible.
     */
    private void hideMainPopup(View view) {

        exitMainAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainPop.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Clearing first stops any slide still attached to the root, such as fromLeftAnim, before
        // the exit animation takes its place.
        popRootLayout.clearAnimation();
        popRootLayout.setAnimation(exitMainAnim);
        exitMainAnim.start();
    }

    /**
     * Mirrors hideMainPopup for the payment-type panel owned by PayTypePop, sliding it out to the
     * right before dismissing.
     */
    private void hidePayTypePopup(View view) {
        exitPayTypeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                payTypePop.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        PayTypePop.getInstance().getRlPaytype().clearAnimation();
        PayTypePop.getInstance().getRlPaytype().setAnimation(exitPayTypeAnim);
        exitPayTypeAnim.start();
    }

    /**
     * An empty pay_url means the response carries an SDK order string, which goes to doAliPay, and
     * the number is kept for the later status query. Otherwise the Alipay app is opened through an
     * alipays URI with pay_url appended to the page query, and aliPayNumber is left unchanged on
     * that path.
     */
    @Override
    public void showAlipayPay(ZfbEntity entity) {
        if (TextUtils.isEmpty(entity.getData().getPay_url())) {
            doAliPay(entity.getData().getData());
            aliPayNumber = entity.getData().getNumber();

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index?qrCode=" + entity.getData().getPay_url()));
            startActivity(intent);
        }
    }

    /**
     * The order number is stored before launching so that onPay can tell a WeChat result belongs
     * to this screen. An empty pay_url selects native app payment built from the server-signed
     * fields; otherwise a mini program is opened with pay_url in its path.
     */
    @Override
    public void showWxPay(WxPayEntity entity) {
        hideLoading();
        wxOrderNumber = entity.getNumber();
        if (TextUtils.isEmpty(entity.getPay_url())) {
            //调起微信支付
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = entity.getPartnerid();
            req.prepayId = entity.getPrepayid();
            req.nonceStr = entity.getNoncestr();
            req.timeStamp = entity.getTimestamp();
            // Fixed package value that the WeChat app-pay request format requires.
            req.packageValue = "Sign=WXPay";
            req.sign = entity.getSign();
            WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(req);
        } else {
            //通过小程序支付
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.path = "pages/index/index?qrCode=" + entity.getPay_url();
            // In the WeChat SDK, type 0 opens the release build of the mini program.
            req.miniprogramType = 0;
            WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(req);
        }
    }

    /**
     * The handler is created on the main thread during field initialisation, so Alipay results
     * sent from doAliPay's worker thread are handled on the UI thread. msg.obj is the Map returned
     * by payV2.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //等待服务端回调
                        showLoading("支付成功,处理中", true);
                        // The wait gives the server time to receive Alipay's notification before
                        // the order stored in aliPayNumber is queried.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.queryPayStatus(aliPayNumber);
                            }
                        }, 2000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        hideLoading();
                        // Clearing the stored order number stops a stale order from being queried
                        // later.
                        aliPayNumber = "";
                        ToastUtil.showShortToast(NameProxyActivity.this, "支付关闭");
                        hideLoading();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nameproxy;
    }

    @Override
    public void initData() {

    }

    /**
     * Registers with EventBus so onPay receives WeChat results; onDestroy unregisters. The four
     * animations and both popups must exist before any show or hide method runs.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mNameTv.setText("申请姓氏代理");
        // The main popup enters and leaves on the left, and the payment-type panel on the right.
        fromLeftAnim = AnimationUtils.showFromLeftAnimation();
        exitPayTypeAnim = AnimationUtils.hideToRightAnimation();
        fromRightAnim = AnimationUtils.showFromRightAnimation();
        exitMainAnim = AnimationUtils.hideToLeftAnimation();
        // The popup's single button calls onCancel, which dismisses the popup and branches on
        // payAction.
        rechargePop = ReChargeUtils.getInstance().createPopup(this, new ReChargeUtils.ImageSelectShowLisenter2() {
            @Override
            public void onCancel() {
                rechargePop.dismiss();
                if (payAction == 1) {
                    //直接支付
                    showLoading("支付中", true);
                    // The price is sent as the string form of a double, so a price of 50.0 is sent
                    // as "50.0".
                    presenter.fetchOrderNumber(spConstant.getUserId(), ""+agentPrice);
                } else {
                    //充值
                    startActivityForResult(new Intent(NameProxyActivity.this, WalletTiXianActivity.class).putExtra("type", "").putExtra("status", "1").putExtra("count", "" + balance).putExtra("surnamesAgent", "" + agentPrice), 400);
                }

            }
        });

        // Both callbacks bring the main popup back with showfromleft, whose animation listener
        // also slides this panel away.
        payTypePop = PayTypePop.getInstance().createPopup(this, new PayTypePop.ImageSelectShowLisenter() {
            @Override
            public void onClose() {
                showfromleft(mNameTv);
            }

            @Override
            public void onPayTypeSelected(String select) {
                // Stores the raw key. Only "amount", "wx" and "zfb" change the label, and the ok
                // button acts only on those three keys.
                payType = select;
                if (select.equals("amount")) {
                    payTypeTv.setText("余额支付");
                } else if (select.equals("wx")) {
                    payTypeTv.setText("微信支付");
                } else if (select.equals("zfb")) {
                    payTypeTv.setText("支付宝支付");
                }
                showfromleft(mNameTv);
            }
        });
    }

    /**
     * After 2 seconds, passes the received message string to presenter.queryPayStatus.
     */
    @Override
    public void showPayError(String message) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryPayStatus(message);
            }
        }, 2000);
    }


    /**
     * Defaults to wallet payment; each opening of the main popup switches it to "zfb" when the
     * balance is below the price.
     */
    private String payType = "amount";

    @OnClick({R.id.toolbar_back_view, R.id.nameproxy_next_btn, R.id.nameporxy_help_iv})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.nameporxy_help_iv:
                startActivity(new Intent(this, NameProxyDetailActivity.class));
                break;
            case R.id.nameproxy_next_btn:
                // Built only on the first click. The listeners below capture these views, so later
                // openings reuse them and refresh only the balance label and the payment default.
                if (mainPop == null) {
                    View popView = getLayoutInflater().inflate(R.layout.pop_nameproxy, null);
                    popRootLayout = popView.findViewById(R.id.pop_nameproxy_root);
                    // Tapping the background around the card dismisses the popup without
                    // animation.
                    popRootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainPop.dismiss();
                        }
                    });
                    TextView nameTv = (TextView) popView.findViewById(R.id.pop_nameproxy_username_tv);
                    TextView phoneTv = (TextView) popView.findViewById(R.id.pop_nameproxy_userphone_tv);
                    ImageView iconIv = (ImageView) popView.findViewById(R.id.pop_nameproxy_usericon_iv);
                    TextView moneyTv = (TextView) popView.findViewById(R.id.pop_nameproxy_money_tv);
                    amountTv = (TextView) popView.findViewById(R.id.tv_amount);

                    payTypeTv = (TextView) popView.findViewById(R.id.tv_paytype);
                    // The price label is filled only when the popup is first built, so a later
                    // price from showVipPrice does not change it.
                    moneyTv.setText("" + agentPrice);
                    nameTv.setText(spConstant.getName());
                    phoneTv.setText("族谱号：" + spConstant.getZpNumber());


                    ImageLoadMnanger.INSTANCE.loadImage(iconIv, R.drawable.default_man_head, R.drawable.default_man_head, spConstant.getUserHead());
                    Button okBtn = (Button) popView.findViewById(R.id.pop_nameproxy_ok_btn);
                    TextView xyText = popView.findViewById(R.id.user_proxy_tv);
                    xyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(NameProxyActivity.this, SearchZuPulActivity.class).putExtra("url", "https://m.genealogy-app.example/hd/xieyi.html?fromapp=1"));

                        }
                    });
                    CheckBox cb = popView.findViewById(R.id.xy_iv);
                    // Preselects the current payType and passes the balance to the panel before
                    // sliding it in, which also slides the main popup out.
                    payTypeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayTypePop.getInstance().selectPayType(payType);
                            PayTypePop.getInstance().setBalance("" + balance);

                            showfromright(mToolbar);
                        }
                    });
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every payment path is blocked until the agreement checkbox is
                            // ticked.
                            if (!cb.isChecked()) {
                                ToastUtil.showShortToast(NameProxyActivity.this, "请先阅读服务商协议");
                                return;
                            }
                            mainPop.dismiss();
                            if (payType.equals("amount")) {
                                // When the wallet covers the price, the popup confirms a direct
                                // charge. Otherwise it shows the shortfall, for example a price of
                                // 100.0 and a balance of 30.0 give 70.0, and its button leads to
                                // recharge.
                                if (balance >= agentPrice) {
                                    payAction = 1;
                                    ReChargeUtils.getInstance().setTitle("确认支付" + "9980" + "元");
                                    ReChargeUtils.getInstance().setHint("确认后，将从钱包余额中立即扣除相应金额");
                                    ReChargeUtils.getInstance().setCancelText("确认支付");
                                    rechargePop.showAtLocation(mToolbar, Gravity.NO_GRAVITY, 0, 0);
                                } else {
                                    if (payType.equals("amount")) {
                                        payAction = 2;
                                        ReChargeUtils.getInstance().setTitle("钱包余额不足，还需充值" + (agentPrice - balance) + "元");
                                        ReChargeUtils.getInstance().setHint("温馨提示：由于微信支付单次限额3000元，如需充值大于3000元，需分多次充值");
                                        ReChargeUtils.getInstance().setCancelText("去充值");
                                        rechargePop.showAtLocation(mToolbar, Gravity.NO_GRAVITY, 0, 0);
                                    } else {
                                        ToastUtil.showShortToast(NameProxyActivity.this, "微信支付");
                                    }
                                }
                            } else if (payType.equals("wx")) {
                                // The amount is converted to hundredths of a yuan by a truncating
                                // cast, so 50.5 becomes 5050. The decimal price string is sent
                                // alongside it.
                                double p = agentPrice * 100.0;
                                presenter.createWxPayOrder("agency", (int) p, "" + agentPrice);
                            } else if (payType.equals("zfb")) {
                                double p = agentPrice * 100.0;
                                presenter.createAlipayOrder("agency", (int) p, "" + agentPrice);
                            }

                        }
                    });
                    ImageView cacleIv = (ImageView) popView.findViewById(R.id.pop_nameproxy_cacle_iv);
                    cacleIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainPop.dismiss();
                        }
                    });
                    // The popup fills the whole screen, so its root background catches taps
                    // outside the card.
                    mainPop = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                }

                // Refreshed on every opening because the balance changes on resume and after a
                // recharge.
                amountTv.setText("账户余额：" + balance);
                // When the wallet cannot cover the price, each opening resets the choice to
                // Alipay, overriding an earlier wallet choice.
                if (balance < agentPrice){
                    payTypeTv.setText("支付宝支付");
                    payType = "zfb";
                }
                mainPop.showAtLocation(mToolbar, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showBalance(UserBalanceEntity entity) {
        balance = entity.getData().getBalance();
    }

    /**
     * Hides loading, then builds and shows the same success popup as onNameProxyDone and sets the
     * agency flag.
     */
    @Override
    public void showBalanceError(String message) {
        hideLoading();
        if (successPop == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_buynameproxy_success, null);
            View rl = popView.findViewById(R.id.pop_nameproxysuccess_rl);
            ImageView cacleIv = (ImageView) popView.findViewById(R.id.pop_nameproxysuccess_cacle_iv);
            TextView cacleTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_cacle_tv);
            TextView okTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_ok_tv);
            TextView hintTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_hiht_tv);
            Button nextBtn = (Button) popView.findViewById(R.id.pop_nameproxysuccess_next_btn);
            //判断是否存在国姓申请成功信息
            if (!TextUtils.isEmpty(spConstant.getSurnameApplication()) && spConstant.getSurnameApplicationStatus().equals("accepted")) {
                hintTv.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
            }
            // All four controls are handled by this activity's onClick.
            cacleIv.setOnClickListener(this);
            nextBtn.setOnClickListener(this);
            okTv.setOnClickListener(this);
            cacleTv.setOnClickListener(this);
            successPop = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            successPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        successPop.showAtLocation(mToolbar, Gravity.NO_GRAVITY, 0, 0);
        // The agency flag is written on every showing, not only on the first one.
        spConstant.setAgency(1);
    }

    @Override
    public void showVipPrice(VipPriceEntity vipPriceEntity) {
        agentPrice = vipPriceEntity.getSurnamesAgent();
    }

    /**
     * successPop is shared with showBalanceError, so whichever callback runs first builds it and
     * the other reuses it.
     */
    @Override
    public void onNameProxyDone() {
        hideLoading();
        if (successPop == null) {
            View popView = getLayoutInflater().inflate(R.layout.pop_buynameproxy_success, null);
            View rl = popView.findViewById(R.id.pop_nameproxysuccess_rl);
            ImageView cacleIv = (ImageView) popView.findViewById(R.id.pop_nameproxysuccess_cacle_iv);
            TextView cacleTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_cacle_tv);
            TextView okTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_ok_tv);
            TextView hintTv = (TextView) popView.findViewById(R.id.pop_nameproxysuccess_hiht_tv);
            Button nextBtn = (Button) popView.findViewById(R.id.pop_nameproxysuccess_next_btn);
            //判断是否存在国姓申请成功信息
            if (!TextUtils.isEmpty(spConstant.getSurnameApplication()) && spConstant.getSurnameApplicationStatus().equals("accepted")) {
                hintTv.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                nextBtn.setVisibility(View.VISIBLE);
            }
            cacleIv.setOnClickListener(this);
            nextBtn.setOnClickListener(this);
            okTv.setOnClickListener(this);
            cacleTv.setOnClickListener(this);
            successPop = new SdkTopPop(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            successPop.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        successPop.showAtLocation(mToolbar, Gravity.NO_GRAVITY, 0, 0);
        spConstant.setAgency(1);
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public NameProxyPresenter createPresenter() {
        return new NameProxyPresenter(this, this, this);
    }


    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its second argument
     * asks the SDK to show its own loading UI, and the result map is handed to payHandler.
     */
    public void doAliPay(String payResult) {
        final String orderInfo = payResult;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NameProxyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The Message carries SDK_PAY_FLAG as what and the result map as obj, which
                // payHandler casts back to a Map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Adds the "amout" extra to the local balance. A value that is not an integer, such as "12.5",
     * throws inside parseInt, is swallowed, and leaves the balance unchanged. onResume runs after
     * this and reloads the balance from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 400 && data != null) {
            //充值成功后返回时获得余额
            String amount = data.getStringExtra("amout");
            if (!TextUtils.isEmpty(amount)) {
                try {
                    balance += Integer.parseInt(amount);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * On the success popup, the cancel icon, the cancel text and the next button close it and go
     * back, while the ok text opens UserDetailActivity and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_nameproxysuccess_cacle_iv:
            case R.id.pop_nameproxysuccess_cacle_tv:
            case R.id.pop_nameproxysuccess_next_btn:
                successPop.dismiss();
                onBackPressed();
                break;
            case R.id.pop_nameproxysuccess_ok_tv:
                startActivity(new Intent(this, UserDetailActivity.class));
                finish();
                break;
        }
    }

    /**
     * A main popup still showing is dismissed before its window goes away, and the EventBus
     * registration made in initViews is removed.
     */
    @Override
    protected void onDestroy() {
        if (mainPop != null && mainPop.isShowing()) {
            mainPop.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Results arriving while no WeChat order is stored are ignored,
     * and errCode 0 is success in the WeChat SDK, which schedules a result query for the stored
     * order after 2 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent payEvent) {
        if (!TextUtils.isEmpty(wxOrderNumber)) {
            if (payEvent.getResp().errCode == 0) {
                showLoading("支付中", true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.queryPayResult(wxOrderNumber);
                    }
                }, 2000);
            } else {
                hideLoading();
                ToastUtil.showShortToast(getApplicationContext(), "微信支付取消了");
            }
        }
    }


    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * For request 1002, an empty result array is reported as a dismissed dialog, and the first
     * denied permission produces one toast before returning. When every permission is granted,
     * nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtil.showShortToast(getApplicationContext(), "用户取消弹窗");
            } else {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.showShortToast(getApplicationContext(), "用户拒绝此权限");
                        return;
                    }
                }
            }

        }
    }

    /**
     * Reloads the balance and the price each time the screen comes to the foreground, including on
     * return from the recharge screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadUserBalance();
        presenter.loadVipPrice(spConstant.getUserId());
    }

    /**
     * Shows the main popup first and then slides its root in from the left. The listener slides
     * the payment-type panel out as the animation starts, so both are briefly on screen together.
     */
    public void showfromleft(View view) {
        mainPop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        fromLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hidePayTypePopup(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popRootLayout.clearAnimation();
        popRootLayout.setAnimation(fromLeftAnim);
        fromLeftAnim.start();
    }

    /**
     * Counterpart of showfromleft: shows the payment-type panel, slides it in from the right, and
     * slides the main popup out as that animation starts.
     */
    public void showfromright(View view) {
        payTypePop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        fromRightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hideMainPopup(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        PayTypePop.getInstance().getRlPaytype().clearAnimation();
        PayTypePop.getInstance().getRlPaytype().setAnimation(fromRightAnim);
        fromRightAnim.start();
    }

}
