/*
 * Wires SplashAdActivity's two views. The constructor looks up the image and the skip label in the
 * source view, assigns them to the activity's fields and sends clicks on both to onViewClicked.
 * unbind reverses this and can run only once.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  private View ivIconView;

  private View tvJumpView;

  @UiThread
  public SplashAdActivity_ViewBinding(final SplashAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, and
    // castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_icon, "field 'ivImg'", ImageView.class);
    ivIconView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers a single navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    // target was set to null by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvJump = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
