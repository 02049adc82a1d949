/*
 * ButterKnife binding for a book list row holder. The constructor assigns the cover image, the
 * name, description and editor texts and the clickable row container from the row view, and throws
 * if any id is missing or has another type. unbind nulls the five fields and may run only once,
 * since it clears its own target first.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.ViewHolder target;

  @UiThread
  public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookNameTxt = Utils.findRequiredViewAsType(source, R.id.book_name_txt, "field 'bookNameTxt'", TextView.class);
    target.bookDescTxt = Utils.findRequiredViewAsType(source, R.id.book_desc_txt, "field 'bookDescTxt'", TextView.class);
    target.bookEditorTxt = Utils.findRequiredViewAsType(source, R.id.book_editor_txt, "field 'bookEditorTxt'", TextView.class);
    target.bookListRl = Utils.findRequiredViewAsType(source, R.id.book_list_rl, "field 'bookListRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImg = null;
    target.bookNameTxt = null;
    target.bookDescTxt = null;
    target.bookEditorTxt = null;
    target.bookListRl = null;
  }
}
