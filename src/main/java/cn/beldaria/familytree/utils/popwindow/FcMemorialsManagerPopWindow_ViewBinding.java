/*
 * Connects FcMemorialsManagerPopWindow to its layout for ButterKnife. The bind label becomes the
 * mBindTv field, and the bind label, the root layout and the unbind label each send debounced
 * clicks to the window's onClick. The lookups throw if a view is missing. unbind works once,
 * clearing the field and detaching all three listeners; a second call throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcMemorialsManagerPopWindow_ViewBinding implements Unbinder {
  private FcMemorialsManagerPopWindow target;

  private View bindTvView;
  private View rootView;
  private View unbindView;

  @UiThread
  public FcMemorialsManagerPopWindow_ViewBinding(final FcMemorialsManagerPopWindow target,
      View source) {
    this.target = target;

    View view;
    // The bind label is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.pop_memorials_bind_tv, "field 'mBindTv' and method 'onClick'");
    target.mBindTv = Utils.castView(view, R.id.pop_memorials_bind_tv, "field 'mBindTv'", TextView.class);
    bindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_fcmanager_root_rl, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_memorials_unbind_tv, "method 'onClick'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FcMemorialsManagerPopWindow target = this.target;
    // target is cleared before the views are, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindTv = null;

    bindTvView.setOnClickListener(null);
    bindTvView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
  }
}
