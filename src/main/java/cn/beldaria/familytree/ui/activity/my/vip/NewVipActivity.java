/*
 * Shows the membership page with a normal tab and a super tab, and runs the whole flow of buying
 * membership for oneself or for another user. Loading is a callback chain: initData loads the
 * balance, showUserBalance loads prices, and showVipPriceList either opens a popup at once or, for
 * level-1 members, first loads the upgrade price and opens it in showVipBalance. A purchase goes
 * through onBuyConfirmed, which routes by payType. Balance or coin payments go through an order
 * number and an optional pay password. WeChat and Alipay payments launch the SDK, then poll the
 * order status after a 2 second delay. Fields such as userId, orderNumber, wxOrderNumber, payType,
 * period, amount and selectedVipType hold the state of the purchase in progress between these
 * callbacks.
 */
package cn.beldaria.familytree.ui.activity.my.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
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
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.ui.presenter.VipPresenter;
import cn.beldaria.familytree.ui.view.VipView;
import cn.beldaria.familytree.utils.DialogUtil;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.RzPopUtils;
import cn.beldaria.familytree.utils.SignUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.ChoosePayTypePopWindow;
import cn.beldaria.familytree.utils.popwindow.GiceVipSuccessPopWindow;
import cn.beldaria.familytree.utils.popwindow.InputPayPwdPopWindow;
import cn.beldaria.familytree.utils.popwindow.LockPayPwdPopWindow;
import cn.beldaria.familytree.utils.popwindow.OpenVipPopWindow;
import cn.beldaria.familytree.utils.popwindow.OpenVipSuccessPopWindow;
import cn.beldaria.familytree.view.other.SdkTopPop;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import com.alipay.sdk.app.PayTask;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVipActivity extends BaseActivity<BaseView, VipPresenter> implements VipView, View.OnClickListener,
    ChoosePayTypePopWindow.OnPayTypeWindowClickLisenter, InputPayPwdPopWindow.OnInputPayPwdPopLisenter,
    LockPayPwdPopWindow.onPayPwdLockLisenter, OpenVipPopWindow.OpenVipInterface {
  /**
   * Values for currentPage and arguments to switchVipTab and showFragment: 0 selects the normal
   * tab and 1 the super tab; other values show no fragment.
   */
  private static final int TYPE1 = 0;
  private static final int TYPE2 = 1;
  TextView toolbarNameTv;
  TextView vipTopHintTv;
  private ChoosePayTypePopWindow choosePayTypePopWindow;
  private InputPayPwdPopWindow inputPayPwdPopWindow;
  private LockPayPwdPopWindow lockPayPwdPopWindow;
  private GiceVipSuccessPopWindow giceVipSuccessPopWindow;
  private OpenVipSuccessPopWindow openVipSuccessPopWindow;
  private OpenVipPopWindow openVipPopWindow;
  private VerificationCodeView codeView;
  private NoramlVipFragment normalVipFragment;
  private SuperVipFragment superVipFragment;
  private SdkTopPop realNameTopPop;
  /**
   * Set by showBalanceMessage and sent with buyVip or verifyAndBuyVip.
   */
  private String verifyCode;
  /**
   * Set in showUserBalance; compared with the price to preselect a payment method and to check a
   * "balance" purchase.
   */
  private double balance;
  /**
   * Empty means a purchase for oneself; showUserInfo fills it after a search. It is cleared on
   * cancel, failure and success, which is how showPayVipResult tells a gift from a self-purchase.
   */
  private String userId;           //赠送的人
  /**
   * Set in showVipBalance; showOpenVipPopup uses it as the super price only when vipLevel is 1.
   */
  private double vipYearPrice;        //可用的续费或者升级优惠价

  /**
   * Passed to the pay-type popup and to NameProxyActivity as "amount".
   */
  private double balanceAmount;
  private double surnamesAgent; //姓氏代理
  /**
   * Tracks the visible tab so onClick can ignore a tap on the tab already shown.
   */
  private int currentPage;
  private String period = "year";   //支付周期
  private String payType;           //支付方式    余额/微信/福币/支付宝
  /**
   * Kept as the string the popup returned; later requests send it unchanged.
   */
  private String amount;            //支付金额


  private int unselectedColor;
  private int selectedColor;
  /**
   * Null until showVipPriceList runs; showOpenVipPopup needs it loaded.
   */
  private VipPriceEntity vipPrice;
  /**
   * Starts as the stored level and is replaced after a successful self-purchase; the code branches
   * on levels 1 and 3.
   */
  int vipLevel;
  private TextView normalTab;
  private TextView superTab;
  private View normalVipView;
  private View superVipView;
  /**
   * The level being bought, set by showOpenVipPopup or onVipTypeChosen and sent as a string in
   * every purchase request.
   */
  private int selectedVipType;
  /**
   * From the "target" extra: 1 or 3 opens the purchase popup for that level once prices are known.
   * It is reset to -1 after a level-1 purchase so the reload does not reopen it.
   */
  private int targetType;

  /**
   * 支付宝支付业务
   */
  private static final int SDK_PAY_FLAG = 1;
  /**
   * Alipay order, set only on the SDK branch of showAlipayVip; showVipError checks it to choose
   * queryPayStatus.
   */
  private String orderNumber;
  /**
   * Created on the main thread; used only for the delayed status queries.
   */
  private Handler handler = new Handler();

  @SuppressLint("HandlerLeak")
  private Handler payHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == SDK_PAY_FLAG) {
        // msg.obj is the map returned by payV2.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断支付结果
        if (TextUtils.equals(resultStatus, "9000")) {
          showLoading("支付成功,处理中", true);
          // Per the comment above, the server notification is what counts, so the status is
          // queried 2 seconds later rather than at once.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              presenter.queryPayStatus(orderNumber);
            }
          }, 2000);
        } else {
          hideLoading();
          ToastUtil.showShortToast(NewVipActivity.this, "支付关闭");
          orderNumber = "";
          userId = "";
        }
      }
    }
  };
  /**
   * Set only when the native WeChat payment starts; onPay ignores events while it is empty.
   */
  private String wxOrderNumber;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_vip_new2;
  }

  @Override
  public void initData() {
    // First link of the loading chain; showUserBalance continues it.
    presenter.loadBalance();
  }

  @Override
  public void initViews() {
    if (StatusBarUtil.isDarkIconSupported()) {
      StatusBarUtil.setStatusBarColorOpaque(this,
          getResources().getColor(R.color.lsq_color_white));
      StatusBarUtil.setStatusBarDarkMode(this, true);
    } else {
      StatusBarUtil.setStatusBarColorOpaque(this,
          getResources().getColor(R.color.statusbar_color));
    }
    unselectedColor = Color.parseColor("#C9C9C9");
    selectedColor = Color.parseColor("#F5DEBB");
    toolbarNameTv = (TextView) findViewById(R.id.toolbar_name);
    toolbarNameTv.setText("会员特权");
    vipTopHintTv = (TextView) findViewById(R.id.vip_top_hiht_tv);
    // Read before the popup and tab setup, since both depend on the current level.
    vipLevel = spConstant.getVip();
    openVipPopWindow = new OpenVipPopWindow(this, spConstant.getAgency());
    openVipPopWindow.setListener(this);
    openVipPopWindow.setCurrentVip(vipLevel);
    // Needed for onPay to receive WxPayEvent; onDestroy unregisters.
    EventBus.getDefault().register(this);
    // Extra "type" 1 or 2 chooses a hint text; any other value, including the -1 default, hides
    // it.
    int type = getIntent().getIntExtra("type", -1);
    if (type == 1) {
      vipTopHintTv.setVisibility(View.VISIBLE);
      vipTopHintTv.setText("VIP馆需要付费使用，充值VIP会员即可升级");
    } else if (type == 2) {
      vipTopHintTv.setVisibility(View.VISIBLE);
      vipTopHintTv.setText("开通会员即可使用所有会员专属音乐");
    } else {
      vipTopHintTv.setVisibility(View.GONE);
    }
    choosePayTypePopWindow = new ChoosePayTypePopWindow(this);
    choosePayTypePopWindow.setOnPayTypeWindowClickListener(this);
    ImageView back = (ImageView) findViewById(R.id.toolbar_back_view);
    back.setOnClickListener(this);
    superVipView = findViewById(R.id.vip_super_view);
    normalVipView = findViewById(R.id.vip_normal_view);
    normalTab = (TextView) findViewById(R.id.vip_normal_tv);
    normalTab.setOnClickListener(this);
    superTab = (TextView) findViewById(R.id.vip_super_tv);
    superTab.setOnClickListener(this);
    targetType = getIntent().getIntExtra("target", -1);
    // Opens on the super tab when the caller targets level 3 or the user already has it. Tab
    // colours and views are set here because switchVipTab only swaps fragments.
    if (targetType == 3 || vipLevel == 3) {
      switchVipTab(TYPE2);
      superVipView.setVisibility(View.VISIBLE);
      normalVipView.setVisibility(View.GONE);
      superTab.setTextColor(selectedColor);
      normalTab.setTextColor(unselectedColor);
    } else {
      switchVipTab(TYPE1);  //默认加载普通会员
    }
    MobclickAgent.onEvent(this, "page_vip");
  }

  @Override
  public void onClick(View v) {
    // Dispatches on the back button, the normal tab and the super tab; other ids do nothing.
    int id = v.getId();
    if (id != R.id.toolbar_back_view) {
      if (id != R.id.vip_normal_tv) {
        if (id == R.id.vip_super_tv) {
          // Returning early avoids a redundant transaction for the tab already shown.
          if (currentPage == TYPE2) return;
          superVipView.setVisibility(View.VISIBLE);
          normalVipView.setVisibility(View.GONE);
          superTab.setTextColor(selectedColor);
          normalTab.setTextColor(unselectedColor);
          switchVipTab(TYPE2);
        }
      } else {
        if (currentPage == TYPE1) return;
        superVipView.setVisibility(View.GONE);
        normalVipView.setVisibility(View.VISIBLE);
        normalTab.setTextColor(selectedColor);
        superTab.setTextColor(unselectedColor);
        switchVipTab(TYPE1);
      }
    } else {
      onBackPressed();
    }
  }

  /**
   * 切换普通/超级会员栏目
   */
  public void switchVipTab(int type) {
    // Updated before the transaction so the onClick guard sees the new tab.
    currentPage = type;
    switch (type) {
      case TYPE1:
        showFragment(TYPE1);
        break;
      case TYPE2:
        showFragment(TYPE2);
        break;
    }
  }

  private void showFragment(int type) {
    // A single transaction hides both fragments and then adds or shows the chosen one.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    hideFragments(transaction);
    switch (type) {
      case TYPE1:
        // Each fragment is created once and added, then only shown or hidden. If prices are
        // already loaded they are pushed in before it is added; otherwise showVipPriceList
        // delivers them later.
        if (normalVipFragment == null) {
          normalVipFragment = new NoramlVipFragment();
          if (vipPrice != null) {
            normalVipFragment.updateVipInfo(vipPrice, vipLevel, spConstant.getUserVipTime());
          }
          transaction.add(R.id.container, normalVipFragment);
        } else {
          transaction.show(normalVipFragment);
        }
        break;
      case TYPE2:
        if (superVipFragment == null) {
          superVipFragment = new SuperVipFragment();
          if (vipPrice != null) {
            superVipFragment.updateVipInfo(vipPrice, vipLevel, spConstant.getUserVipTime());
          }
          transaction.add(R.id.container, superVipFragment);
        } else {
          transaction.show(superVipFragment);
        }
        break;
    }
    transaction.commit();
  }

  /**
   * 隐藏
   */
  public void hideFragments(FragmentTransaction transaction) {
    if (normalVipFragment != null) transaction.hide(normalVipFragment);
    if (superVipFragment != null) transaction.hide(superVipFragment);
  }

  // 创建 Presenter
  @Override
  public VipPresenter createPresenter() {
    return new VipPresenter(this, this, this);
  }

  @Override
  public void showVipMessage(String message) {
    // Search errors go into the purchase popup rather than a toast.
    hideLoading();
    openVipPopWindow.showSearchError(message);
  }

  /**
   * Picks the success style from old and new level. Traces: (0,1) gives 1, (0,3) gives 2, (1 or
   * 3,1) gives 3, (1,3) gives 2, (3,3) gives 4; any other pair with preVip of 1 or more sets
   * nothing and keeps the last style.
   */
  private void showOpenVipSuccess(int preVip, int vip) {
    if (openVipSuccessPopWindow == null) {
      openVipSuccessPopWindow = new OpenVipSuccessPopWindow(this);
    }
    if (preVip < 1) {
      if (vip == 1) {
        openVipSuccessPopWindow.setVipType(1);
      } else {
        openVipSuccessPopWindow.setVipType(2);
      }
    } else {
      if (vip == 1) {
        openVipSuccessPopWindow.setVipType(3);
      } else {
        if (preVip == 1 && vip == 3) {
          openVipSuccessPopWindow.setVipType(2);
        } else if (preVip == 3 && vip == 3) {
          openVipSuccessPopWindow.setVipType(4);
        }
      }
    }
    openVipSuccessPopWindow.showAtLocation(toolbarNameTv, Gravity.TOP, 0, 0);
    // Reloads the balance, which reruns the price chain with the new level.
    presenter.loadBalance();
  }

  public void showGiceSuccess() {
    if (giceVipSuccessPopWindow == null) {
      // Built once with the level at that moment; later level changes do not reach it.
      giceVipSuccessPopWindow = new GiceVipSuccessPopWindow(this, vipLevel);
    }
    giceVipSuccessPopWindow.showAtLocation(toolbarNameTv, Gravity.TOP, 0, 0);
  }

  @Override
  public void showVipError(String orderNUmber) {
    // Retries the status query 2 seconds later with the given number. The WeChat query wins when
    // both order fields are set, and nothing is queried when both are empty.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(wxOrderNumber)) {
          presenter.queryOrderStatus(orderNUmber);
        } else if (!TextUtils.isEmpty(orderNumber)) {
          presenter.queryPayStatus(orderNUmber);
        }
      }
    }, 2000);
  }

  @Override
  public void showUserBalance(UserBalanceEntity userBalanceEntity) {
    balance = userBalanceEntity.getData().getBalance();
    balanceAmount = userBalanceEntity.getData().getAmount();
    openVipPopWindow.setBalance(balance);
    // Prices are loaded only after the balance, so showOpenVipPopup can compare the two.
    presenter.loadVipPrice(spConstant.getUserId());//查询VIP会员价格
  }


  @Override
  public void onPayPeriodChanged(String period) {
    this.period = period;
  }

  @Override
  public void onVipTypeChosen(int type) {
    this.selectedVipType = type;
  }

  @Override
  public void onBuyConfirmed(String s) {
    amount = s;
    BigDecimal price = new BigDecimal(amount);
    // Converts the amount to cents through BigDecimal, e.g. "19.90" becomes 1990; the WeChat
    // requests send this value.
    int mount = price.multiply(new BigDecimal(100)).intValue();
    // On the balance path the order request continues in showBalanceMessage; a shortfall clears
    // the recipient and shows a toast.
    if ("balance".equals(payType)) {
      if ((Double.parseDouble(amount) <= balance)) {
        showLoading("生成订单中", false);
        //生成订单
        presenter.loadOrderNumber(amount);
      } else {
        userId = "";
        ToastUtil.showShortToast(this, "余额不足");
      }
    } else if ("fb".equals(payType)) {
      if (Double.parseDouble(amount) <= mount) {
        showLoading("生成订单中", false);
        presenter.loadOrderNumber(amount);
      } else {
        userId = "";
        ToastUtil.showShortToast(this, "福币不足");
      }
    } else if ("wx".equals(payType)) {
      //升级会员优惠价，使用微信支付
      if (vipLevel == 1 && selectedVipType == 3) {
        //自己购买
        if (TextUtils.isEmpty(userId)) {
          presenter.createWxPay(spConstant.getUserId(), "upgradeVip", period, String.valueOf(selectedVipType), userId, amount,
              String.valueOf(vipLevel), String.valueOf(selectedVipType), mount);
        } else {
          presenter.createWxPay(spConstant.getUserId(), "vip", period, String.valueOf(selectedVipType), userId, amount, "", "",
              mount);
        }
      } else {
        presenter.createWxPay(spConstant.getUserId(), "vip", period, String.valueOf(selectedVipType), userId, amount, "", "",
            mount);
      }
    } else {
      if (vipLevel == 1 && selectedVipType == 3) {
        //自己购买
        if (TextUtils.isEmpty(userId)) {
          presenter.alipayVip(spConstant.getUserId(), "upgradeVip", period, String.valueOf(selectedVipType), userId, amount,
              String.valueOf(vipLevel), String.valueOf(selectedVipType), (int) (Double.parseDouble(amount) * 100));
        } else {
          presenter.alipayVip(spConstant.getUserId(), "vip", period, String.valueOf(selectedVipType), userId, amount, "", "",
              (int) (Double.parseDouble(amount) * 100));
        }
      } else {
        presenter.alipayVip(spConstant.getUserId(), "vip", period, String.valueOf(selectedVipType), userId, amount, "", "",
            (int) (Double.parseDouble(amount) * 100));
      }
    }
  }

  @Override
  public void onPayMethodChosen(int payType) {
    // 1 preselects WeChat and 2 the balance; other values keep the previous selection before the
    // chooser opens.
    if (payType == 1) {
      choosePayTypePopWindow.selectWxPay();
    } else if (payType == 2) {
      choosePayTypePopWindow.selectBalance();
    }
    choosePayTypePopWindow.showWithBalance(toolbarNameTv, balance, balanceAmount, spConstant.getAgency());
  }

  @Override
  public void onSearchSubmitted(String SearchKey, String SearchValue) {
    showLoading("查询信息中", true);
    // The result reaches showUserInfo, which sets the recipient; a failure reaches showVipMessage.
    presenter.loadUserInfo("", SearchKey, SearchValue);
  }

  @Override
  public void onPopupOpening() {
    // Dismisses the purchase popup when the pay-type chooser takes over.
    openVipPopWindow.dismissWithAnimation();
  }

  @Override
  public void onPayTypeSelected(String payType) {
    // Brings the purchase popup back and records the choice that onBuyConfirmed will route on.
    openVipPopWindow.showPopup(toolbarNameTv);
    this.payType = payType;
    openVipPopWindow.setPayMethod(payType);
  }

  @Override
  public void onPopupShown() {
    // Animates the chooser away once the purchase popup is visible again.
    choosePayTypePopWindow.startDismissAnimation();
  }

  @Override
  public void onCancelClicked() {
    // Clears the recipient so the next purchase is treated as a self-purchase.
    userId = "";
  }

  public void showOpenVipPopup(int level) {
    // Preselects a payment method from the yearly price only, whatever the period. Level 1 uses
    // primaryYear; level 3 uses the upgrade price for level-1 members and superYear otherwise.
    // Example: balance 50 and price 98 gives "wx"; balance 100 gives "balance".
    selectedVipType = level;
    openVipPopWindow.updateVipType(level);
    // Dereferences vipPrice, so this runs only after showVipPriceList.
    LogHelper.getInstance().log(vipPrice.toString());
    double amount;
    if (level == 1) {
      amount = vipPrice.getPrimaryYear();
    } else {
      amount = vipLevel == 1 ? vipYearPrice : vipPrice.getSuperYear();
    }
    if (balance < amount) {
      choosePayTypePopWindow.selectWxPay();
      payType = "wx";
    } else {
      choosePayTypePopWindow.selectBalance();
      payType = "balance";
    }
    openVipPopWindow.showAtLocation(toolbarNameTv, Gravity.TOP, 0, 0);
  }

  @Override
  public void showVipBalance(double vipBalance) {
    // For level-1 members the target popup opens here, because showVipPriceList defers it until
    // the upgrade price is known.
    vipYearPrice = vipBalance;
    openVipPopWindow.setBonusAmount(vipBalance);
    if (targetType == 1) {
      showOpenVipPopup(1);
    } else if (targetType == 3) {
      superVipView.setVisibility(View.VISIBLE);
      normalVipView.setVisibility(View.GONE);
      superTab.setTextColor(selectedColor);
      normalTab.setTextColor(unselectedColor);
      showOpenVipPopup(3);
    }
  }

  @Override
  public void showVipPriceList(VipPriceEntity vipPriceList) {
    this.vipPrice = vipPriceList;
    // Only fragments that already exist are refreshed; the rest get the prices when showFragment
    // creates them.
    if (normalVipFragment != null) normalVipFragment.updateVipInfo(vipPriceList, vipLevel, spConstant.getUserVipTime());
    if (superVipFragment != null) superVipFragment.updateVipInfo(vipPriceList, vipLevel, spConstant.getUserVipTime());
    surnamesAgent = vipPriceList.getSurnamesAgent();
    openVipPopWindow.setPriceEntity(vipPriceList);

    // Level-1 members wait for the upgrade price; every other level opens the target popup at
    // once.
    if (vipLevel == 1) {
      //查询可用的续费或者升级优惠价
      presenter.loadPrice("1", "3", spConstant.getUserVipTime());
    } else {
      if (targetType == 1) {
        showOpenVipPopup(1);
      } else if (targetType == 3) {
        superVipView.setVisibility(View.VISIBLE);
        normalVipView.setVisibility(View.GONE);
        superTab.setTextColor(selectedColor);
        normalTab.setTextColor(unselectedColor);
        showOpenVipPopup(3);
      }
    }
  }

  @Override
  public void showUserInfo(UserInfoEntity userInfoEntity) {
    hideLoading();
    // The found user becomes the gift recipient for the next purchase.
    userId = userInfoEntity.getUserId();
    openVipPopWindow.showUserInfo(userInfoEntity);
  }

  @Override
  public void showMessage(String message) {
    //支付密码过滤
    if (!message.contains("错误")) {
      handlePayPwdError(message);
    } else {
      if (message.contains("锁定")) {
        handlePayPwdError(message);
      } else if (message.contains("密码")) {
        if (codeView != null) codeView.clearInputContent();
      }
    }
    hideLoading();
    ToastUtil.showShortToast(this, message);
  }

  @Override
  public void onBackPressed() {
    // When opened with from "notifa", MainActivity is started on page 0 before the normal back
    // handling.
    if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("notifa")) {
      startActivity(new Intent(this, MainActivity.class)
          .putExtra("main_page", 0));
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  //微信支付结果
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPay(WxPayEvent event) {
    // Events with no pending WeChat order are ignored. errCode 0 polls the order after 2 seconds;
    // any other code clears the order and the recipient.
    if (!TextUtils.isEmpty(wxOrderNumber)) {
      if (event.getResp().errCode == 0) {
        showLoading("支付中", true);
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            presenter.queryOrderStatus(wxOrderNumber);
          }
        }, 2000);
      } else {
        userId = "";
        wxOrderNumber = "";
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), "微信支付取消了");
      }
    }
  }

  @Override
  public void showWxPayVip(WxPayEntity wxPayResult) {
    LogHelper.getInstance().log(wxPayResult.toString());
    hideLoading();
    // With an empty pay_url the native app payment is used and the order is stored for onPay.
    // Otherwise a mini program opens with pay_url as its qrCode, and no order number is stored for
    // onPay to track.
    if (TextUtils.isEmpty(wxPayResult.getPay_url())) {
      wxOrderNumber = wxPayResult.getNumber();
      PayReq request = new PayReq();
      request.appId = "YOUR_WECHAT_APP_ID";
      request.partnerId = wxPayResult.getPartnerid();
      request.prepayId = wxPayResult.getPrepayid();
      request.nonceStr = wxPayResult.getNoncestr();
      request.timeStamp = wxPayResult.getTimestamp();
      request.packageValue = "Sign=WXPay";
      request.sign = wxPayResult.getSign();
      WeChat.getWXApi(NewVipActivity.this, "YOUR_WECHAT_APP_ID").sendReq(request);
    } else {
      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
      req.path = "pages/index/index?qrCode=" + wxPayResult.getPay_url();
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      WeChat.getWXApi(NewVipActivity.this, "YOUR_WECHAT_APP_ID").sendReq(req);
    }

  }

  @Override
  public void showAlipayVip(ZfbEntity zfbEntity) {
    if (TextUtils.isEmpty(zfbEntity.getData().getPay_url())) {
      orderNumber = zfbEntity.getData().getNumber();
      payByAlipay(zfbEntity.getData().getData());
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/index/index?qrCode="
              + zfbEntity.getData().getPay_url()));
      startActivity(intent);
    }
  }

  @Override
  public void showPayVipResult(PayVipEntity payVipEntity) {
    hideLoading();
    // Closes the password popup if it is still open after a balance purchase.
    if (inputPayPwdPopWindow != null && inputPayPwdPopWindow.isShowing())
      inputPayPwdPopWindow.dismiss();
    // A non-empty recipient means a gift: only the gift popup is shown and the local level is
    // untouched.
    if (!TextUtils.isEmpty(userId)) {
      showGiceSuccess();
    } else {
      spConstant.setUserVipTime(payVipEntity.getVipExpiredAt());
      spConstant.setVip(payVipEntity.getVip());
      if (payVipEntity.getVip() == 1) {
        // After buying level 1, target is reset and the upgrade price reloaded, so showVipBalance
        // refreshes the price without reopening the popup.
        targetType = -1;
        presenter.loadPrice("1", "3", payVipEntity.getVipExpiredAt());
      }
      if (normalVipFragment != null) {
        normalVipFragment.updateVipInfo(vipPrice, payVipEntity.getVip(), payVipEntity.getVipExpiredAt());
      }
      if (superVipFragment != null) {
        superVipFragment.updateVipInfo(vipPrice, payVipEntity.getVip(), payVipEntity.getVipExpiredAt());
      }
      // Receives the old vipLevel, so it must run before the assignment below.
      showOpenVipSuccess(vipLevel, payVipEntity.getVip());
      vipLevel = payVipEntity.getVip();
      openVipPopWindow.setCurrentVip(vipLevel);
    }
    userId = "";
  }

  /**
   * 支付密码输入完成
   */
  @Override
  public void onPwdInputComplete() {
    // Acts only at six digits, then encrypts them with SignUtils. The input is cleared right after
    // the request, whatever the result.
    if (codeView.getInputContent().length() == 6) {
      if (KeyboardUtils.isKeyboardActive(this))
        KeyboardUtils.hideKeyboard(codeView.getEditText(), this);
      showLoading("支付中", false);
      presenter.verifyAndBuyVip(
          spConstant.getUserId(),
          userId, SignUtils.getInstance().rsaEncrypt(codeView.getInputContent()),
          verifyCode, String.valueOf(selectedVipType), period, amount, payType);

      codeView.clearInputContent();
    }
  }

  @Override
  public void showBalanceMessage(String password) {
    // Named password, but stored as verifyCode. With a pay password set, the purchase waits for
    // onPwdInputComplete; otherwise it is bought directly.
    this.verifyCode = password;
    if (spConstant.isPayPasswordSet()) {
      hideLoading();
      //判断是否有密码
      showPayPwdInput();
    } else {
      presenter.buyVip(
          spConstant.getUserId(),
          verifyCode,
          userId,
          String.valueOf(selectedVipType), period, amount, payType
      );
    }

  }

  private void showPayPwdInput() {
    // Created once; codeView is taken from it here, so methods that use codeView assume this has
    // run.
    if (inputPayPwdPopWindow == null) {
      inputPayPwdPopWindow = new InputPayPwdPopWindow(this);
      inputPayPwdPopWindow.setListener(this);
      codeView = inputPayPwdPopWindow.getPwdEditText();
    }
    // Takes focus for the digits but turns off focus by touch.
    codeView.setFocusable(true);
    codeView.requestFocus();
    codeView.setFocusableInTouchMode(false);
    inputPayPwdPopWindow.showAtLocation(toolbarNameTv, Gravity.BOTTOM, 0, 0);
    Handler handler = new Handler();
    // Toggles the keyboard 10 ms later, after the popup has been shown.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        toggleSoftInput(NewVipActivity.this);
      }
    }, 10);
  }

  @Override
  public void onCancel() {
    // Clears the recipient so an abandoned gift does not carry over.
    userId = "";
    inputPayPwdPopWindow.dismiss();
    if (KeyboardUtils.isKeyboardActive(this))
      KeyboardUtils.hideKeyboard(codeView.getEditText(), this);
  }

  public void toggleSoftInput(Context context) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Toggles the soft keyboard: it shows it when hidden and hides it when shown.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  @Override
  public void onPayPwdConfirm() {
    // Opens the pay password screen with type 1.
    startActivity(new Intent(this, SetPayPwdActivity.class)
        .putExtra("type", 1));
  }

  /**
   * 支付宝支付
   */
  public void payByAlipay(final String orderInfo) {
    //异步处理
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(NewVipActivity.this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        payHandler.sendMessage(msg);
      }
    };
    ThreadPoolProxyFactory.getInstance().execute(payRunnable);
  }

  /**
   * 支付密码区分
   */
  public void handlePayPwdError(String message) {
    // Every message clears the recipient; only one containing "锁定" clears the input, closes the
    // password popup and shows the lock popup.
    userId = "";
    if (message.contains("锁定")) {
      if (codeView != null) codeView.clearInputContent();
      if (inputPayPwdPopWindow != null) inputPayPwdPopWindow.dismiss();
      if (lockPayPwdPopWindow == null) {
        lockPayPwdPopWindow = new LockPayPwdPopWindow(this);
        lockPayPwdPopWindow.setListener(this);
      }
      lockPayPwdPopWindow.showAtLocation(toolbarNameTv, Gravity.NO_GRAVITY, 0, 0);
    }
  }

  public void checkNameProxyAccess() {
    // Agency 0 gets the intro page. surnamesAgent is 0 until prices load and balanceAmount until
    // the balance loads.
    if (spConstant.getAgency() == 0) {
      //普通用户显示介绍页
      Intent intent = new Intent(this, NameProxyActivity.class);
      intent.putExtra("surnamesAgent", surnamesAgent);
      intent.putExtra("amount", balanceAmount);
      startActivity(intent);
    } else {
      // Other agency values need a bound mobile number and personal verification "accepted" before
      // FwsActivity opens; otherwise a dialog or popup leads to that step.
      if (TextUtils.isEmpty(spConstant.getMobile())) {
        //绑定到手机
        DialogUtil dialogUtil = new DialogUtil(activity);
        dialogUtil.show();
        dialogUtil.setOnDialogClickListener(new DialogUtil.DialogOnClick() {
          @Override
          public void onConfirm() {
            // Confirming opens the bind phone screen and closes this page.
            Intent intent = new Intent(activity, BindPhoneActivity.class).putExtra("type", "mine");
            startActivity(intent);
            dialogUtil.dismiss();
            finish();
          }

          @Override
          public void cancel() {
            dialogUtil.dismiss();
          }
        });
      } else {
        // Calls equals on the stored status, so it must not be null here.
        if (spConstant.getUserVerifyPersonal().equals("accepted")) {
          startActivity(new Intent(this, FwsActivity.class));
        } else {
          //跳转实名认证
          if (realNameTopPop == null) {
            // Built once with the status at first use; later calls reuse the same popup.
            realNameTopPop = RzPopUtils.getInstance().createPopup(this, spConstant.getUserVerifyPersonal(), new RzPopUtils.RzPopLinsenter() {
              @Override
              public void onConfirm() {
                Intent id_intent = new Intent(NewVipActivity.this, IdCardVerifyActivity.class);
                startActivity(id_intent);
                finish();
              }
            });
          }
          realNameTopPop.showAtLocation(toolbarNameTv, Gravity.NO_GRAVITY, 0, 0);
        }
      }
    }
  }

}
