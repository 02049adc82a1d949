/*
 * Binds DefaultZupuWebViewActivity's title, right-side and left-button views from a source view.
 * Clicks on the left button are routed to the activity's onClick through a debouncing listener.
 * unbind clears every bound field and the listener, and a second call throws.
 */
package cn.beldaria.familytree.view.defaultwebview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DefaultZupuWebViewActivity_ViewBinding implements Unbinder {
  private DefaultZupuWebViewActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View leftLineView;

  @UiThread
  public DefaultZupuWebViewActivity_ViewBinding(final DefaultZupuWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'rightLine'", LinearLayout.class);
    // The left button is looked up once and serves both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'leftLine' and method 'onClick'");
    target.leftLine = Utils.castView(view, R.id.ll_left, "field 'leftLine'", LinearLayout.class);
    leftLineView = view;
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
    DefaultZupuWebViewActivity target = this.target;
    // A cleared target marks the bindings as already released, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tv_right = null;
    target.iv_right = null;
    target.rightLine = null;
    target.leftLine = null;

    leftLineView.setOnClickListener(null);
    leftLineView = null;
  }
}
