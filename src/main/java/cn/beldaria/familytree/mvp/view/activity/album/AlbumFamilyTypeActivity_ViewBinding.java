/*
 * Binds AlbumFamilyTypeActivity's views with ButterKnife: the constructor stores the prompt text
 * view in tvRemind and sends clicks on the back, family, parent, trip and custom images to
 * onViewClicked, which picks the album type by view id. unbind clears the field and the five
 * listeners and may be called only once.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class AlbumFamilyTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private AlbumFamilyTypeActivity target;

  /**
   * The five clickable views are kept only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewIvFamily;

  private View viewIvParent;

  private View viewIvTrip;

  private View viewIvCustom;

  /**
   * Every lookup is required, so a missing id or a view of another type fails during binding
   * rather than later in the activity.
   */
  @UiThread
  public AlbumFamilyTypeActivity_ViewBinding(final AlbumFamilyTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Each debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_family, "method 'onViewClicked'");
    viewIvFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_parent, "method 'onViewClicked'");
    viewIvParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trip, "method 'onViewClicked'");
    viewIvTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom, "method 'onViewClicked'");
    viewIvCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFamilyTypeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;

    // Removing the listeners stops the image views from keeping the activity reachable after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFamily.setOnClickListener(null);
    viewIvFamily = null;
    viewIvParent.setOnClickListener(null);
    viewIvParent = null;
    viewIvTrip.setOnClickListener(null);
    viewIvTrip = null;
    viewIvCustom.setOnClickListener(null);
    viewIvCustom = null;
  }
}
