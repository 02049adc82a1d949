/*
 * Connects TreeGameMyTreasureChestPopWindow to its layout. The constructor copies the five count
 * and earnings text views into the target's fields. It gives the four button views debounced click
 * listeners that all forward to the target's onViewClicked, which tells them apart by id. Those
 * four views have no fields on the target, so they are kept here for unbind, which clears the
 * fields and listeners exactly once.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameMyTreasureChestPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a later call finds null and throws.
   */
  private TreeGameMyTreasureChestPopWindow target;

  private View openBronzeChestView;

  private View openSliverChestView;

  private View openGodChestView;

  private View checkDetailsView;

  @UiThread
  public TreeGameMyTreasureChestPopWindow_ViewBinding(
      final TreeGameMyTreasureChestPopWindow target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id, so all nine ids must
    // exist in the inflated layout.
    target.tvBronzeChestCount = Utils.findRequiredViewAsType(source, R.id.tv_bronze_chest_count, "field 'tvBronzeChestCount'", TextView.class);
    target.tvSliverChestCount = Utils.findRequiredViewAsType(source, R.id.tv_sliver_chest_count, "field 'tvSliverChestCount'", TextView.class);
    target.tvGoldChestCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_chest_count, "field 'tvGoldChestCount'", TextView.class);
    target.tvAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_all_earnings, "field 'tvAllEarnings'", TextView.class);
    target.tvTodayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_today_earnings, "field 'tvTodayEarnings'", TextView.class);
    // This view and the next three are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.iv_open_bronze_chest, "method 'onViewClicked'");
    openBronzeChestView = view;
    // Debouncing drops repeated taps in quick succession, which limits how often onViewClicked
    // runs for one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_sliver_chest, "method 'onViewClicked'");
    openSliverChestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_god_chest, "method 'onViewClicked'");
    openGodChestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_details, "method 'onViewClicked'");
    checkDetailsView = view;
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
    TreeGameMyTreasureChestPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBronzeChestCount = null;
    target.tvSliverChestCount = null;
    target.tvGoldChestCount = null;
    target.tvAllEarnings = null;
    target.tvTodayEarnings = null;

    // Detaching the listeners keeps the released views from calling back into the released target.
    openBronzeChestView.setOnClickListener(null);
    openBronzeChestView = null;
    openSliverChestView.setOnClickListener(null);
    openSliverChestView = null;
    openGodChestView.setOnClickListener(null);
    openGodChestView = null;
    checkDetailsView.setOnClickListener(null);
    checkDetailsView = null;
  }
}
