/*
 * Points the text popup's list field at rv_text, and clears it on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookModifyTextPopWindow_ViewBinding implements Unbinder {
  private ImageBookModifyTextPopWindow target;

  @UiThread
  public ImageBookModifyTextPopWindow_ViewBinding(ImageBookModifyTextPopWindow target, View source) {
    this.target = target;

    // This throws if rv_text is absent or is not a RecyclerView, which makes the popup's
    // constructor fail.
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be cleared first, making a repeated unbind throw,
    // while the local is still used to clear rvText.
    ImageBookModifyTextPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvText = null;
  }
}
