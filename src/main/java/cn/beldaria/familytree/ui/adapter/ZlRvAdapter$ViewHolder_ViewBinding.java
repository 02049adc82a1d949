/*
 * Connects each view field of ZlRvAdapter.ViewHolder to its child in an inflated item layout, and
 * later clears those references, following ButterKnife's Unbinder contract. The constructor runs
 * first and stores the holder as target. unbind then uses that stored target to null every field
 * the constructor set. A second unbind throws, because target has already been cleared.
 */
package cn.beldaria.familytree.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ZlRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ZlRvAdapter.ViewHolder target;

  /**
   * Looks up each id under source and casts it to the field's type. A missing id or a wrong view
   * type fails here, and the quoted field name appears in the error.
   */
  @UiThread
  public ZlRvAdapter$ViewHolder_ViewBinding(ZlRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", ChangeSizeTextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mIvPlay'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTvTime'", ChangeSizeTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mTvName'", ChangeSizeTextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRl'", RelativeLayout.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mTvSize'", ChangeSizeTextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", Button.class);
    target.mRenameBtn = Utils.findRequiredViewAsType(source, R.id.rename_btn, "field 'mRenameBtn'", Button.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.mChooseIv = Utils.findRequiredViewAsType(source, R.id.item_zl_choose_iv, "field 'mChooseIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbr, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's own fields are.
    ZlRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the holder keeps no views after
    // unbinding.
    target.mIv = null;
    target.mTvTitle = null;
    target.mIvPlay = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mRl = null;
    target.mTvSize = null;
    target.mDeleteBtn = null;
    target.mRenameBtn = null;
    target.swipeMenuLayout = null;
    target.mChooseIv = null;
    target.progressBar = null;
  }
}
