/*
 * Binds SxyActivity's title, list and refresh-layout fields to a view tree, failing if a required
 * view is missing or has the wrong type. It routes debounced taps on the toolbar back view to
 * target.onCLick, and keeps that view so unbind can remove its listener.
 */
package cn.beldaria.familytree.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SxyActivity_ViewBinding implements Unbinder {
  private SxyActivity target;

  private View backView;

  @UiThread
  public SxyActivity_ViewBinding(final SxyActivity target, View source) {
    this.target = target;

    View view;
    target.nNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'nNameTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_view, "method 'onCLick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SxyActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nNameTv = null;
    target.mRv = null;
    target.refreshLayout = null;

    // Removes the listener so the back view no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
