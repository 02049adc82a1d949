/*
 * Connects AllBadgeActivity's ten view fields and its back button to the views in a given layout,
 * and clears them on unbind. Each field is looked up by id with a required-type check. Only the
 * back button gets a debounced listener, which calls the no-argument onViewClicked.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class AllBadgeActivity_ViewBinding implements Unbinder {
  private AllBadgeActivity target;

  private View backView;

  @UiThread
  public AllBadgeActivity_ViewBinding(final AllBadgeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message, so the layout must keep all ten ids.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tvBadgeCount'", TextView.class);
    target.tvGotBadge = Utils.findRequiredViewAsType(source, R.id.tv_got_badge, "field 'tvGotBadge'", TextView.class);
    target.rvGotBadge = Utils.findRequiredViewAsType(source, R.id.rv_got_badge, "field 'rvGotBadge'", RecyclerView.class);
    target.tvUnGotBadge = Utils.findRequiredViewAsType(source, R.id.tv_un_got_badge, "field 'tvUnGotBadge'", TextView.class);
    target.rvUnGotBadge = Utils.findRequiredViewAsType(source, R.id.rv_un_got_badge, "field 'rvUnGotBadge'", RecyclerView.class);
    target.nsvActDetail = Utils.findRequiredViewAsType(source, R.id.nsv_act_detail, "field 'nsvActDetail'", NestedScrollView.class);
    target.llActHeader = Utils.findRequiredViewAsType(source, R.id.ll_act_header, "field 'llActHeader'", RelativeLayout.class);
    target.cvUnGot = Utils.findRequiredViewAsType(source, R.id.cv_un_got, "field 'cvUnGot'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the same view.
    backView = view;
    // The debouncing listener turns rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBadgeActivity target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding these views after unbinding.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvBadgeCount = null;
    target.tvGotBadge = null;
    target.rvGotBadge = null;
    target.tvUnGotBadge = null;
    target.rvUnGotBadge = null;
    target.nsvActDetail = null;
    target.llActHeader = null;
    target.cvUnGot = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
