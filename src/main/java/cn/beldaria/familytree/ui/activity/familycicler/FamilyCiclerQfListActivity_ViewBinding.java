/*
 * Butter Knife binding that fills FamilyCiclerQfListActivity's @BindView fields from its layout.
 * The constructor looks up each view by id in source and casts it to the field's type, failing
 * with the quoted field name when a required view is missing or of another type. unbind sets every
 * bound field back to null and clears target.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyCiclerQfListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it is null after unbind.
   */
  private FamilyCiclerQfListActivity target;

  @UiThread
  public FamilyCiclerQfListActivity_ViewBinding(FamilyCiclerQfListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'mToolbarNameTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.myrank_tv, "field 'mRankTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mTimesTv = Utils.findRequiredViewAsType(source, R.id.fq_tv, "field 'mTimesTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCiclerQfListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarNameTv = null;
    target.mIconIv = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.mTimeTv = null;
    target.mTimesTv = null;
    target.mRv = null;
    target.smartRefreshLayout = null;
  }
}
