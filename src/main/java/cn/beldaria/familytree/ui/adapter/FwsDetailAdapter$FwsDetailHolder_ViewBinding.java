/*
 * Binds the view fields of FwsDetailAdapter.FwsDetailHolder to the views of one item layout, and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type. It fails with a message naming the field if a view is missing or has the wrong
 * type. unbind nulls the target and every field, and it may run only once.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FwsDetailAdapter$FwsDetailHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks that the bindings are already cleared.
   */
  private FwsDetailAdapter.FwsDetailHolder target;

  @UiThread
  public FwsDetailAdapter$FwsDetailHolder_ViewBinding(FwsDetailAdapter.FwsDetailHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the layout; a missing view throws here rather than leaving the field
    // null.
    target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_time_rl, "field 'mTimeRl'", RelativeLayout.class);
    target.mTopTimeTv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_toptime_tv, "field 'mTopTimeTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_topcount_tv, "field 'mCountTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_icon_iv, "field 'mIv'", ImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_time_tv, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_name_tv, "field 'mNameTv'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.item_fwsdetail_view, "field 'mTopView'");
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.item_fwsdetail_content_rl, "field 'mContentRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsDetailAdapter.FwsDetailHolder target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRl = null;
    target.mTopTimeTv = null;
    target.mCountTv = null;
    target.mIv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
    target.mNameTv = null;
    target.mTopView = null;
    target.mContentRl = null;
  }
}
