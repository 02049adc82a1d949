/*
 * Connects the views of a SysMsgActivity layout to that activity's fields, and sends taps on the
 * back, sign and select-type views to its onClick. The constructor looks up each id under the
 * given source view and casts it to the field's type. unbind later nulls those same fields and
 * removes the three click listeners. So the constructor must run first, and unbind may run at most
 * once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, and a second unbind call is detected by
   * finding it already null.
   */
  private SysMsgActivity target;

  /**
   * Kept apart from the activity's ivBack field, so unbind can still reach the view to remove its
   * listener after that field has been nulled.
   */
  private View ivBackView;

  /**
   * Same role as ivBackView, for the tv_sign view.
   */
  private View tvSignView;

  /**
   * Same role as ivBackView, for the iv_select_type view.
   */
  private View ivSelectTypeView;

  @UiThread
  public SysMsgActivity_ViewBinding(final SysMsgActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception whose message carries the quoted description when the
    // id is absent or the view is the wrong type. A layout that lacks any of these ids therefore
    // cannot be bound.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.tvVisiCount = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tvVisiCount'", TextView.class);
    target.tvVisiCountToday = Utils.findRequiredViewAsType(source, R.id.tv_visit_count_today, "field 'tvVisiCountToday'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Each view that is both a field and a click target is found once as a plain View. It is cast
    // for the field, then kept here so its listener can be attached and later removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes the clicked view through. Because of that, the single onClick
    // shared by back, sign and select-type can branch on which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_type, "field 'ivSelectType' and method 'onClick'");
    target.ivSelectType = Utils.castView(view, R.id.iv_select_type, "field 'ivSelectType'", ImageView.class);
    ivSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMainFunction = Utils.findRequiredViewAsType(source, R.id.rl_main_function, "field 'rlMainFunction'", RelativeLayout.class);
    target.rbAllMsg = Utils.findRequiredViewAsType(source, R.id.rb_all_msg, "field 'rbAllMsg'", RadioButton.class);
    target.rlAvatars = Utils.findRequiredViewAsType(source, R.id.rl_avatars, "field 'rlAvatars'", RelativeLayout.class);
    target.tvDynamicRemind = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_remind, "field 'tvDynamicRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgActivity target = this.target;
    // A repeated call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so later calls hit the check above.
    this.target = null;

    target.rgType = null;
    target.tvVisiCount = null;
    target.tvVisiCountToday = null;
    target.rvMsg = null;
    target.refreshLayout = null;
    target.appbarLayout = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.tvSign = null;
    target.tvTitle = null;
    target.ivSelectType = null;
    target.rlMainFunction = null;
    target.rbAllMsg = null;
    target.rlAvatars = null;
    target.tvDynamicRemind = null;

    // Listeners are removed through the kept view references, because the target's matching fields
    // were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivSelectTypeView.setOnClickListener(null);
    ivSelectTypeView = null;
  }
}
