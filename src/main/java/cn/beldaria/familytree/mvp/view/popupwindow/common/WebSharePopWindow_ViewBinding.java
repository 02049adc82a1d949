/*
 * Connects a WebSharePopWindow to its layout. The cancel text and the two share texts are each
 * looked up once and used twice: cast into the target's ChangeSizeTextView fields, and given a
 * debouncing listener. The root view gets only a listener. All four listeners call target.onClick,
 * which picks the action by view id. unbind clears the three fields and removes all four
 * listeners, and throws if it runs a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class WebSharePopWindow_ViewBinding implements Unbinder {
  private WebSharePopWindow target;

  private View viewCancel;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewRoot;

  @UiThread
  public WebSharePopWindow_ViewBinding(WebSharePopWindow target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id produces an
    // error that shows what depends on it.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'tvCancel' and method 'onClick'");
    // castView checks the view found above against ChangeSizeTextView instead of looking it up
    // again, so the field and the listener share the same instance.
    target.tvCancel = Utils.castView(view, R.id.cancle_tv, "field 'tvCancel'", ChangeSizeTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'tvShareWx' and method 'onClick'");
    target.tvShareWx = Utils.castView(view, R.id.share_wx_tv, "field 'tvShareWx'", ChangeSizeTextView.class);
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wxxcicler_tv, "field 'tvShareWxCircle' and method 'onClick'");
    target.tvShareWxCircle = Utils.castView(view, R.id.share_wxxcicler_tv, "field 'tvShareWxCircle'", ChangeSizeTextView.class);
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for clicks, with no field. A tap on the background goes to onClick, matches no
    // share case, and dismisses the window.
    view = Utils.findRequiredView(source, R.id.root_rl, "method 'onClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor parameter, so it stays tied to the target until unbind removes
        // it.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSharePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this field first means any later unbind fails at the check above instead of clearing
    // again.
    this.target = null;

    target.tvCancel = null;
    target.tvShareWx = null;
    target.tvShareWxCircle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
