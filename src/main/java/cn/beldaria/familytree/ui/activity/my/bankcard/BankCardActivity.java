/*
 * Lists the user's bank cards and leads to adding or unbinding one. The presenter loads the cards
 * on every onResume, and the answer lands in showBankInfo, which refills the list the adapter
 * holds. Adding a card has three cases: with no payment password set, a dialog leads to setting
 * one; with personal verification "accepted", CheckPayPwdActivity opens in bind mode; otherwise a
 * popup built from the verification status leads to ID verification.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.ui.activity.my.wallet.SetPayPwdActivity;
import cn.beldaria.familytree.ui.adapter.BankCardAdapter;
import cn.beldaria.familytree.ui.presenter.BankCardPresenter;
import cn.beldaria.familytree.ui.view.BankCardView;
import cn.beldaria.familytree.utils.RzPopUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.SdkTopPop;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity<BaseView, BankCardPresenter> implements BankCardView {
    @BindView(R.id.task_toolbar)
    Toolbar bankToolbar;
    @BindView(R.id.add_bank_relative)
    RelativeLayout addBankRelative;
    @BindView(R.id.card_recy)
    RecyclerView cardRecy;
    BankCardAdapter adapter;
    /**
     * One list instance, shared with the adapter, so replacing its contents and notifying the
     * adapter updates the screen.
     */
    List<BankEntity.DataBean>  bankList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backcard;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);

        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        bankToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bankList = new ArrayList<>();
        // The cast holds because bankList is created as an ArrayList on the line above.
        adapter = new BankCardAdapter(this,(ArrayList<BankEntity.DataBean>) bankList);
        cardRecy.setLayoutManager(new LinearLayoutManager(this));
        cardRecy.setAdapter(adapter);
        // Unbinding is not done here: CheckPayPwdActivity receives type "unbind" and the card in
        // "data", so the payment password is checked first.
        adapter.setItemClickListener(new BankCardAdapter.ItemClick() {
            @Override
            public void onUnbindCard(String bankcard) {
                //检查支付密码
                startActivity(new Intent(BankCardActivity.this,
                        CheckPayPwdActivity.class).putExtra("type","unbind").putExtra("data",bankcard));
            }
        });

    }

    @Override
    public void refreshCards() {

    }

    @Override
    public BankCardPresenter createPresenter() {
        // This activity is passed as each of the three presenter arguments.
        return new BankCardPresenter(this,this,this) ;
    }

    @Override
    public void showBankStatus(BankStatusEntity statusEntity) {

    }

    @OnClick({R.id.add_bank_relative,R.id.iv_addcard})
    public void onClick(View view){
        switch (view.getId()){

            case R.id.add_bank_relative:
            case R.id.iv_addcard:
                // spConstant is not declared in this class; it comes from BaseActivity and holds
                // the stored user flags read below.
                if (!spConstant.isPayPasswordSet()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("请先设置支付密码再进行提现操作")
                            .setPositiveButton("现在就去", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //支付密码
                                    startActivity(new Intent(BankCardActivity.this, SetPayPwdActivity.class));

                                }
                            })
                            .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();

                } else if(spConstant.getUserVerifyPersonal().equals("accepted")){
                    // Type "bind" tells CheckPayPwdActivity to go on to binding a card once the
                    // password is checked.
                    startActivity(new Intent(getApplicationContext(),CheckPayPwdActivity.class).putExtra("type","bind"));
                } else{
                    // The popup is built once, with the status read at that moment; later taps
                    // reuse it even if the stored status has changed since.
                    if(topPopup==null){
                        topPopup=RzPopUtils.getInstance().createPopup(this, spConstant.getUserVerifyPersonal(), new RzPopUtils.RzPopLinsenter() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(BankCardActivity.this,IdCardVerifyActivity.class);
                                startActivity(intent);
                                // This screen closes after starting ID verification, so returning
                                // from it does not come back here.
                                finish();
                            }
                        });

                    }
                    // Shown at offset 0,0 with no gravity, using the add layout only to find the
                    // window.
                    topPopup.showAtLocation(addBankRelative, Gravity.NO_GRAVITY, 0,0);
                }


                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show cards bound or unbound in the screens
        // opened from here.
        presenter.loadBankCards();
    }

    @Override
    public void showBankInfo(BankEntity bankEntity) {
        // Clearing and refilling the same list, rather than assigning a new one, keeps the adapter
        // pointing at the data it shows.
        bankList.clear();
        bankList.addAll(bankEntity.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {

    }
    /**
     * Lazily built verification popup; it stays null until the first tap made without "accepted"
     * status.
     */
    private SdkTopPop topPopup;
}
