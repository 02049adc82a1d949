/*
 * Points the model popup's two view fields at views in its inflated layout, and clears them again
 * on unbind.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.imageBook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookModifyModelPopWindow_ViewBinding implements Unbinder {
  private ImageBookModifyModelPopWindow target;

  @UiThread
  public ImageBookModifyModelPopWindow_ViewBinding(ImageBookModifyModelPopWindow target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without rv_text or tv_title fails while the popup is being built.
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBookModifyModelPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.rvText = null;
    target.tvTitle = null;
  }
}
