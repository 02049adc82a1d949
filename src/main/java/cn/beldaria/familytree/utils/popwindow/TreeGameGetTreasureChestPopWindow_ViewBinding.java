/*
 * Connects TreeGameGetTreasureChestPopWindow to its inflated layout. The constructor looks up each
 * bound view by id and stores it in the target's fields. It gives the three buttons debounced
 * click listeners that all forward to the target's onViewClicked. Those three views are also kept
 * here so that unbind can detach their listeners. unbind clears the fields and listeners once; a
 * second call throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameGetTreasureChestPopWindow_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there is what makes a repeated unbind throw.
   */
  private TreeGameGetTreasureChestPopWindow target;

  private View doubleGetChestView;

  private View normalGetChestView;

  private View balanceExplainView;

  @UiThread
  public TreeGameGetTreasureChestPopWindow_ViewBinding(
      final TreeGameGetTreasureChestPopWindow target, View source) {
    this.target = target;

    View view;
    target.ivTreasureChest = Utils.findRequiredViewAsType(source, R.id.iv_treasure_chest, "field 'ivTreasureChest'", ImageView.class);
    target.ivGodChestText = Utils.findRequiredViewAsType(source, R.id.iv_god_chest_text, "field 'ivGodChestText'", ImageView.class);
    // Each required lookup throws, naming the field, if the layout lacks the id, so the layout
    // must contain all five ids.
    view = Utils.findRequiredView(source, R.id.iv_double_get_chest, "field 'ivDoubleGetChest' and method 'onViewClicked'");
    target.ivDoubleGetChest = Utils.castView(view, R.id.iv_double_get_chest, "field 'ivDoubleGetChest'", ImageView.class);
    doubleGetChestView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps does
    // not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_get_chest, "field 'ivNormalGetChest' and method 'onViewClicked'");
    target.ivNormalGetChest = Utils.castView(view, R.id.iv_normal_get_chest, "field 'ivNormalGetChest'", ImageView.class);
    normalGetChestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_explain, "field 'tvBalanceExplain' and method 'onViewClicked'");
    target.tvBalanceExplain = Utils.castView(view, R.id.tv_balance_explain, "field 'tvBalanceExplain'", TextView.class);
    balanceExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameGetTreasureChestPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTreasureChest = null;
    target.ivGodChestText = null;
    target.ivDoubleGetChest = null;
    target.ivNormalGetChest = null;
    target.tvBalanceExplain = null;

    // Removing the listeners stops the released views from calling back into the released target.
    doubleGetChestView.setOnClickListener(null);
    doubleGetChestView = null;
    normalGetChestView.setOnClickListener(null);
    normalGetChestView = null;
    balanceExplainView.setOnClickListener(null);
    balanceExplainView = null;
  }
}
