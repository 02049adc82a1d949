/*
 * Binds InputActDetailActivity's title, input and image-list fields to views in the inflated
 * layout. Clicks on both the back button and the finish button go to the same onViewClicked(View),
 * which tells them apart by view id, and both are wrapped in debouncing listeners. unbind clears
 * the fields and listeners and throws if it is called twice.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class InputActDetailActivity_ViewBinding implements Unbinder {
  private InputActDetailActivity target;

  /**
   * backView and finishView are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View finishView;

  @UiThread
  public InputActDetailActivity_ViewBinding(final InputActDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the activity can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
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
    InputActDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail.
    this.target = null;

    target.tvTitle = null;
    target.etInput = null;
    target.rvImg = null;

    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
