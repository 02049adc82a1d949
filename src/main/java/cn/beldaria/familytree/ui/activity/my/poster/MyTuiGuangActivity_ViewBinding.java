/*
 * Binds MyTuiGuangActivity's list, toolbar, title text and back icon from the activity layout, and
 * clears them on unbind. The header row is bound separately by the HeadHolder binding.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class MyTuiGuangActivity_ViewBinding implements Unbinder {
  private MyTuiGuangActivity target;

  @UiThread
  public MyTuiGuangActivity_ViewBinding(MyTuiGuangActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has a different type, so initViews can use these
    // fields without null checks.
    target.mList = Utils.findRequiredViewAsType(source, R.id.mytuiguang_list, "field 'mList'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuiGuangActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mToolbar = null;
    target.mToolbarNameTv = null;
    target.mBackIv = null;
  }
}
