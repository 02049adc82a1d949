/*
 * Binds the five views of BigFamilyClanNameNewsFragment's card layout into its fields and clears
 * them again on unbind. No click listeners are set here, because the fragment attaches its own
 * listener to the root view in onCreateView.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.RoundImageView;

public class BigFamilyClanNameNewsFragment_ViewBinding implements Unbinder {
  private BigFamilyClanNameNewsFragment target;

  /**
   * Must run on the main thread. Each lookup throws if the id is missing or the view has a
   * different type, so iv_img must be a RoundImageView or a subclass of it.
   */
  @UiThread
  public BigFamilyClanNameNewsFragment_ViewBinding(BigFamilyClanNameNewsFragment target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigFamilyClanNameNewsFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields, ivHot included, is what makes the fragment's updateView return early
    // once the view is destroyed.
    target.ivImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvRead = null;
    target.ivHot = null;
  }
}
