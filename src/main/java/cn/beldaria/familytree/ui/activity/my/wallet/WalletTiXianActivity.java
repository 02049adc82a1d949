/*
 * Runs a balance top-up through WeChat Pay or Alipay. initViews reads the extras and preselects a
 * pay type, then click(View) routes the button to pay(), which checks the amount and asks
 * TiXianPresenter for an order. The presenter answers through showWxWithdraw or
 * showAlipayWithdraw. The WeChat result returns as a WxPayEvent on EventBus, and the Alipay result
 * returns as a message to payHandler. Both paths wait 2 s and then ask the presenter to check the
 * order, and showPayVip ends the flow. payType, payAmount and the two order numbers are the state
 * these steps share, and EventBus registration lasts from initViews to onDestroy.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayResult;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.entity.ZfbEntity;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.ui.presenter.TiXianPresenter;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.view.other.MyBackView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vellebex.android.socialsdk.WeChat;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Balance top-up form: the amount, and WeChat Pay or Alipay. Extras: "type" ("weixin" preselects
 * WeChat, anything else Alipay), "count" the balance before the top-up as text, "status" and
 * "surnamesAgent", both handed on to PaySuccessActivity. A paid top-up opens PaySuccessActivity and
 * returns the amount to the caller under "amout" with result code 400. The views come from
 * WalletTiXianActivity_ViewBinding, whose clicks all go to click(View).
 */
public class WalletTiXianActivity extends BaseActivity<BaseView, TiXianPresenter> implements TiXIanView {

    /**
     * initViews dereferences mToolbarNameTv, myBackView, ivGreenWx and ivGreenZfb, so these must
     * already be bound when it runs.
     */
    ImageView mWxIconIv;
    CardView mWxIconCard;
    ImageView mClearIv;
    TextView mWxNameTv;
    TextView mGetWxTv;
    TextView mTxHihtTv;
    Toolbar mToolbar;
    TextView mToolbarNameTv;
    MyBackView myBackView;
    EditText mTixianEd;
    LinearLayout mRootLl;
    ImageView ivRefresh;
    TextView tixianBankName;
    TextView tixianBankNum;
    TextView tvNotice;
    TextView tixianAllTv;
    TextView tvRefresh;
    TextView tvTxName;
    Button tixianNextBtn;
    TextView textWarm;
    ImageView ivGreenWx;
    ImageView ivGreenZfb;
    RelativeLayout rlZfb;
    RelativeLayout rlWx;

    /**
     * Tags the Alipay result message; handleMessage ignores messages with any other what.
     */
    private static final int SDK_PAY_FLAG = 1;
    // the code NameProxyActivity checks in onActivityResult
    private static final int RESULT_RECHARGED = 400;

