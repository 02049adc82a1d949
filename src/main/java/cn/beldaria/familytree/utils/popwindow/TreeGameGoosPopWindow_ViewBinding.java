/*
 * Wires TreeGameGoosPopWindow to its layout. It finds the six bound views by id and fills the
 * target's fields. It routes taps on the use and close buttons through debounced listeners to the
 * target's onClick. unbind reverses this once, clearing fields and listeners; a second call
 * throws.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameGoosPopWindow_ViewBinding implements Unbinder {
  private TreeGameGoosPopWindow target;

  private View useView;

  private View closeView;

  @UiThread
  public TreeGameGoosPopWindow_ViewBinding(final TreeGameGoosPopWindow target, View source) {
    this.target = target;

    View view;
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.use_iv, "field 'mUseIv' and method 'onClick'");
    target.mUseIv = Utils.castView(view, R.id.use_iv, "field 'mUseIv'", ImageView.class);
    useView = view;
    // Debouncing drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The get image is bound only as a field and gets no click listener.
    target.mGetIv = Utils.findRequiredViewAsType(source, R.id.get_iv, "field 'mGetIv'", ImageView.class);
    // close_iv has no field on the target, so only this class keeps the view, which lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeView = view;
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
    TreeGameGoosPopWindow target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mNameTv = null;
    target.mDesTv = null;
    target.mIv = null;
    target.mUseIv = null;
    target.mGetIv = null;

    // Detaching the listeners stops later taps on these views from reaching onClick.
    useView.setOnClickListener(null);
    useView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
