/*
 * Shows a full-screen treasure-chest reward popup. showChest picks the chest image for a type code
 * and prints the coin amount, doubled for display when requested. Any of the three bound taps
 * dismisses the window in onViewClicked. Two of those taps then report a double-earn or
 * balance-explain choice to the DoubleEarnListener given at construction. Call showChest before
 * showTopPopup so the views show the current chest.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameOpenTreasureChestPopWindow extends SdkTopPop {


  private DoubleEarnListener listener;

  private int chestType;
  @BindView(R.id.iv_treasure_chest)
  ImageView ivTreasureChest;
  @BindView(R.id.tv_coin_count_text)
  TextView tvCoinCountText;
  @BindView(R.id.iv_double_get_chest)
  ImageView ivDoubleGetChest;
  @BindView(R.id.iv_normal_get_chest)
  ImageView ivNormalGetChest;

  /**
   * Holds the undoubled amount passed to showChest; this value, not the displayed figure, goes to
   * onDoubleEarn. It starts at 0, so a double-claim tap before any showChest reports 0.
   */
  private int coinCount = 0;
  private boolean doubled;

  /**
   * listener is called from onViewClicked without a null check, so a non-null listener must be
   * passed.
   */
  public TreeGameOpenTreasureChestPopWindow(Context context, DoubleEarnListener listener) {
    View view = LayoutInflater.from(context).inflate(R.layout.pop_open_treasure_chest, null);
    // Binding fills the @BindView fields and hooks the click handlers, so it must run before
    // showChest touches those views.
    ButterKnife.bind(this, view);
    setContentView(view);
    //设置高度、宽度
    setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setClippingEnabled(false);
    this.listener = listener;
  }


  public void showChest(int chestType, int countCoin, boolean doubled) {

    this.chestType = chestType;
    this.doubled = doubled;
    this.coinCount = countCoin;
    // Only the local copy is doubled. For countCoin 50 and doubled true, the text reads 100金币
    // while coinCount stays 50.
    if (doubled) {
      countCoin = 2 * countCoin;
    }
    // Type codes outside 100 to 102 match no case, leaving the image and text from the previous
    // call unchanged.
    switch (chestType) {
      case 100://青铜宝箱
        ivTreasureChest.setImageResource(R.drawable.open_bronze_chest);
        tvCoinCountText.setText(countCoin + "金币");
        break;
      case 101://白银宝箱
        ivTreasureChest.setImageResource(R.drawable.open_sliver_chest);
        tvCoinCountText.setText(countCoin + "金币");
        break;
      case 102://黄金宝箱
        ivTreasureChest.setImageResource(R.drawable.open_god_chest);
        tvCoinCountText.setText(countCoin + "金币");
        break;
    }
  }


  /**
   * A call while the window is already open does nothing.
   */
  public void showTopPopup(View parent) {
    if (!isShowing()) {
      showAtLocation(parent, Gravity.TOP, 0, 0);
    }
  }


  @OnClick({R.id.iv_double_get_chest, R.id.iv_normal_get_chest, R.id.tv_balance_explain})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // In both reporting branches the window is dismissed before the listener runs; the
      // normal-claim tap only closes it.
      case R.id.iv_double_get_chest:
        dismiss();
        listener.onDoubleEarn(coinCount);
        break;
      case R.id.iv_normal_get_chest:
        dismiss();
        break;
      case R.id.tv_balance_explain:
        dismiss();
        listener.onBalanceExplain();
        break;
    }
  }

  public interface DoubleEarnListener {
    void onDoubleEarn(int coinCount);
    void onBalanceExplain();
  }
}
