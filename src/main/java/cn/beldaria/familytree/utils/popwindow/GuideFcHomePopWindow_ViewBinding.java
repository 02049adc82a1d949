/*
 * Connects a GuideFcHomePopWindow to its inflated views. guide_create_iv and guide_search_iv
 * become the two step images, and guide_btn becomes the one button, with a listener that forwards
 * clicks to the window's onClick. Only the button is kept here, since unbind must detach its
 * listener.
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

public class GuideFcHomePopWindow_ViewBinding implements Unbinder {
  private GuideFcHomePopWindow target;

  private View btnView;

  @UiThread
  public GuideFcHomePopWindow_ViewBinding(final GuideFcHomePopWindow target, View source) {
    this.target = target;

    View view;
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.guide_create_iv, "field 'mIv1'", ImageView.class);
    // The button is both a field and the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = Utils.castView(view, R.id.guide_btn, "field 'mBtn1'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.guide_search_iv, "field 'mIv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFcHomePopWindow target = this.target;
    // The binding may be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mBtn1 = null;
    target.mIv2 = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
