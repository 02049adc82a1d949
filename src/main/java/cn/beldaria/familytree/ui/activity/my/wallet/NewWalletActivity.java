/*
 * initViews wires the toolbar, the recharge button and a WalletDetailAdapter over the bills list.
 * The presenter answers its two loads through showWalletBalance and showBalanceDetail. The balance
 * field links the balance reply to the recharge button, which forwards the last value received.
 * Row taps come back through onItemClick.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;
import cn.beldaria.familytree.ui.adapter.WalletDetailAdapter;
import cn.beldaria.familytree.ui.presenter.WalletPresenter;
import cn.beldaria.familytree.ui.view.WalletView;

import java.util.ArrayList;
import java.util.List;

/**
 * My wallet: the balance, the 福币 amount and the bill list. A bill opens BillDetailActivity; the
 * top-up button opens WalletTiXianActivity. Balance and bills load again on every resume, so a
 * top-up shows on return.
 */
public class NewWalletActivity extends BaseActivity<BaseView, WalletPresenter> implements WalletView, WalletDetailAdapter.BalanceListSelectTimeInter {

    private TextView balanceTv;
    private TextView amountTv;
    private WalletDetailAdapter adapter;
    /**
     * Handed to the adapter in initViews and refilled in place by showBalanceDetail, which then
     * calls notifyDataSetChanged.
     */
    private final List<UserBalanceDetailEntity.DataBean> bills = new ArrayList<>();
    /**
     * Holds the last balance from showWalletBalance and stays 0.0 until the first reply, so an
     * early recharge tap passes "0.0".
     */
    private double balance;

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter(this, this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_wallet;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.toolbar_name)).setText("我的钱包");
        balanceTv = findViewById(R.id.wallet_balance_tv);
        amountTv = findViewById(R.id.wallet_amount_tv);
        ListView billList = findViewById(R.id.wallet_detail_lv);
        adapter = new WalletDetailAdapter(bills, this, this);
        billList.setAdapter(adapter);
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.wallet_recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count extra is the double as text, for example 12.5 gives "12.5" and 3 gives
                // "3.0".
                startActivity(new Intent(NewWalletActivity.this, WalletTiXianActivity.class)
                        .putExtra("type", "weixin").putExtra("count", "" + balance).putExtra("status", "1"));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadBalance();
        // The model takes date, type, page and size in this order: all dates and types, page 1.
        presenter.loadBalanceDetails("", "", "1", "20");
    }

    @Override
    public void showWalletBalance(UserBalanceEntity data) {
        balance = data.getData().getBalance();
        balanceTv.setText("" + balance);
        amountTv.setText("" + data.getData().getAmount());
    }

    @Override
    public void showBalanceDetail(UserBalanceDetailEntity data) {
        // Clearing before adding replaces the rows instead of appending, so repeated resumes show
        // page 1 once rather than piling up copies.
        bills.clear();
        bills.addAll(data.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWalletMessage(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void onTimeIconClick() {
    }

    @Override
    public void onItemClick(String orderNum, int type, String subjectId) {
        // The order number, type and subject id come from the tapped row and are passed on
        // unchanged under the keys the detail screen reads.
        startActivity(new Intent(this, BillDetailActivity.class)
                .putExtra("number", orderNum).putExtra("type", type).putExtra("subjectId", subjectId));
    }
}
