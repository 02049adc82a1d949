/*
 * Connects a GuideFcDetailPopWindow to its inflated views. guide_manage_iv and guide_pub_iv become
 * the two step images, and guide_btn and guide_btn2 become the two step buttons. Each button is
 * also wired to forward clicks to the window's onClick. Only the two buttons are kept here, since
 * they alone carry listeners that unbind must detach.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GuideFcDetailPopWindow_ViewBinding implements Unbinder {
  private GuideFcDetailPopWindow target;

  private View btn1View;

  private View btn2View;

  @UiThread
  public GuideFcDetailPopWindow_ViewBinding(final GuideFcDetailPopWindow target, View source) {
    this.target = target;

    View view;
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.guide_manage_iv, "field 'mIv1'", ImageView.class);
    // This button is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = Utils.castView(view, R.id.guide_btn, "field 'mBtn1'", Button.class);
    btn1View = view;
    // The debouncing listener drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.guide_pub_iv, "field 'mIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_btn2, "field 'mBtn12' and method 'onClick'");
    target.mBtn12 = Utils.castView(view, R.id.guide_btn2, "field 'mBtn12'", Button.class);
    btn2View = view;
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
    GuideFcDetailPopWindow target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mBtn1 = null;
    target.mIv2 = null;
    target.mBtn12 = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
