/*
 * Wires the four view fields of a BookPageAdapter.ViewHolder to the views under one inflated row,
 * and clears them again. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which throws when a view is absent or has another type. unbind
 * nulls the same fields and may run only once per binding.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.thinkcool.circletextimageview.CircleTextImageView;

public class BookPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookPageAdapter.ViewHolder target;

  @UiThread
  public BookPageAdapter$ViewHolder_ViewBinding(BookPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.pageContentImg = Utils.findRequiredViewAsType(source, R.id.page_content_img, "field 'pageContentImg'", ImageView.class);
    target.pageDelBtnImg = Utils.findRequiredViewAsType(source, R.id.page_del_btn_img, "field 'pageDelBtnImg'", CircleTextImageView.class);
    target.pageIdImgTxt = Utils.findRequiredViewAsType(source, R.id.page_id_img_txt, "field 'pageIdImgTxt'", CircleTextImageView.class);
    target.bookCatelogRl = Utils.findRequiredViewAsType(source, R.id.book_catelog_rl, "field 'bookCatelogRl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageContentImg = null;
    target.pageDelBtnImg = null;
    target.pageIdImgTxt = null;
    target.bookCatelogRl = null;
  }
}
