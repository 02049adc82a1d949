/*
 * Connects FilterDialog to its inflated layout: the constructor finds each view by id, stores it
 * in the dialog's fields and attaches click listeners that forward to FilterDialog.onClick. The
 * title and seek bar get only fields, the select and cancel views get only listeners, and the
 * three sex buttons get both. unbind undoes all of this once: it nulls the dialog's fields,
 * removes the listeners, and throws IllegalStateException if called a second time.
 */
package cn.beldaria.familytree.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.DrawableCenterTextView;
import cn.beldaria.familytree.view.SeekBarPressure;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  /**
   * Kept so unbind can remove the listener from the same view instance.
   */
  private View viewTvAll;

  private View viewTvMen;

  private View viewTvWomen;

  private View viewBtSelect;

  private View viewIvCancer;

  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so the layout and the field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarPressure.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // The debounced listener ignores a click that arrives while an earlier click is still being
    // handled on the main thread, so a fast double tap is delivered as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_men, "field 'tvMen' and method 'onClick'");
    target.tvMen = Utils.castView(view, R.id.tv_men, "field 'tvMen'", DrawableCenterTextView.class);
    viewTvMen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onClick'");
    target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", DrawableCenterTextView.class);
    viewTvWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Select and cancel are bound for clicks only; the dialog has no fields for them.
    view = Utils.findRequiredView(source, R.id.bt_select, "method 'onClick'");
    viewBtSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancer, "method 'onClick'");
    viewIvCancer = view;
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
    FilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails the check above instead of touching
    // views that were already released.
    this.target = null;

    target.tvTitle = null;
    target.seekBar = null;
    target.tvAll = null;
    target.tvMen = null;
    target.tvWomen = null;

    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvMen.setOnClickListener(null);
    viewTvMen = null;
    viewTvWomen.setOnClickListener(null);
    viewTvWomen = null;
    viewBtSelect.setOnClickListener(null);
    viewBtSelect = null;
    viewIvCancer.setOnClickListener(null);
    viewIvCancer = null;
  }
}
