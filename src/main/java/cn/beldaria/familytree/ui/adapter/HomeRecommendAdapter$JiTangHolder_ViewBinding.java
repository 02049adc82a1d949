/*
 * Wires the JiTangHolder fields of HomeRecommendAdapter to the views of a memorial row when
 * ButterKnife.bind runs in that holder's constructor, and nulls them again on unbind. Every lookup
 * is required. If the row layout lacks any of the eight ids, or holds one with an unexpected view
 * class, the constructor throws. unbind clears its own target first, so it works once and throws
 * on the next call.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class HomeRecommendAdapter$JiTangHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.JiTangHolder target;

  @UiThread
  public HomeRecommendAdapter$JiTangHolder_ViewBinding(HomeRecommendAdapter.JiTangHolder target,
      View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mCoverIv'", ImageView.class);
    // The view with id title_tv is stored in the field named mNameTv.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mNameTv'", TextView.class);
    target.mLovenNumtV = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'mLovenNumtV'", TextView.class);
    target.mFireTv = Utils.findRequiredViewAsType(source, R.id.fire_tv, "field 'mFireTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_recommend_jt_rl, "field 'mRl'", RelativeLayout.class);
    target.mJbTv = Utils.findRequiredViewAsType(source, R.id.jb_tv, "field 'mJbTv'", TextView.class);
    // The two separator views are plain View, so they are fetched without a class check.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1_5 = Utils.findRequiredView(source, R.id.view1_5, "field 'mView1_5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.JiTangHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mNameTv = null;
    target.mLovenNumtV = null;
    target.mFireTv = null;
    target.mRl = null;
    target.mJbTv = null;
    target.mView1 = null;
    target.mView1_5 = null;
  }
}
