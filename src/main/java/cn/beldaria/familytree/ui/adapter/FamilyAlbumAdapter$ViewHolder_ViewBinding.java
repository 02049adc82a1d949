/*
 * Wires an album row holder to its views and releases them again. The constructor looks up each
 * required child of the row view by id, casts it to the expected widget type and stores it in the
 * holder's matching field. unbind nulls every field and the stored target, so it can run only once
 * per binding.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyAlbumAdapter.ViewHolder target;

  @UiThread
  public FamilyAlbumAdapter$ViewHolder_ViewBinding(FamilyAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the row
    // layout or the view has another type, so a layout change shows up as soon as the holder is
    // bound.
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvCommonCount = Utils.findRequiredViewAsType(source, R.id.tv_common_count, "field 'tvCommonCount'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvVistorNum = Utils.findRequiredViewAsType(source, R.id.tv_vistor_num, "field 'tvVistorNum'", TextView.class);
    target.tvUpdatatime = Utils.findRequiredViewAsType(source, R.id.tv_updatatime, "field 'tvUpdatatime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyAlbumAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumName = null;
    target.tvCommonCount = null;
    target.ivLock = null;
    target.tvVistorNum = null;
    target.tvUpdatatime = null;
    target.ivCover = null;
    target.tvCreateName = null;
    target.mTvNum = null;
  }
}
