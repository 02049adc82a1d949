/*
 * Connects a GameCangKuAdapter.ViewHolder to its row view. The constructor looks up the image,
 * count text, name text and info container in the source view and stores each in the holder, and
 * unbind() later drops those references.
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

public class GameCangKuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameCangKuAdapter.ViewHolder target;

  @UiThread
  public GameCangKuAdapter$ViewHolder_ViewBinding(GameCangKuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view has another type, so a
    // broken layout fails when the holder is created.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCangKuAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind() fails here instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.mCountTv = null;
    target.mNameTv = null;
    target.mRl = null;
  }
}
