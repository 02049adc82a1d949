/*
 * Fills the ZpHolder fields of HomeRecommendAdapter from the views of a zp row when
 * ButterKnife.bind runs in that holder's constructor, and empties them in unbind. The row has two
 * alternative blocks: a content text, and an info group plus the four text views the adapter fills
 * along with it. Both blocks are looked up here because the adapter switches between them per
 * item. Every lookup is required, so all eleven ids must be in the layout. unbind nulls its target
 * first and throws if it is called again.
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

public class HomeRecommendAdapter$ZpHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.ZpHolder target;

  @UiThread
  public HomeRecommendAdapter$ZpHolder_ViewBinding(HomeRecommendAdapter.ZpHolder target,
      View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mCoverIv'", ImageView.class);
    target.mName2Tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName2Tv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_recommend_zp_rl, "field 'mRl'", RelativeLayout.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1_5 = Utils.findRequiredView(source, R.id.view1_5, "field 'mView1_5'");
    // mInfoRl is the group the adapter shows instead of mContentTv when the description is short
    // or empty.
    target.mInfoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'mInfoRl'", RelativeLayout.class);
    target.mSzTv = Utils.findRequiredViewAsType(source, R.id.sz_tv, "field 'mSzTv'", TextView.class);
    target.mFxtTv = Utils.findRequiredViewAsType(source, R.id.fx_tv, "field 'mFxtTv'", TextView.class);
    target.mAdtTv = Utils.findRequiredViewAsType(source, R.id.ad_tv, "field 'mAdtTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.ZpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mName2Tv = null;
    target.mContentTv = null;
    target.mRl = null;
    target.mView1 = null;
    target.mView1_5 = null;
    target.mInfoRl = null;
    target.mSzTv = null;
    target.mFxtTv = null;
    target.mAdtTv = null;
    target.mTimeTv = null;
  }
}
