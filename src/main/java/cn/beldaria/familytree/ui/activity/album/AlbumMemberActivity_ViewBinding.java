/*
 * Assigns four view fields of an AlbumMemberActivity from its layout and nulls them again in
 * unbind. No click listeners are attached here, because the activity wires its back view itself.
 * Each lookup throws if its view is missing or has the wrong class.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.MyBackView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second unbind call throw.
   */
  private AlbumMemberActivity target;

  @UiThread
  public AlbumMemberActivity_ViewBinding(AlbumMemberActivity target, View source) {
    this.target = target;

    // The quoted text appears only in the exception thrown when this lookup fails.
    target.toolbarBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'toolbarBackView'", MyBackView.class);
    target.toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbarName'", TextView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartRefreshLayout.class);
    target.memberRecy = Utils.findRequiredViewAsType(source, R.id.member_recy, "field 'memberRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackView = null;
    target.toolbarName = null;
    target.smartlayout = null;
    target.memberRecy = null;
  }
}
