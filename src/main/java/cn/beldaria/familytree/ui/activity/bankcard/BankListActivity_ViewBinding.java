/*
 * ButterKnife view binder for BankListActivity: the constructor finds the recycler view and
 * toolbar in the given root and assigns them to the activity's fields, and unbind clears them
 * again.
 */
package cn.beldaria.familytree.ui.activity.bankcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout lacks this id or the view
    // has another type.
    target.recyBanklist = Utils.findRequiredViewAsType(source, R.id.recy_banklist, "field 'recyBanklist'", RecyclerView.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    // A second unbind call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyBanklist = null;
    target.toolbar2 = null;
  }
}
