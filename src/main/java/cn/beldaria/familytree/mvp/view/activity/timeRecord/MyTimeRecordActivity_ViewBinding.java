/*
 * Binds each annotated view field of MyTimeRecordActivity to the layout view with the matching id.
 * It routes clicks on the back and publish icons to onViewClicked through debounced listeners.
 * unbind reverses all of it and may run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.timeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTimeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MyTimeRecordActivity target;

  /**
   * The clickable back and publish views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View ivPubView;

  @UiThread
  public MyTimeRecordActivity_ViewBinding(final MyTimeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvTimeRecord = Utils.findRequiredViewAsType(source, R.id.rv_time_record, "field 'rvTimeRecord'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Both icons are found, cast, stored and given a listener; both call the same onViewClicked,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pub, "field 'ivPub' and method 'onViewClicked'");
    target.ivPub = Utils.castView(view, R.id.iv_pub, "field 'ivPub'", ImageView.class);
    ivPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimeRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_time_record_time, "field 'tvTimeRecordTime'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTimeRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivAvatar = null;
    target.ivAuth = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvOtherInfo = null;
    target.appbar = null;
    target.rvTimeRecord = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.ivPub = null;
    target.tvTimeRecordTime = null;
    target.refreshlayout = null;

    // Detaching the listeners stops the views from holding a reference back to the activity after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPubView.setOnClickListener(null);
    ivPubView = null;
  }
}
