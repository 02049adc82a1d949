/*
 * ButterKnife binding for ExtendWalletIntroducePopWindow. A single lookup of the bubble view
 * supplies both the bv field and its debounced click, which calls onViewClicked to dismiss the
 * popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.bubble.BubbleView;

/**
 * 扩展钱包说明弹出框
 */
public class ExtendWalletIntroducePopWindow_ViewBinding implements Unbinder {
  private ExtendWalletIntroducePopWindow target;

  private View viewBv;

  @UiThread
  public ExtendWalletIntroducePopWindow_ViewBinding(ExtendWalletIntroducePopWindow target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bv, "field 'bv' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view with this id is not a BubbleView, so a
    // layout mismatch surfaces in the popup's constructor.
    target.bv = Utils.castView(view, R.id.bv, "field 'bv'", BubbleView.class);
    viewBv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendWalletIntroducePopWindow target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bv = null;

    viewBv.setOnClickListener(null);
    viewBv = null;
  }
}
