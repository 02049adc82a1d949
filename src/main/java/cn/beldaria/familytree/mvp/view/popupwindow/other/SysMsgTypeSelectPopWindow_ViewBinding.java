/*
 * Connects a SysMsgTypeSelectPopWindow to views found under a source view. The constructor assigns
 * the required RecyclerView and CardView to the target's fields and puts a debouncing click
 * listener on the root layout that forwards to target.onViewClicked. unbind undoes this and may
 * run only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SysMsgTypeSelectPopWindow_ViewBinding implements Unbinder {
  private SysMsgTypeSelectPopWindow target;

  /**
   * Kept apart from the target so that unbind can still detach the root view's click listener.
   */
  private View viewRoot;

  @UiThread
  public SysMsgTypeSelectPopWindow_ViewBinding(final SysMsgTypeSelectPopWindow target, View source) {
    this.target = target;

    View view;
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'rvTypes'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgTypeSelectPopWindow target = this.target;
    // target was nulled by the first unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypes = null;
    target.cardView = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
