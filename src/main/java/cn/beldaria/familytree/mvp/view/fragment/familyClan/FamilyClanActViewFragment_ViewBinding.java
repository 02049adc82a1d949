/*
 * Copies the fragment's views from an inflated layout into its bound fields and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type. unbind nulls
 * the same five fields and the stored target, so each binding can be cleared only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.familyClan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyClanActViewFragment_ViewBinding implements Unbinder {
  private FamilyClanActViewFragment target;

  @UiThread
  public FamilyClanActViewFragment_ViewBinding(FamilyClanActViewFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all five ids with matching view types.
    target.ivActImg = Utils.findRequiredViewAsType(source, R.id.iv_act_img, "field 'ivActImg'", ImageView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tvActName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.llApplyUserAvatar = Utils.findRequiredViewAsType(source, R.id.ll_apply_user_avatar, "field 'llApplyUserAvatar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanActViewFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActImg = null;
    target.tvActName = null;
    target.tvEndTime = null;
    target.tvApply = null;
    target.llApplyUserAvatar = null;
  }
}
