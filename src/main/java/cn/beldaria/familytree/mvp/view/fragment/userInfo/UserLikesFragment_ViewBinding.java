/*
 * Binds five views of the likes fragment by id and routes clicks on tv_open_vip to onViewClicked.
 * Missing views or wrong types throw while the binding is built. unbind nulls the fields, detaches
 * the click listener, and fails if called twice.
 */
package cn.beldaria.familytree.mvp.view.fragment.userInfo;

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

public class UserLikesFragment_ViewBinding implements Unbinder {
  private UserLikesFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View viewOpenVip;

  @UiThread
  public UserLikesFragment_ViewBinding(final UserLikesFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.tvVipTxt = Utils.findRequiredViewAsType(source, R.id.tv_vip_txt, "field 'tvVipTxt'", TextView.class);
    target.rlVipRemid = Utils.findRequiredViewAsType(source, R.id.rl_vip_remind, "field 'rlVipRemid'", RelativeLayout.class);
    // Looked up as a plain View because only its click is needed. The message names the method, so
    // a missing view reports which handler it was for.
    viewOpenVip = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap starts the VIP screen once.
    viewOpenVip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws above rather than touching nulled fields.
    this.target = null;

    target.rv = null;
    target.tvNoData = null;
    target.tvTxt = null;
    target.tvVipTxt = null;
    target.rlVipRemid = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
