/*
 * Looks up eight views in the activity's inflated content view by resource id and stores each in a
 * field of the activity, then clears those fields again on unbind. The constructor is meant for
 * the UI thread and must run after the layout exists. Unbind works only once, because it nulls the
 * stored target before anything else.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.MyBackView;
import cn.beldaria.familytree.view.other.WrapRecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FamilyTreeMembersInfoActivity_ViewBinding implements Unbinder {
  private FamilyTreeMembersInfoActivity target;

  @UiThread
  public FamilyTreeMembersInfoActivity_ViewBinding(FamilyTreeMembersInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from source or the view is
    // of another class. The quoted text names the field in that message.
    target.mList = Utils.findRequiredViewAsType(source, R.id.familymembers_info_list, "field 'mList'", WrapRecyclerView.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.toolbar_back_view, "field 'mBackView'", MyBackView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.familymembers_info_refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.familymembers_info_empty_tv, "field 'mEmptyTv'", TextView.class);
    // Found without a type check, so this field receives whatever View class the layout holds.
    target.mLifeView = Utils.findRequiredView(source, R.id.left_view, "field 'mLifeView'");
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.familymembers_info_delete_tv, "field 'mDeleteTv'", TextView.class);
    target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.familymembers_info_cancle_tv, "field 'mCancleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTreeMembersInfoActivity target = this.target;
    // A second unbind finds the target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mToolbarNameTv = null;
    target.mBackView = null;
    target.mRefreshLayout = null;
    target.mEmptyTv = null;
    target.mLifeView = null;
    target.mDeleteTv = null;
    target.mCancleTv = null;
  }
}
