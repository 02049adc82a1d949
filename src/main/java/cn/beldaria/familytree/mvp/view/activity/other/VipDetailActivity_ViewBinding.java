/*
 * Fills VipDetailActivity's rgType field from the rg_type view and sends taps on iv_back to its
 * onClick. unbind clears the field and the listener, and throws if it is called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class VipDetailActivity_ViewBinding implements Unbinder {
  private VipDetailActivity target;

  private View ivBackView;

  @UiThread
  public VipDetailActivity_ViewBinding(final VipDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // iv_back is a click target only, with no activity field. The local ivBackView reference is
    // therefore the only way unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    VipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
