/*
 * Connects a friend-row holder of the phone contact adapter to its layout. The constructor looks
 * up eight views by id in the row view, casts each one that has a given type, and stores it in the
 * holder's fields. unbind later sets all eight back to null. Every lookup is required, so an id
 * missing from the layout fails at construction with an error naming the quoted field, and unbind
 * may run only once.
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

public class PhoneContactAdapter$FriendContactHolder_ViewBinding implements Unbinder {
  private PhoneContactAdapter.FriendContactHolder target;

  @UiThread
  public PhoneContactAdapter$FriendContactHolder_ViewBinding(
      PhoneContactAdapter.FriendContactHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'name'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'head'", CircleImageView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'add_iv'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.contact_view, "field 'mView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.contact_bottomview, "field 'mBottomView'");
    target.mRl = Utils.findRequiredViewAsType(source, R.id.friend_ll, "field 'mRl'", RelativeLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mHihtTv = Utils.findRequiredViewAsType(source, R.id.tv_hiht, "field 'mHihtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactAdapter.FriendContactHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call find null here and
    // throw, instead of quietly clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.head = null;
    target.add_iv = null;
    target.mView = null;
    target.mBottomView = null;
    target.mRl = null;
    target.mStatusTv = null;
    target.mHihtTv = null;
  }
}
