/*
 * Connects DefaultFamilyBookActivity's annotated fields and click method to its layout. The
 * constructor finds each required view in source, casts it into the matching field, and sends
 * clicks on ll_left and ll_right to target.onClick through debouncing listeners. unbind reverses
 * this: it clears the fields and listeners and drops the target reference, and it refuses to run
 * twice.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DefaultFamilyBookActivity_ViewBinding implements Unbinder {
  private DefaultFamilyBookActivity target;

  /**
   * Held so unbind can remove the click listeners it attached.
   */
  private View leftView;
  private View rightView;

  @UiThread
  public DefaultFamilyBookActivity_ViewBinding(final DefaultFamilyBookActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'leftLine' and method 'onClick'");
    target.leftLine = Utils.castView(view, R.id.ll_left, "field 'leftLine'", LinearLayout.class);
    leftView = view;
    // A debouncing listener, so a quick repeat tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onClick'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFamilyBookActivity target = this.target;
    // A null target means unbind has already run; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.leftLine = null;
    target.iv_right = null;
    target.ll_right = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
