/*
 * Shows the result of a balance top-up from Intent extras and decides where the user goes next.
 * onCreate reads the amount, money, status, paytype1 and surnamesAgent extras once into fields,
 * and onClick reuses those same fields. Both methods parse money and amount as doubles and compare
 * their sum with 9980 to choose the path. Butter Knife fills the @BindView fields and sends clicks
 * on the three listed ids to onClick through the binding class.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyBackView;

public class PaySuccessActivity extends ZupuCommonActivity {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.bt_finish)
    Button btFinish;
    @BindView(R.id.toolbar_back_view)
    MyBackView toolbarBackView;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Top-up amount as the raw extra string; it is parsed with Double.parseDouble wherever the
     * total is computed, so it must hold a number on those paths.
     */
    private String amount;
    @BindView(R.id.bt_continue)
    Button btContinue;
    @BindView(R.id.con_amount)
    ConstraintLayout conAmount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.textView55)
    TextView mHihtTv;
    private String status;
    /**
     * Previous balance from the "money" extra; adding amount to it gives the new total shown in
     * tvMoney.
     */
    private String money ;
    private String payType ;
    private String surnamesAgent ;
    @OnClick({R.id.tv_amount, R.id.bt_finish, R.id.bt_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_amount:
                tvAmount.setText("¥" + amount);
                break;
            case R.id.bt_finish:
                finish();
                break;
            case R.id.bt_continue:
                // The new total decides the path: at or above 9980 the screen just closes.
                // Example: money "9000" and amount "1000" give 10000.0, so only finish() runs.
                if (Double.parseDouble(money)+Double.parseDouble(amount)>=9980){
                    finish();
                    break;
                }else {
                    // Below the threshold, WalletTiXianActivity opens with the new total as
                    // "count". Concatenating a double gives text such as "600.0" for money "500"
                    // and amount "100". finish() afterwards removes this screen from the back
                    // stack.
                    startActivity(new Intent(PaySuccessActivity.this,WalletTiXianActivity.class).putExtra("type","weixin").putExtra("count",""+(Double.parseDouble(money)+Double.parseDouble(amount))).putExtra("status","1")
                    .putExtra("surnamesAgent",surnamesAgent));
                    finish();
                    break;
                }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        if(StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.applyDefaultStatusBar(this);
        }else{
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }
        // Binding must follow setContentView so the layout's views exist; every @BindView field is
        // null before this line.
        ButterKnife.bind(this);
        amount = getIntent().getStringExtra("amount");
        money = getIntent().getStringExtra("money");
        status = getIntent().getStringExtra("status");
        payType = getIntent().getStringExtra("paytype1");
        surnamesAgent = getIntent().getStringExtra("surnamesAgent");
        Log.i("23333",""+surnamesAgent);
        toolbarName.setText("余额充值");
        toolbarName.setTextColor(getResources().getColor(R.color.black));
        toolbarBackView.setBackString("");
        // The full result layout appears only when a status extra is present and paytype1 is "wx".
        // The btContinue label mirrors the same 9980 test that onClick uses, so the label matches
        // what a tap will do. Any other case hides the hint, the continue button and the amount
        // block, leaving the amount and the finish button.
        if (status!=null && payType.equals("wx")){
            if (Double.parseDouble(money)+Double.parseDouble(amount)<9980){
                btContinue.setText("继续充值");
                tvAmount.setText("¥" + amount);
                tvMoney.setText("¥" + (Double.parseDouble(money)+Double.parseDouble(amount)));
            }else {
                btContinue.setText("购买姓氏代理");
                tvAmount.setText("¥" + amount);
                tvMoney.setText("¥" + (Double.parseDouble(money)+Double.parseDouble(amount)));
            }
        }else {
            mHihtTv.setVisibility(View.GONE);
            tvAmount.setText("¥" + amount);
            btContinue.setVisibility(View.GONE);
            btFinish.setBackgroundResource(R.drawable.edit_bg);
            conAmount.setVisibility(View.GONE);
        }
        toolbarBackView.setBackIcon(R.drawable.back_gray);
        // The toolbar back arrow closes the screen the same way the finish button does.
        toolbarBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        toolbar.setBackgroundResource(R.color.lsq_color_white);
    }
}
