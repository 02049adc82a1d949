/*
 * Fills the six text fields of a ZhengShuFragment from its inflated layout and clears them again
 * on unbind, which throws if called a second time.
 */
package cn.beldaria.familytree.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZhengShuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding has already been released.
   */
  private ZhengShuFragment target;

  @UiThread
  public ZhengShuFragment_ViewBinding(ZhengShuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not a TextView.
    target.mTime1Tv = Utils.findRequiredViewAsType(source, R.id.zs_time1_tv, "field 'mTime1Tv'", TextView.class);
    target.mTime2Tv = Utils.findRequiredViewAsType(source, R.id.zs_time2_tv, "field 'mTime2Tv'", TextView.class);
    target.mTimeHiht2Tv = Utils.findRequiredViewAsType(source, R.id.zs_time_hiht2tv, "field 'mTimeHiht2Tv'", TextView.class);
    target.mTimeHiht1Tv = Utils.findRequiredViewAsType(source, R.id.zs_time_hiht1tv, "field 'mTimeHiht1Tv'", TextView.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.zs_top_tv, "field 'mTopTv'", TextView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.zs_center_tv, "field 'mCenterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengShuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.mTime1Tv = null;
    target.mTime2Tv = null;
    target.mTimeHiht2Tv = null;
    target.mTimeHiht1Tv = null;
    target.mTopTv = null;
    target.mCenterTv = null;
  }
}
