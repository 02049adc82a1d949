/*
 * Binds the text view of TreeGameEarningExplainPopWindow and routes clicks on it and on the close
 * button to onViewClicked. unbind reverses both and may run only once. Each lookup throws if its
 * id is missing from the layout.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class TreeGameEarningExplainPopWindow_ViewBinding implements Unbinder {
  private TreeGameEarningExplainPopWindow target;

  /**
   * Kept so unbind can remove the two click listeners; the close button has no field in the pop-up
   * itself.
   */
  private View tvContentView;
  private View closeIvView;

  @UiThread
  public TreeGameEarningExplainPopWindow_ViewBinding(final TreeGameEarningExplainPopWindow target,
      View source) {
    this.target = target;

    View view;
    // The text view is looked up once, cast into the pop-up's field and then given a debouncing
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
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
    TreeGameEarningExplainPopWindow target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
