/*
 * Connects the fragment's iv_img view to its ivImg field and routes debounced taps on it to
 * onViewClicked. unbind undoes both and may run only once.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.RoundImageView;

public class HomeBannerFragment_ViewBinding implements Unbinder {
  private HomeBannerFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target reference is dropped.
   */
  private View view;

  @UiThread
  public HomeBannerFragment_ViewBinding(final HomeBannerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", RoundImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerFragment target = this.target;
    // A second unbind throws here rather than touching the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    view.setOnClickListener(null);
    view = null;
  }
}
