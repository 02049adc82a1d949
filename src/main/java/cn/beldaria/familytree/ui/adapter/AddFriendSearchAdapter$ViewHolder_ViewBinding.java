/*
 * Connects a search-result row's views to the fields of AddFriendSearchAdapter.ViewHolder and
 * later disconnects them. The constructor looks each view up by id inside the row's root view and
 * stores it in the holder. unbind clears the holder's fields and this object's own reference, so
 * it can run only once per binding.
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

public class AddFriendSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddFriendSearchAdapter.ViewHolder target;

  @UiThread
  public AddFriendSearchAdapter$ViewHolder_ViewBinding(AddFriendSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type, and the
    // error names the quoted field. The layout and the holder therefore have to stay in step.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_searchfriend_rl, "field 'mRl'", RelativeLayout.class);
    target.mXzTv = Utils.findRequiredViewAsType(source, R.id.xz_tv, "field 'mXzTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendSearchAdapter.ViewHolder target = this.target;
    // A second call on the same binding ends here with an exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mIvVip = null;
    target.mTvAddress = null;
    target.mTvAdd = null;
    target.mRl = null;
    target.mXzTv = null;
    target.mAgeTv = null;
  }
}
