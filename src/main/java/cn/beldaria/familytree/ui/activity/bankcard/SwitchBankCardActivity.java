/*
 * Lists the user's bank cards and returns the chosen one to the caller. The presenter loads the
 * cards on every onResume and calls back showBankInfo, which refills the list the adapter shows.
 * Returning from BankCardActivity, opened by the add-card button, therefore leads to a fresh load.
 * Choosing a card, pressing back or tapping the toolbar's navigation icon all go through
 * finishWithResult, which sends result code 1 with the card type, name, id, picture position and
 * number.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.ui.activity.my.bankcard.BankCardActivity;
import cn.beldaria.familytree.ui.adapter.SwitchBankCardAdapter;
import cn.beldaria.familytree.ui.presenter.BankCardPresenter;
import cn.beldaria.familytree.ui.view.BankCardView;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SwitchBankCardActivity extends BaseActivity<BaseView, BankCardPresenter> implements BankCardView {

  @BindView(R.id.task_toolbar) Toolbar taskToolbar;
  @BindView(R.id.switch_recy) RecyclerView switchRecy;
  private String type;
  /**
   * This is the same list object the adapter holds, so it is changed in place and not reassigned
   * after initViews.
   */
  private List<BankEntity.DataBean> cards;
  private SwitchBankCardAdapter cardAdapter;
  private int selectedPicPos;
  private int selectedCardId;
  private String selectedCardName, selectedCardNum;

  private final int resultCode = 1; //回调码

  @Override
  public void showMessage(String str) {

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_switch_bankcard;
  }
@Override
  public void showBankInfo(BankEntity bankEntity) {
        // Clearing before adding makes each reload replace the previous cards instead of appending
        // to them.
        cards.clear();
        BankEntity.DataBean weixin = new BankEntity.DataBean();
        weixin.setBankName("weixin");
        weixin.setCardNum("");
        cards.addAll(bankEntity.getData());
        cardAdapter.notifyDataSetChanged();
  }

  @Override
  public void showBankStatus(BankStatusEntity bindBankEntity) {

  }

  @Override public void initData() {

  }

  @Override public void initViews() {
    type = getIntent().getStringExtra("type");
    selectedCardNum = getIntent().getStringExtra("card_num");
    // picPos and cardId default to -1 when absent, and they come back unchanged if the user leaves
    // without picking a card.
    selectedPicPos = getIntent().getIntExtra("picPos", -1);
    selectedCardId = getIntent().getIntExtra("cardId", -1);
    selectedCardName = "";
      taskToolbar.setNavigationOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
              finishWithResult(type, selectedCardName, selectedCardId);
              finish();
          }
      });
        StatusBarUtil.setStatusBarColorOpaque(SwitchBankCardActivity.this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkMode(SwitchBankCardActivity.this, true);
        // The list is created before the adapter because the adapter is given this list.
        cards = new ArrayList<>();
        cardAdapter = new SwitchBankCardAdapter(getApplicationContext(), cards, type, selectedCardId);
        switchRecy.setLayoutManager(new LinearLayoutManager(SwitchBankCardActivity.this));
        switchRecy.setAdapter(cardAdapter);
        cardAdapter.setListener(new SwitchBankCardAdapter.ItemInterface() {
            @Override
            public void onBankSelected(String cardType, String cardName, int cardId, int pos, int picPos, String cardNum) {
                selectedCardName = cardName;
                // All four fields are set before finishWithResult, because that method reads
                // selectedPicPos and selectedCardNum from the fields rather than from its
                // parameters. The adapter's cardType, not the incoming type, goes into "data".
                selectedCardId = cardId;
                selectedPicPos = picPos;
                selectedCardNum = cardNum;
                finishWithResult(cardType, selectedCardName, selectedCardId);
            }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, including the return from BankCardActivity, so newly added cards
    // appear.
    presenter.loadBankCards();
  }

  @Override public BankCardPresenter createPresenter() {
    return new BankCardPresenter(this, this, SwitchBankCardActivity.this);
  }

  /**
   * 返回上一页之前需要返回数据
   */
  @Override
  public void onBackPressed() {
    finishWithResult(type, selectedCardName, selectedCardId);
  }

  /**
   * 回传所选银行卡信息并关闭页面
   */
  private void finishWithResult(String type, String selectedCardName, int selectedCardId) {
    Intent mi = new Intent();
    mi.putExtra("data", type);
    mi.putExtra("cardnum", selectedCardName);
    mi.putExtra("cardId", selectedCardId);
    mi.putExtra("picpos", selectedPicPos);
    mi.putExtra("card_num", selectedCardNum);
    LogHelper.getInstance().log("card_num:" + selectedCardNum + "  cardName:" + selectedCardName
        + "  picpos:" + selectedPicPos);
    setResult(resultCode, mi);
    finish();
  }

  @OnClick({ R.id.iv_addcard }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_addcard:
        Intent intent = new Intent(activity, BankCardActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void refreshCards() {
  }


}
