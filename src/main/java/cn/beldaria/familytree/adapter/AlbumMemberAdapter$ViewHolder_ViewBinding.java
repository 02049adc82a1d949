/*
 * Ties the four view fields of a member row holder (avatar, view count, upload count and name) to
 * views found by id in the row layout. Construction fails if any id is missing or has the wrong
 * type. unbind clears those fields and the target so the holder no longer keeps the views, and
 * calling it twice throws IllegalStateException.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

public class AlbumMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumMemberAdapter.ViewHolder target;

  @UiThread
  public AlbumMemberAdapter$ViewHolder_ViewBinding(AlbumMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view cannot be found.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvVistorNum = Utils.findRequiredViewAsType(source, R.id.tv_vistor_num, "field 'tvVistorNum'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvVistorNum = null;
    target.tvPhotoNum = null;
    target.tvName = null;
  }
}
