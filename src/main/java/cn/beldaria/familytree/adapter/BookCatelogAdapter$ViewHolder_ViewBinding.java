/*
 * ButterKnife binding for a catalog row holder. The constructor assigns all ten view fields from
 * the row view, and every id must exist and match the field's type. The fields cover the header
 * strip with its new-catalog button, the ordinal badge, the name, page-count and creation-time
 * texts, the clickable body, the edit and delete actions and the swipe menu layout; unbind nulls
 * every one.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class BookCatelogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookCatelogAdapter.ViewHolder target;

  @UiThread
  public BookCatelogAdapter$ViewHolder_ViewBinding(BookCatelogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.catelogNewBtn = Utils.findRequiredViewAsType(source, R.id.catelog_new_btn, "field 'catelogNewBtn'", TextView.class);
    target.bookCatelogHeadLl = Utils.findRequiredViewAsType(source, R.id.book_catelog_head_ll, "field 'bookCatelogHeadLl'", LinearLayout.class);
    target.catelogSortImg = Utils.findRequiredViewAsType(source, R.id.catelog_sort_img, "field 'catelogSortImg'", CircleTextImageView.class);
    target.catelogNamtTxt = Utils.findRequiredViewAsType(source, R.id.catelog_namt_txt, "field 'catelogNamtTxt'", TextView.class);
    // The field catelogCountTxt binds to catelog_page_count_txt, an id whose name differs from the
    // field's.
    target.catelogCountTxt = Utils.findRequiredViewAsType(source, R.id.catelog_page_count_txt, "field 'catelogCountTxt'", TextView.class);
    target.catelogCreatedAtTxt = Utils.findRequiredViewAsType(source, R.id.catelog_created_at_txt, "field 'catelogCreatedAtTxt'", TextView.class);
    target.bookCatelogRl = Utils.findRequiredViewAsType(source, R.id.book_catelog_rl, "field 'bookCatelogRl'", RelativeLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    // swipeItem is the SwipeMenuLayout that the adapter snaps shut before acting on a row.
    target.swipeItem = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeItem'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCatelogAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating the clearing on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catelogNewBtn = null;
    target.bookCatelogHeadLl = null;
    target.catelogSortImg = null;
    target.catelogNamtTxt = null;
    target.catelogCountTxt = null;
    target.catelogCreatedAtTxt = null;
    target.bookCatelogRl = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.swipeItem = null;
  }
}
