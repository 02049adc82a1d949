/*
 * Connects a MyMessageListHolder to the views of one message-list row. The constructor finds each
 * view by id in the source view and stores it in the matching holder field, and unbind sets those
 * same fields back to null. The binding keeps a reference to the holder until unbind runs, so
 * unbind works only once.
 */
package cn.beldaria.familytree.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class MyMessageListAdapter$MyMessageListHolder_ViewBinding implements Unbinder {
  private MyMessageListAdapter.MyMessageListHolder holder;

  @UiThread
  public MyMessageListAdapter$MyMessageListHolder_ViewBinding(MyMessageListAdapter.MyMessageListHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws if the id is absent from the row or the view has another type.
    // The quoted field name is only used in that error message.
    holder.mNameTv = Utils.findRequiredViewAsType(source, R.id.messagelist_item_name_tv, "field 'mNameTv'", TextView.class);
    holder.mContentTv = Utils.findRequiredViewAsType(source, R.id.messagelist_item_content_tv, "field 'mContentTv'", TextView.class);
    holder.mIconIv = Utils.findRequiredViewAsType(source, R.id.messagelist_item_icon_iv, "field 'mIconIv'", CircleTextImageView.class);
    holder.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.messagelist_item_delete_btn, "field 'mDeleteBtn'", TextView.class);
    holder.mTimeTv = Utils.findRequiredViewAsType(source, R.id.messagelist_item_time_tv, "field 'mTimeTv'", TextView.class);
    holder.mRl = Utils.findRequiredViewAsType(source, R.id.messagelist_item_root_rl, "field 'mRl'", RelativeLayout.class);
    // mBottomView is a plain View, so the untyped lookup is enough and no cast is checked.
    holder.mBottomView = Utils.findRequiredView(source, R.id.messagelist_item_bottom_view, "field 'mBottomView'");
    holder.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local variable so the fields can still be cleared after the
    // reference below is dropped.
    MyMessageListAdapter.MyMessageListHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields makes a second unbind fail at the null
    // check above, rather than clearing the fields again.
    this.holder = null;

    holder.mNameTv = null;
    holder.mContentTv = null;
    holder.mIconIv = null;
    holder.mDeleteBtn = null;
    holder.mTimeTv = null;
    holder.mRl = null;
    holder.mBottomView = null;
    holder.swipeMenuLayout = null;
  }
}
