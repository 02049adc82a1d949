/*
 * Binds the activity's title text, back-arrow layout and TurbolinksView from the inflated layout.
 * Clicks on the back arrow go to the activity's onClick through a debouncing listener, and unbind
 * reverses all of this and may run only once.
 */
package cn.beldaria.familytree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.defaultturbolinks.TurbolinksView;

public class DefaultTurbolinkWebviewActivity_ViewBinding implements Unbinder {
  private DefaultTurbolinkWebviewActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131297519;

  @UiThread
  public DefaultTurbolinkWebviewActivity_ViewBinding(final DefaultTurbolinkWebviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    // Fetched once as a plain View because it serves both as the leftLine field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'leftLine' and method 'onClick'");
    target.leftLine = Utils.castView(view, R.id.ll_left, "field 'leftLine'", LinearLayout.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.turbolinksView = Utils.findRequiredViewAsType(source, R.id.default_turbolinkviews, "field 'turbolinksView'", TurbolinksView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultTurbolinkWebviewActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.leftLine = null;
    target.turbolinksView = null;

    view2131297519.setOnClickListener(null);
    view2131297519 = null;
  }
}
