/*
 * Binds every view field of the earnings popup by id from its inflated layout. It also wires the
 * close, explain and acquire views to the popup's onViewClicked. unbind nulls all those fields and
 * detaches the three click listeners.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TreeGameEarningsPopWindow_ViewBinding implements Unbinder {
  private TreeGameEarningsPopWindow target;

  private View closeIvView;

  private View explainIvView;

  private View ivAcquireView;

  @UiThread
  public TreeGameEarningsPopWindow_ViewBinding(final TreeGameEarningsPopWindow target,
      View source) {
    this.target = target;

    // A temporary holder for the three clickable views. Each one is found as a plain View so the
    // listener can be set, then cast into its typed field.
    View view;
    target.rbGoldCoin = Utils.findRequiredViewAsType(source, R.id.rb_gold_coin, "field 'rbGoldCoin'", RadioButton.class);
    target.rbCarsh = Utils.findRequiredViewAsType(source, R.id.rb_carsh, "field 'rbCarsh'", RadioButton.class);
    target.rgEarningsType = Utils.findRequiredViewAsType(source, R.id.rg_earnings_type, "field 'rgEarningsType'", RadioGroup.class);
    target.dtHihtIv = Utils.findRequiredViewAsType(source, R.id.dt_hiht_iv, "field 'dtHihtIv'", ImageView.class);
    target.tvEarningsExplain = Utils.findRequiredViewAsType(source, R.id.tv_earnings_explain, "field 'tvEarningsExplain'", TextView.class);
    target.vCutLine = Utils.findRequiredView(source, R.id.v_cut_line, "field 'vCutLine'");
    target.tvAllEarnings = Utils.findRequiredViewAsType(source, R.id.tv_all_earnings, "field 'tvAllEarnings'", TextView.class);
    target.vCutLineToday = Utils.findRequiredView(source, R.id.v_cut_line_today, "field 'vCutLineToday'");
    target.rlEaringsBg = Utils.findRequiredViewAsType(source, R.id.rl_earings_bg, "field 'rlEaringsBg'", RelativeLayout.class);
    target.lvEarnings = Utils.findRequiredViewAsType(source, R.id.lv_earnings, "field 'lvEarnings'", ListView.class);
    target.historyRefresh = Utils.findRequiredViewAsType(source, R.id.history_refresh, "field 'historyRefresh'", SmartRefreshLayout.class);
    target.gameDtHihtTv = Utils.findRequiredViewAsType(source, R.id.game_dt_hiht_tv, "field 'gameDtHihtTv'", TextView.class);
    target.gameDtAddmemberIv = Utils.findRequiredViewAsType(source, R.id.game_dt_addmember_iv, "field 'gameDtAddmemberIv'", ImageView.class);
    target.gameDtAddmemberIv2 = Utils.findRequiredViewAsType(source, R.id.game_dt_addmember_iv2, "field 'gameDtAddmemberIv2'", ImageView.class);
    target.rlEarnings = Utils.findRequiredViewAsType(source, R.id.rl_earnings, "field 'rlEarnings'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // Each clickable view is kept in its own field so unbind can remove its listener after the
    // target is released.
    closeIvView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been processed, which stops a double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.explain_iv, "field 'explainIv' and method 'onViewClicked'");
    target.explainIv = Utils.castView(view, R.id.explain_iv, "field 'explainIv'", ImageView.class);
    explainIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAllEarningsText = Utils.findRequiredViewAsType(source, R.id.tv_all_earnings_text, "field 'tvAllEarningsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_acquire, "field 'ivAcquire' and method 'onViewClicked'");
    target.ivAcquire = Utils.castView(view, R.id.iv_acquire, "field 'ivAcquire'", ImageView.class);
    ivAcquireView = view;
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
    TreeGameEarningsPopWindow target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbGoldCoin = null;
    target.rbCarsh = null;
    target.rgEarningsType = null;
    target.dtHihtIv = null;
    target.tvEarningsExplain = null;
    target.vCutLine = null;
    target.tvAllEarnings = null;
    target.vCutLineToday = null;
    target.rlEaringsBg = null;
    target.lvEarnings = null;
    target.historyRefresh = null;
    target.gameDtHihtTv = null;
    target.gameDtAddmemberIv = null;
    target.gameDtAddmemberIv2 = null;
    target.rlEarnings = null;
    target.closeIv = null;
    target.explainIv = null;
    target.tvAllEarningsText = null;
    target.ivAcquire = null;

    // The listeners hold the target, so they are detached here. The view references are dropped
    // after that.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    explainIvView.setOnClickListener(null);
    explainIvView = null;
    ivAcquireView.setOnClickListener(null);
    ivAcquireView = null;
  }
}
