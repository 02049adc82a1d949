/*
 * Connects GuideZpPopWindow's guide button to its onClick through a debounced listener, and throws
 * if the layout lacks the button; unbind detaches the listener once and throws on a second call.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GuideZpPopWindow_ViewBinding implements Unbinder {
  private GuideZpPopWindow target;

  private View guideBtnView;

  @UiThread
  public GuideZpPopWindow_ViewBinding(final GuideZpPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide_btn, "method 'onClick'");
    guideBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind stop at the check above.
    target = null;

    guideBtnView.setOnClickListener(null);
    guideBtnView = null;
  }
}
