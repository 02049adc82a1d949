/*
 * Assigns the NewHolder fields of HomeRecommendAdapter from the views in a news row when
 * ButterKnife.bind runs in that holder's constructor. The assigned views include the PhotoContents
 * image grid. Each id must exist in the row with the stated view class, or the lookup throws with
 * the field named in the message. unbind nulls the target reference before clearing the eight
 * fields, so only the first call succeeds and later calls throw IllegalStateException.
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

import razerdp.github.com.widget.PhotoContents;

public class HomeRecommendAdapter$NewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.NewHolder target;

  @UiThread
  public HomeRecommendAdapter$NewHolder_ViewBinding(HomeRecommendAdapter.NewHolder target,
      View source) {
    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mCoverIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mReadTv = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'mReadTv'", TextView.class);
    target.mNewsRl = Utils.findRequiredViewAsType(source, R.id.item_news_rl, "field 'mNewsRl'", RelativeLayout.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1_5 = Utils.findRequiredView(source, R.id.view1_5, "field 'mView1_5'");
    // The adapter shows this grid only for news items with three or more images. It is still a
    // required lookup, so every news row layout must include it.
    target.photoContents = Utils.findRequiredViewAsType(source, R.id.images, "field 'photoContents'", PhotoContents.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.NewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mReadTv = null;
    target.mNewsRl = null;
    target.mView1 = null;
    target.mView1_5 = null;
    target.photoContents = null;
  }
}
