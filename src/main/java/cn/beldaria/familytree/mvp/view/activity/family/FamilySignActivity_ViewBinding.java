/*
 * Wires a FamilySignActivity to its layout. The constructor looks up each required view by id and
 * stores the text views, the reward list and the root layout into the activity's fields. Clicks on
 * the back, share, share-text and exchange views all go to the activity's single onViewClicked
 * handler. Those four clickable views are also kept here so unbind can detach their listeners
 * later. unbind may be called only once after construction; it nulls the activity fields and
 * listeners so the activity no longer holds these views.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilySignActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private FamilySignActivity target;

  private View ivBack;

  private View ivShare;

  private View tvShare;

  private View tvExchange;

  @UiThread
  public FamilySignActivity_ViewBinding(final FamilySignActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each lookup is copied into its own field before its
    // listener is attached.
    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so a layout change that drops one of these ids breaks construction.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvGregorian = Utils.findRequiredViewAsType(source, R.id.tv_gregorian, "field 'tvGregorian'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvSignReward = Utils.findRequiredViewAsType(source, R.id.rv_sign_reward, "field 'rvSignReward'", RecyclerView.class);
    target.tvSignDay1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_1, "field 'tvSignDay1'", TextView.class);
    target.tvSignDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_2, "field 'tvSignDay2'", TextView.class);
    target.tvSignDay3 = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_3, "field 'tvSignDay3'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener ignores a click that arrives right after another, then hands the
    // clicked view to the activity, which tells the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilySignActivity target = this.target;
    // Guards against a second call, since after the first one target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvLunar = null;
    target.tvGregorian = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rvSignReward = null;
    target.tvSignDay1 = null;
    target.tvSignDay2 = null;
    target.tvSignDay3 = null;
    target.llRoot = null;

    // Listeners are removed as well as references dropped, so the anonymous listeners, which
    // capture the activity, cannot keep it reachable through the views.
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    tvShare.setOnClickListener(null);
    tvShare = null;
    tvExchange.setOnClickListener(null);
    tvExchange = null;
  }
}
