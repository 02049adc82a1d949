/*
 * Wires the seven view fields of a GbAdapter.ViewHolder to the views under one grid_item row, and
 * clears them again. Each lookup goes through Utils.findRequiredViewAsType, which throws with the
 * quoted field name when the id is missing or the view has another type, so the layout must
 * contain every id listed. unbind can be called once; it drops the holder reference first and then
 * nulls each field.
 */
package cn.beldaria.familytree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class GbAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GbAdapter.ViewHolder target;

  @UiThread
  public GbAdapter$ViewHolder_ViewBinding(GbAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bookNameTxt = Utils.findRequiredViewAsType(source, R.id.book_name_txt, "field 'bookNameTxt'", TextView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookEditorTxt = Utils.findRequiredViewAsType(source, R.id.book_editor_txt, "field 'bookEditorTxt'", TextView.class);
    target.bookPageNumTxt = Utils.findRequiredViewAsType(source, R.id.book_page_num_txt, "field 'bookPageNumTxt'", TextView.class);
    target.bookDateTxt = Utils.findRequiredViewAsType(source, R.id.book_date_txt, "field 'bookDateTxt'", TextView.class);
    target.bookDescTxt = Utils.findRequiredViewAsType(source, R.id.book_desc_txt, "field 'bookDescTxt'", TextView.class);
    target.bookGridLl = Utils.findRequiredViewAsType(source, R.id.book_grid_ll, "field 'bookGridLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GbAdapter.ViewHolder target = this.target;
    // A repeated unbind finds the holder already cleared and throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookNameTxt = null;
    target.bookImg = null;
    target.bookEditorTxt = null;
    target.bookPageNumTxt = null;
    target.bookDateTxt = null;
    target.bookDescTxt = null;
    target.bookGridLl = null;
  }
}
