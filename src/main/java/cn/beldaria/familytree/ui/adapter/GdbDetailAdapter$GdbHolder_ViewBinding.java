/*
 * Connects a detail row holder to its eleven views: the image views, the resizable text views, the
 * swipe menu container, and the delete and modify buttons inside it. The constructor looks up each
 * view by id in the row and stores it in the holder. unbind nulls every one of those fields, so
 * the holder no longer refers to the row's views, and it refuses a second call. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's name.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class GdbDetailAdapter$GdbHolder_ViewBinding implements Unbinder {
  private GdbDetailAdapter.GdbHolder target;

  @UiThread
  public GdbDetailAdapter$GdbHolder_ViewBinding(GdbDetailAdapter.GdbHolder target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another type throws an exception naming
    // the field.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mJzIv = Utils.findRequiredViewAsType(source, R.id.jz_iv, "field 'mJzIv'", ImageView.class);
    target.mSetIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'mSetIv'", ImageView.class);
    target.mJzTv = Utils.findRequiredViewAsType(source, R.id.jz_tv, "field 'mJzTv'", ChangeSizeTextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", ChangeSizeTextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", ChangeSizeTextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", ChangeSizeTextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", ChangeSizeTextView.class);
    // The swipe container and the two buttons inside it are all resolved from the same row view,
    // so the menu buttons have to belong to the item layout itself.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDeleteTv'", ChangeSizeTextView.class);
    target.mModifyTv = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'mModifyTv'", ChangeSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GdbDetailAdapter.GdbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mJzIv = null;
    target.mSetIv = null;
    target.mJzTv = null;
    target.mTimeTv = null;
    target.mNameTv = null;
    target.mDesTv = null;
    target.mCountTv = null;
    target.swipeMenuLayout = null;
    target.mDeleteTv = null;
    target.mModifyTv = null;
  }
}
