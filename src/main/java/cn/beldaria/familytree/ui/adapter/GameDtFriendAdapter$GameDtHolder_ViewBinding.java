/*
 * Connects a GameDtFriendAdapter.GameDtHolder to its row view. The constructor finds the avatar,
 * name, intro, action icon, level, container and time views by id and stores them in the holder,
 * and unbind() clears each stored reference again so the views can be released.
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

public class GameDtFriendAdapter$GameDtHolder_ViewBinding implements Unbinder {
  private GameDtFriendAdapter.GameDtHolder target;

  @UiThread
  public GameDtFriendAdapter$GameDtHolder_ViewBinding(GameDtFriendAdapter.GameDtHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's type does not match the field, so a
    // layout mismatch shows up as soon as the holder is built.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.item_icon_iv, "field 'mIconIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mNameTv'", TextView.class);
    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.item_intro_tv, "field 'mIntroTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'mIv'", ImageView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.item_level_tv, "field 'mLevelTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDtFriendAdapter.GameDtHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mNameTv = null;
    target.mIntroTv = null;
    target.mIv = null;
    target.mLevelTv = null;
    target.mRl = null;
    target.mTimeTv = null;
  }
}
