/*
 * Binds the activity's annotated view fields, sends clicks on the back icon and the set-type
 * button to onViewClicked, and clears all of these again in unbind.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ImageBookCacheActivity_ViewBinding implements Unbinder {
  private ImageBookCacheActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewSetType;

  private View viewBack;

  @UiThread
  public ImageBookCacheActivity_ViewBinding(final ImageBookCacheActivity target, View source) {
    this.target = target;

    View view;
    target.rvImagesUnuse = Utils.findRequiredViewAsType(source, R.id.rv_images_un_use, "field 'rvImagesUnuse'", RecyclerView.class);
    target.rvImagesUsed = Utils.findRequiredViewAsType(source, R.id.rv_images_used, "field 'rvImagesUsed'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.tvUsedImg = Utils.findRequiredViewAsType(source, R.id.tv_used_img, "field 'tvUsedImg'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // The set-type view is looked up once and serves both as the tvEnsure field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_set_type, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_set_type, "field 'tvEnsure'", TextView.class);
    viewSetType = view;
    // DebouncingOnClickListener ignores clicks that come in right after another one, so a double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tv_import, "field 'tvImport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBookCacheActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImagesUnuse = null;
    target.rvImagesUsed = null;
    target.cbSelectAll = null;
    target.tvUsedImg = null;
    target.tvSelectCount = null;
    target.tvEnsure = null;
    target.tvImport = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    viewSetType.setOnClickListener(null);
    viewSetType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
