/*
 * Connects a SpreadFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment, and wires four clickable views
 * so a click goes to the fragment's onClick. unbind undoes this by nulling the fragment's view
 * fields and removing those click listeners, and it can run only once per binding.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpreadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SpreadFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewTvPx;

  private View viewBtInvate;

  private View viewBtAmount;

  private View viewBtSpread;

  @UiThread
  public SpreadFragment_ViewBinding(final SpreadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.invationRecy = Utils.findRequiredViewAsType(source, R.id.invation_recy, "field 'invationRecy'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_px, "field 'tvPx' and method 'onClick'");
    target.tvPx = Utils.castView(view, R.id.tv_px, "field 'tvPx'", TextView.class);
    viewTvPx = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main thread
    // after the current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivIndentfy = Utils.findRequiredViewAsType(source, R.id.iv_indentfy, "field 'ivIndentfy'", ImageView.class);
    target.btAddfriend = Utils.findRequiredViewAsType(source, R.id.bt_addfriend, "field 'btAddfriend'", TextView.class);
    // The tv_create_name view is stored in the field tvTime.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvTime'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivDai = Utils.findRequiredViewAsType(source, R.id.iv_dai, "field 'ivDai'", ImageView.class);
    target.ivFu = Utils.findRequiredViewAsType(source, R.id.iv_fu, "field 'ivFu'", ImageView.class);
    target.recommRecy = Utils.findRequiredViewAsType(source, R.id.recomm_recy, "field 'recommRecy'", ConstraintLayout.class);
    target.conBlankview = Utils.findRequiredViewAsType(source, R.id.con_blankview, "field 'conBlankview'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_invate, "field 'btInvate' and method 'onClick'");
    target.btInvate = Utils.castView(view, R.id.bt_invate, "field 'btInvate'", Button.class);
    viewBtInvate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_amount, "field 'mAmountTv' and method 'onClick'");
    target.mAmountTv = Utils.castView(view, R.id.bt_amount, "field 'mAmountTv'", TextView.class);
    viewBtAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // bt_spread has a click handler but no field, so only its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_spread, "method 'onClick'");
    viewBtSpread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadFragment target = this.target;
    // A second unbind on the same binding throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.invationRecy = null;
    target.tvAmount = null;
    target.tvBalance = null;
    target.tvNum = null;
    target.mRefreshLayout = null;
    target.tvPx = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPlace = null;
    target.ivVip = null;
    target.ivIndentfy = null;
    target.btAddfriend = null;
    target.tvTime = null;
    target.ivSex = null;
    target.ivDai = null;
    target.ivFu = null;
    target.recommRecy = null;
    target.conBlankview = null;
    target.btInvate = null;
    target.tvTuijian = null;
    target.mAmountTv = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    viewTvPx.setOnClickListener(null);
    viewTvPx = null;
    viewBtInvate.setOnClickListener(null);
    viewBtInvate = null;
    viewBtAmount.setOnClickListener(null);
    viewBtAmount = null;
    viewBtSpread.setOnClickListener(null);
    viewBtSpread = null;
  }
}
