/*
 * Shows the detail page of one wallet bill. initViews reads the order number, bill type and
 * subject id from the launching intent. It then chooses between the withdrawal progress strip and
 * the plain description row, and for type 2 it also asks the presenter for a payment-proof URL.
 * initData shows a loading dialog and requests the order detail. The presenter answers through
 * showOrderDetail, showBillResult or showMessage, which fill the fields by bill type, keep the
 * proof URL for the proof row, or switch to the empty view.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.mvp.view.activity.wallet.PayProofActivity;
import cn.beldaria.familytree.ui.presenter.BillDetailPresenter;
import cn.beldaria.familytree.ui.view.BillDetailView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.other.MyBackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillDetailActivity extends BaseActivity<BaseView, BillDetailPresenter> implements BillDetailView {
    @BindView(R.id.billname_tv)
    TextView mNameTv;
    @BindView(R.id.billname_time_tv)
    TextView mBillTimeTv;
    @BindView(R.id.billname_type_tv)
    TextView mPayTypeTv;
    @BindView(R.id.billname_ordertype_tv)
    TextView mOrderTypeTv;
    @BindView(R.id.billname_beizhu_tv)
    TextView mBeiZhuTv;
    @BindView(R.id.billname_ordernumber_tv)
    TextView mBillNumberTv;
    /**
     * The billstatus_1 to billstatus_3 views form a three-step progress strip: each step has an
     * icon, a label and a time, and the status_1 and status_2 views join the steps.
     */
    @BindView(R.id.billstatus_3_iv)
    ImageView mStatus3_iv;
    @BindView(R.id.billstatus_1_time_tv)
    TextView mStatus1_time_tv;
    @BindView(R.id.billstatus_2_time_tv)
    TextView mStatus2_time_tv;
    @BindView(R.id.billstatus_3_time_tv)
    TextView mStatus3_time_tv;
    @BindView(R.id.billstatus_2_tv)
    TextView mStatus2_tv;
    @BindView(R.id.billstatus_3_tv)
    TextView mStatus3_tv;
    @BindView(R.id.billstatus_2_view)
    View mStatus2_view;
    @BindView(R.id.billdetail_status_tv)
    TextView mStatusTv;
    @BindView(R.id.billname_hiht_tv)
    TextView mHihtNameTv;
    @BindView(R.id.billname_typehiht_tv)
    TextView mPayTypeHihtTv;
    @BindView(R.id.billdetail_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.toolbar_back_view)
    MyBackView myBackView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;
    @BindView(R.id.billstatus_1_iv)
    ImageView mStatus1_iv;
    @BindView(R.id.billstatus_2_iv)
    ImageView mStatus2_iv;
    @BindView(R.id.billstatus_rl)
    RelativeLayout mStatusRl;
    /**
     * Root container that initViews hides until showOrderDetail has filled it.
     */
    @BindView(R.id.billdetail_root_ll)
    RelativeLayout mRootLl;
    @BindView(R.id.billstatus_1_tv)
    TextView mStatus1_tv;
    @BindView(R.id.billstatus_1_view)
    View mStatus1_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown, with refreshLayout hidden, when the detail is missing or the presenter reports a
     * message.
     */
    @BindView(R.id.bill_detail_empty_tv)
    TextView mEmptyView;
    @BindView(R.id.rl_pay_proof)
    RelativeLayout rlPayProof;

    /**
     * Read from the number extra; used for the detail request, the displayed bill number and the
     * question page.
     */
    private String orderNumber;
    /**
     * Defaults to -1 when the intent has no type extra; -1 falls into the generic success branch
     * of showOrderDetail and sets no order-type label.
     */
    private int billType;
    /**
     * Kept from initViews so that onActivityResult can choose the same status bar style.
     */
    private boolean useLightStatusBar;
    private String subjectId;
    /**
     * Filled only by showBillResult; a tap on the proof row checks it with RegexUtils.isNotEmpty
     * before opening PayProofActivity.
     */
    private String proofUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_billdetail;
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderDetailEntity) {
        // A null response, or one without data, switches to the empty view and leaves mRootLl
        // hidden.
        if (orderDetailEntity == null || orderDetailEntity.getData() == null) {
            hideLoading();
            mEmptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        hideLoading();
        mMoneyTv.setText(orderDetailEntity.getData().getAmount() + "");
        // Type 21 (审核中) greys out the third step and its connector and leaves the third time
        // empty; type 22 (审核失败) swaps in the failure icon and fills the third time from
        // getDoneTime. Neither type shows the description text.
        if (billType == 21) {
            mOrderTypeTv.setText("提现");
            mStatusTv.setText("审核中");
            mStatusTv.setTextColor(getResources().getColor(R.color.wallet_red));
            mStatus3_iv.setImageResource(R.drawable.billstatus_2);
            mStatus3_tv.setText("到账成功");
            mStatus3_tv.setTextColor(getResources().getColor(R.color.text_9));
            mStatus2_view.setBackgroundColor(getResources().getColor(R.color.text_9));
            mStatus1_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
            mStatus2_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
            mPayTypeHihtTv.setText("提现到");
        } else if (billType == 22) {
            mOrderTypeTv.setText("提现");
            mStatusTv.setText("审核失败");
            mStatusTv.setTextColor(getResources().getColor(R.color.wallet_red));
            mStatus3_iv.setImageResource(R.drawable.billstatus_3);
            mStatus1_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
            mStatus2_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
            mStatus3_time_tv.setText(orderDetailEntity.getData().getDoneTime());
            mPayTypeHihtTv.setText("提现到");
        } else {
            // Every other type, including the default -1, is shown as completed and gets the
            // description text.
            mStatusTv.setText("交易成功");
            // Short descriptions are right-aligned: a 10-character text gets Gravity.RIGHT, while
            // one of 18 characters or more keeps the layout's gravity.
            if (orderDetailEntity.getData().getParticulars().length() < 18) {
                mNameTv.setGravity(Gravity.RIGHT);
            }
            mNameTv.setText(orderDetailEntity.getData().getParticulars());
            // Type 2 is the only type here that fills the progress strip, drawing the third step
            // and its connector in blue. The other types only set the order-type label, and types
            // 3, 311, 312, 32, 33 and 34 also relabel the pay-type caption.
            if (billType == 2) {
                mOrderTypeTv.setText("提现");
                mStatus3_iv.setImageResource(R.drawable.billstatus_1);
                mStatus3_tv.setText("交易成功");
                mStatus3_tv.setTextColor(Color.parseColor("#2B7ADC"));
                mStatus2_view.setBackgroundColor(Color.parseColor("#2B7ADC"));
                mStatus1_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
                mStatus2_time_tv.setText(orderDetailEntity.getData().getSubmitTime());
                mStatus3_time_tv.setText(orderDetailEntity.getData().getDoneTime());
            } else if (billType == 0) {
                mOrderTypeTv.setText("打赏");
            } else if (billType == 1) {
                mOrderTypeTv.setText("分享奖励");
            } else if (billType == 3) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("推广");
            } else if (billType == 311) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("销售奖-直接");
            } else if (billType == 312) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("销售奖-间接");
            } else if (billType == 32) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("代理奖");
            } else if (billType == 33) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("地区奖");
            } else if (billType == 34) {
                mPayTypeHihtTv.setText("奖励方式");
                mOrderTypeTv.setText("平级奖");
            } else if (billType == 4) {
                mOrderTypeTv.setText("消费");
            } else if (billType == 5) {
                mOrderTypeTv.setText("充值");
            }
        }

        // Set for every non-null response whatever the type; the bill number comes from the
        // intent, not from the response.
        mPayTypeTv.setText(orderDetailEntity.getData().getPayType());
        mBillNumberTv.setText(orderNumber);
        mBillTimeTv.setText(orderDetailEntity.getData().getTime());

        // Revealed only after all the fields above are filled.
        mRootLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Needs initViews to have read orderNumber already; the answer arrives in showOrderDetail
        // or showMessage.
        showLoading("加载中", true);
        presenter.loadOrderDetail(orderNumber);

    }

    @Override
    public void showBillResult(NormalEntity<String> data) {
        // Stores the URL answered for loadOrderInfo, which initViews requests only for type 2, so
        // for other types this stays unset.
        proofUrl = data.getData();
    }


    @Override
    public void initViews() {

        mRootLl.setVisibility(View.GONE);
        mToolbarNameTv.setText("账单详情");
        mToolbarNameTv.setTextColor(getResources().getColor(R.color.text_3));
        mToolbar.setBackgroundColor(0xFFFFFFFF);
        myBackView.setBackStringColor(getResources().getColor(R.color.text_3));
        myBackView.setBackIcon(R.drawable.back_gray);

        // Uses a white status bar with dark icons on MIUI, Flyme or Android 6.0 and later, where
        // dark status icons can be set; otherwise it uses the statusbar_color fallback.
        useLightStatusBar = StatusBarUtil.isMiui() | StatusBarUtil.isFlyme() | Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if(useLightStatusBar){
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }else{
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        myBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Extras: number is the order number, type is the bill type, and subjectId is the key for
        // the payment-proof lookup.
        orderNumber = getIntent().getStringExtra("number");
        billType = getIntent().getIntExtra("type", -1);
        subjectId = getIntent().getStringExtra("subjectId");
        // Types 2, 21 and 22 are the withdrawal types that show the progress strip instead of the
        // description row.
        boolean showExamine = billType == 2 | billType == 21 | billType == 22;
        if (showExamine) {
            mStatusRl.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.GONE);
            // Only type 2 shows the proof row and queries its URL; INVISIBLE keeps the row's space
            // in the layout for types 21 and 22.
            if (billType == 2) {
                rlPayProof.setVisibility(View.VISIBLE);
                presenter.loadOrderInfo(subjectId);//查询电子凭证地址
            } else {
                rlPayProof.setVisibility(View.INVISIBLE);
            }
        } else {
            mStatusRl.setVisibility(View.GONE);
            mNameTv.setVisibility(View.VISIBLE);
            rlPayProof.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public BillDetailPresenter createPresenter() {
        return new BillDetailPresenter(this, this, this);
    }

    @OnClick({R.id.bill_question_rl, R.id.rl_pay_proof})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bill_question_rl:
                // The question page receives the order number under the extra key ordernum.
                startActivity(new Intent(this, WalletQuestionActivity.class).putExtra("ordernum", orderNumber));
                break;
            case R.id.rl_pay_proof:
                // Opens PayProofActivity only once showBillResult has stored a non-empty URL;
                // otherwise a toast says no e-voucher is available yet.
                if (RegexUtils.isNotEmpty(proofUrl))
                    startActivity(new Intent(BillDetailActivity.this, PayProofActivity.class).putExtra("url", proofUrl));
                else
                    ToastUtil.showToast(BillDetailActivity.this,"暂无电子凭证！");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the result code this class's own onBackPressed sets, so a page that returns the
        // same way makes this reapply the status bar; in light mode the colour is set to 0 with
        // dark icons.
        if (resultCode == 123) {
            if (useLightStatusBar) {
                StatusBarUtil.setStatusBarColorOpaque(this, 0);
                StatusBarUtil.setStatusBarDarkMode(this, true);
            } else {
                StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports 123 to the caller before closing; this is the code that onActivityResult watches
        // for.
        setResult(123);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Any presenter message is treated as a failed load: the loading dialog is dismissed and
        // the empty view replaces the refresh layout.
        hideLoading();
        ToastUtil.showToast(this, msg);
        mEmptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }
}