    /**
     * Either "wx" or "zfb"; initViews overwrites this default, and showPayVip passes it on as
     * "paytype1".
     */
    private String payType = "wx";
    private String count;
    private String status;
    private String surnamesAgent;
    /**
     * The trimmed amount text from pay(), kept so showPayVip can report the amount after the order
     * round trip.
     */
    private String payAmount;
    /**
     * An empty or null order number means no WeChat payment is pending, and onPay then drops the
     * event.
     */
    private String wxOrderNo;
    /**
     * Set by showAlipayWithdraw and read by the delayed checkPayResult; cleared when Alipay
     * reports anything but success.
     */
    private String zfbOrderNo;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the map returned by PayTask.payV2 in showAlipayWithdraw.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only resultStatus "9000" counts as paid; every other status takes the else
                // branch.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    showLoading("支付成功,处理中", true);
                    // The server is asked 2 s later, so its payment callback has time to arrive.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.checkPayResult(zfbOrderNo);
                        }
                    }, 2000);
                } else {
                    // On a closed or failed payment the order number is cleared, and the loader is
                    // hidden.
                    hideLoading();
                    zfbOrderNo = "";
                    ToastUtil.showShortToast(WalletTiXianActivity.this, "支付关闭");
                }
            }
        }
    };

    @Override
    public TiXianPresenter createPresenter() {
        return new TiXianPresenter(this, this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_tixian;
    }

    @Override
    public void initViews() {
        // count may be null; showPayVip sends "0" in that case.
        count = getIntent().getStringExtra("count");
        status = getIntent().getStringExtra("status");
        surnamesAgent = getIntent().getStringExtra("surnamesAgent");
        mToolbarNameTv.setText("余额充值");
        myBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // Any "type" other than "weixin", including a missing one, selects Alipay.
        selectPayType("weixin".equals(getIntent().getStringExtra("type")) ? "wx" : "zfb");
        // Registration is needed for onPay to receive WxPayEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
    }

    private void selectPayType(String type) {
        payType = type;
        // The two check marks are set opposite each other, so exactly one is visible for the
        // chosen type.
        ivGreenWx.setVisibility("wx".equals(type) ? View.VISIBLE : View.GONE);
        ivGreenZfb.setVisibility("wx".equals(type) ? View.GONE : View.VISIBLE);
    }

    public void click(View view) {
        // Ids not listed here fall to default and do nothing.
        switch (view.getId()) {
            case R.id.tixian_clear_iv:
                mTixianEd.setText("");
                break;
            case R.id.rl_wx:
                selectPayType("wx");
                break;
            case R.id.rl_zfb:
                selectPayType("zfb");
                break;
            case R.id.tixian_next_btn:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * The amount is whole yuan and goes to the order in fen, so 50 becomes 5000.
     */
    private void pay() {
        String amount = mTixianEd.getText().toString().trim();
        int yuan;
        try {
            // Only whole numbers parse: "12.5", "" and values beyond int range throw, become 0 and
            // get the toast below, as do negatives.
            yuan = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            yuan = 0;
        }
        if (yuan <= 0) {
            ToastUtil.showShortToast(this, "请输入充值金额");
            return;
        }
        // Saved before the request so showPayVip can report this amount after the order is paid.
        payAmount = amount;
        showLoading("生成订单中", false);
        if ("wx".equals(payType)) {
            // Sends the user id, the order kind "recharge", the yuan text and the fen total (for
            // example "50" becomes 5000); the other arguments go empty.
            presenter.requestWxPay(spConstant.getUserId(), "recharge", "", "", "", amount, "", "", yuan * 100);
        } else {
            // Alipay gets the same order kind, fen total and yuan text.
            presenter.loadAlipayOrder("recharge", yuan * 100, amount);
        }
    }

    @Override
    public void showWxWithdraw(WxPayEntity data) {
        hideLoading();
        // Stored before the WeChat request is sent so that onPay accepts the result event.
        wxOrderNo = data.getNumber();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // The signing fields come from the server's prepay order; only packageValue is fixed here.
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = data.getSign();
        WeChat.getWXApi(this, "YOUR_WECHAT_APP_ID").sendReq(request);
    }

    @Override
    public void showAlipayWithdraw(ZfbEntity data) {
        hideLoading();
        // Kept for checkPayResult once payHandler sees a successful result.
        zfbOrderNo = data.getData().getNumber();
        final String info = data.getData().getData();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map back through payHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(WalletTiXianActivity.this).payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(WxPayEvent event) {
        // An event that arrives with no pending WeChat order is ignored.
        if (TextUtils.isEmpty(wxOrderNo)) {
            return;
        }
        // errCode 0 is WeChat's success code; any other value is handled as a cancel and clears
        // the order number.
        if (event.getResp().errCode == 0) {
            showLoading("支付中", true);
            // As with Alipay, the check waits 2 s on payHandler, but WeChat orders go to
            // queryPayResult instead of checkPayResult.
            payHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.queryPayResult(wxOrderNo);
                }
            }, 2000);
        } else {
            wxOrderNo = "";
            ToastUtil.showShortToast(this, "微信支付取消了");
        }
    }

    /**
     * The order is paid: shows the result page and hands the amount back to the caller.
     */
    @Override
    public void showPayVip(PayVipEntity data) {
        // Reached through the presenter after a successful order check; payAmount and payType
        // still hold the values from pay().
        hideLoading();
        startActivity(new Intent(this, PaySuccessActivity.class)
                .putExtra("amount", payAmount)
                .putExtra("money", TextUtils.isEmpty(count) ? "0" : count)
                .putExtra("status", status)
                .putExtra("paytype1", payType)
                .putExtra("surnamesAgent", surnamesAgent));
        // The result has to be set before finish() so that the caller receives code 400 and the
        // amount.
        setResult(RESULT_RECHARGED, new Intent().putExtra("amout", payAmount));
        finish();
    }

    @Override
    public void showWithdrawError(String msg) {
        // The order numbers are left as they are, so a late WeChat event can still trigger a
        // check.
        hideLoading();
        ToastUtil.showShortToast(this, "支付未完成");
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showShortToast(this, message);
    }

    /**
     * The withdrawal callbacks of TiXIanView have no work on this top-up screen and stay empty.
     */
    @Override
    public void onWithdrawSubmitted() {
    }

    @Override
    public void showWithdrawResult(NormalEntity<Integer> data) {
    }

    @Override
    public void onWithdrawRefreshed() {
    }

    @Override
    public void onWithdrawDone() {
    }

    @Override
    public void onWithdrawCancelled() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the finished activity gets no more
        // WxPayEvents.
        EventBus.getDefault().unregister(this);
    }
}
