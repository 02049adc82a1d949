/*
 * Connects a TreeGameOpenTreasureChestPopWindow to its layout. Two display views are looked up and
 * stored on the target. The two claim buttons are both stored and given debounced listeners, while
 * the balance-explain text only gets a listener. All three listeners pass the tapped view to
 * target.onViewClicked, which switches on its id. unbind clears the stored fields and detaches all
 * three listeners, and throws if called twice.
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

public class TreeGameOpenTreasureChestPopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it is what makes a second unbind fail.
   */
  private TreeGameOpenTreasureChestPopWindow target;

  private View viewDoubleGetChest;

  private View viewNormalGetChest;

  /**
   * The explain view is kept only here, not on the target, so unbind can still remove its
   * listener.
   */
  private View viewBalanceExplain;

  @UiThread
  public TreeGameOpenTreasureChestPopWindow_ViewBinding(
      final TreeGameOpenTreasureChestPopWindow target, View source) {
    this.target = target;

    View view;
    target.ivTreasureChest = Utils.findRequiredViewAsType(source, R.id.iv_treasure_chest, "field 'ivTreasureChest'", ImageView.class);
    target.tvCoinCountText = Utils.findRequiredViewAsType(source, R.id.tv_coin_count_text, "field 'tvCoinCountText'", TextView.class);
    // The view is found once and used for both the field and the listener. The description string
    // names both uses in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_double_get_chest, "field 'ivDoubleGetChest' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageView.
    target.ivDoubleGetChest = Utils.castView(view, R.id.iv_double_get_chest, "field 'ivDoubleGetChest'", ImageView.class);
    viewDoubleGetChest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_normal_get_chest, "field 'ivNormalGetChest' and method 'onViewClicked'");
    target.ivNormalGetChest = Utils.castView(view, R.id.iv_normal_get_chest, "field 'ivNormalGetChest'", ImageView.class);
    viewNormalGetChest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed because the target has no field for this view, so any View type works.
    view = Utils.findRequiredView(source, R.id.tv_balance_explain, "method 'onViewClicked'");
    viewBalanceExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGameOpenTreasureChestPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTreasureChest = null;
    target.tvCoinCountText = null;
    target.ivDoubleGetChest = null;
    target.ivNormalGetChest = null;

    // Detaching the listeners drops the anonymous classes' references to the target, which they
    // captured as a final parameter.
    viewDoubleGetChest.setOnClickListener(null);
    viewDoubleGetChest = null;
    viewNormalGetChest.setOnClickListener(null);
    viewNormalGetChest = null;
    viewBalanceExplain.setOnClickListener(null);
    viewBalanceExplain = null;
  }
}
