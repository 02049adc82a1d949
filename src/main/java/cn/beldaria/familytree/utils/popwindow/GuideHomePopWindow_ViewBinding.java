/*
 * Connects a GuideHomePopWindow to its inflated views. For each of three guide steps it stores an
 * image and a button in the window's fields, and gives each button a listener that forwards clicks
 * to the window's onClick. The three buttons are also kept here so unbind can detach their
 * listeners. unbind runs once and then nulls every bound field.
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

public class GuideHomePopWindow_ViewBinding implements Unbinder {
  private GuideHomePopWindow target;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  @UiThread
  public GuideHomePopWindow_ViewBinding(final GuideHomePopWindow target, View source) {
    this.target = target;

    View view;
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.guide_zp_iv, "field 'mIv1'", ImageView.class);
    // Each button is found once and cast, because it is both a field and a click source. A missing
    // id or a wrong type throws with the description text.
    view = Utils.findRequiredView(source, R.id.guide_zp_btn, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = Utils.castView(view, R.id.guide_zp_btn, "field 'mBtn1'", Button.class);
    btn1View = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.guide_jb_iv, "field 'mIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_jb_btn, "field 'mBtn2' and method 'onClick'");
    target.mBtn2 = Utils.castView(view, R.id.guide_jb_btn, "field 'mBtn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.guide_search_iv, "field 'mIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.guide_search_btn, "field 'mBtn3' and method 'onClick'");
    target.mBtn3 = Utils.castView(view, R.id.guide_search_btn, "field 'mBtn3'", Button.class);
    btn3View = view;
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
    GuideHomePopWindow target = this.target;
    // A null target marks a cleared binding, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv1 = null;
    target.mBtn1 = null;
    target.mIv2 = null;
    target.mBtn2 = null;
    target.mIv3 = null;
    target.mBtn3 = null;

    // Listeners are detached before the view references are dropped, since each one captures
    // target.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
  }
}
