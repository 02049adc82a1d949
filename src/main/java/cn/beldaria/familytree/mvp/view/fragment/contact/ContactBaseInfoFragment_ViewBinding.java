/*
 * Looks up the ten views of ContactBaseInfoFragment's layout by id and assigns them to the
 * fragment's annotated fields, then sets each back to null on unbind. Every lookup uses
 * findRequiredViewAsType, which throws if the id is missing from the layout or the view is not of
 * the expected class, naming the quoted field in the message. The constructor is marked for the UI
 * thread. unbind clears target before touching the fields, so a second call throws
 * IllegalStateException.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.CircleImageView;

public class ContactBaseInfoFragment_ViewBinding implements Unbinder {
  private ContactBaseInfoFragment target;

  @UiThread
  public ContactBaseInfoFragment_ViewBinding(ContactBaseInfoFragment target, View source) {
    this.target = target;

    // The avatar is cast to the app's CircleImageView class, so the layout must use that view for
    // iv_avatar.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSame = Utils.findRequiredViewAsType(source, R.id.tv_same, "field 'tvSame'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.ivTodayActive = Utils.findRequiredViewAsType(source, R.id.iv_today_active, "field 'ivTodayActive'", ImageView.class);
    target.ivAvatarTag = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tag, "field 'ivAvatarTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, and a bindContactInfo call would fail until
    // a new binding is made.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivAuth = null;
    target.ivVip = null;
    target.tvPhone = null;
    target.tvSame = null;
    target.llTags = null;
    target.tvOtherInfo = null;
    target.ivTodayActive = null;
    target.ivAvatarTag = null;
  }
}
