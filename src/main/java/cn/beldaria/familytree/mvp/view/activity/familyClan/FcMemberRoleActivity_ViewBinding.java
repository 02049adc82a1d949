/*
 * Binds FcMemberRoleActivity to its layout. The role list is looked up by id into the activity's
 * field, and the back and confirm views get debounced listeners that both call onViewClicked,
 * which tells them apart by view id. unbind clears the list field and both listeners and then
 * refuses a second call.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FcMemberRoleActivity_ViewBinding implements Unbinder {
  private FcMemberRoleActivity target;

  private View viewIvBack;

  private View viewTvEnsure;

  @UiThread
  public FcMemberRoleActivity_ViewBinding(final FcMemberRoleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no RecyclerView with this id, so a layout change surfaces here
    // rather than as a null field later.
    target.rvRoleList = Utils.findRequiredViewAsType(source, R.id.rv_role_list, "field 'rvRoleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    viewTvEnsure = view;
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
    FcMemberRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoleList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
  }
}
