/*
 * Assigns CreateAlbumPop's annotated view fields from an inflated view and clears them again on
 * unbind. ButterKnife.bind creates it by finding the class named after the target.
 */
package cn.beldaria.familytree.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

/**
 * Keeps the target only so that unbind can null its fields once.
 */
public class CreateAlbumPop_ViewBinding implements Unbinder {
  private CreateAlbumPop target;

  @UiThread
  public CreateAlbumPop_ViewBinding(CreateAlbumPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has a different
    // type.
    target.rlCreate = Utils.findRequiredViewAsType(source, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
    target.mTilte = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'mTilte'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.btShare = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'btShare'", Button.class);
    target.btUpload = Utils.findRequiredViewAsType(source, R.id.bt_upload, "field 'btUpload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlbumPop target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCreate = null;
    target.mTilte = null;
    target.ivCancle = null;
    target.btShare = null;
    target.btUpload = null;
  }
}
