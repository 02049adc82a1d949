/*
 * Wires VistorActivity's view fields to views in a given root. The constructor looks up each id,
 * checks its type and assigns it to the matching field, and unbind clears the fields again.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.MyBackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VistorActivity_ViewBinding implements Unbinder {
  private VistorActivity target;

  @UiThread
  public VistorActivity_ViewBinding(VistorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted name only labels that error.
    target.vistorRecycle = Utils.findRequiredViewAsType(source, R.id.vistor_recycle, "field 'vistorRecycle'", RecyclerView.class);
    target.myBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'myBackView'", MyBackView.class);
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvWeekVistor = Utils.findRequiredViewAsType(source, R.id.tv_week_vistor, "field 'tvWeekVistor'", TextView.class);
    target.tvVistors = Utils.findRequiredViewAsType(source, R.id.tv_vistors, "field 'tvVistors'", TextView.class);
    target.tvVistorsCount = Utils.findRequiredViewAsType(source, R.id.tv_vistors_count, "field 'tvVistorsCount'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: target is cleared first, so a second call fails the null check below.
    VistorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; layoutManager is not a
    // bound field and is left alone.
    target.vistorRecycle = null;
    target.myBackView = null;
    target.toolbarName = null;
    target.mToolbar = null;
    target.tvWeekVistor = null;
    target.tvVistors = null;
    target.tvVistorsCount = null;
    target.mRefreshLayout = null;
  }
}
