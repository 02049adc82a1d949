/*
 * Fills the view fields of a FriendAdapter.ViewHolder from an inflated friend-row layout, and
 * later clears them. The constructor looks up each id under source and assigns the view to the
 * matching field. unbind drops all those references and the target, so it can run only once per
 * instance.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CircleImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private FriendAdapter.ViewHolder target;

  @UiThread
  public FriendAdapter$ViewHolder_ViewBinding(FriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'name'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_contacthead, "field 'head'", CircleImageView.class);
    target.btn_beizhu = Utils.findRequiredViewAsType(source, R.id.btn_beizhu, "field 'btn_beizhu'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    target.tv_contactcount = Utils.findRequiredViewAsType(source, R.id.tv_contactcount, "field 'tv_contactcount'", TextView.class);
    target.info_ll = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'info_ll'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check or cast is applied.
    target.mDiliver = Utils.findRequiredView(source, R.id.bottom_view, "field 'mDiliver'");
    target.mChatIv = Utils.findRequiredViewAsType(source, R.id.chat_iv, "field 'mChatIv'", ImageView.class);
    target.mBeizhuTv = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'mBeizhuTv'", TextView.class);
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of nulling an already released holder.
    this.target = null;

    // After this the holder's views are null, so no bind code may use this holder again.
    target.swipeMenuLayout = null;
    target.name = null;
    target.head = null;
    target.btn_beizhu = null;
    target.btn_delete = null;
    target.tv_contactcount = null;
    target.info_ll = null;
    target.mDiliver = null;
    target.mChatIv = null;
    target.mBeizhuTv = null;
    target.alpha = null;
    target.mVipIv = null;
  }
}
