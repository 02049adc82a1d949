/*
 * ButterKnife binding for InterestPointPopWindow: the constructor fills the title and both
 * RecyclerView fields from the inflated source. It hooks iv_cancel, tv_start and tv_add_tag to the
 * shared onViewClicked through debounced listeners. unbind reverses all of this and may be called
 * only once.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class InterestPointPopWindow_ViewBinding implements Unbinder {
  private InterestPointPopWindow target;

  private View cancelView;

  private View startView;

  private View addTagView;

  @UiThread
  public InterestPointPopWindow_ViewBinding(InterestPointPopWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all of them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMainInterest = Utils.findRequiredViewAsType(source, R.id.rv_main_interest, "field 'rvMainInterest'", RecyclerView.class);
    target.rvCustomInterest = Utils.findRequiredViewAsType(source, R.id.rv_custom_interest, "field 'rvCustomInterest'", RecyclerView.class);
    // The three clickable views have no window fields; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "method 'onViewClicked'");
    addTagView = view;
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
    InterestPointPopWindow target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMainInterest = null;
    target.rvCustomInterest = null;

    // After this, clicks no longer reach the window, whose view fields are now null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    startView.setOnClickListener(null);
    startView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
  }
}
