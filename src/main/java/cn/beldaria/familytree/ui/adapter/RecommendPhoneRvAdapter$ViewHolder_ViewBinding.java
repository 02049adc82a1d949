/*
 * Connects RecommendPhoneRvAdapter.ViewHolder to its row. The constructor finds four views in
 * source by id and assigns them to the holder's fields, failing on the first view that is absent
 * or of another class. unbind sets the fields back to null. target doubles as a flag: once
 * cleared, a second unbind throws IllegalStateException.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class RecommendPhoneRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendPhoneRvAdapter.ViewHolder target;

  @UiThread
  public RecommendPhoneRvAdapter$ViewHolder_ViewBinding(RecommendPhoneRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this lookup fails.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRecommendLl = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'mRecommendLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPhoneRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so even a partly cleared binding counts as spent.
    this.target = null;

    target.mIvPhone = null;
    target.mTvName = null;
    target.mTvAdd = null;
    target.mRecommendLl = null;
  }
}
