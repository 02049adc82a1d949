/*
 * Wires PageHomeActivity's layout to its fields and click handler. The constructor looks up each
 * view by id and gives the four clickable views listeners that all forward to target.onClick,
 * which switches on the view id. unbind undoes this: it nulls the activity's view fields and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package cn.beldaria.familytree.activity.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.beldaria.familytree.R;

public class PageHomeActivity_ViewBinding implements Unbinder {
  private PageHomeActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View llLeftView;

  private View llRightView;

  private View uploadBtnView;

  private View imageUploadBtnView;

  @UiThread
  public PageHomeActivity_ViewBinding(final PageHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // holds a different view type.
    target.llLeftImg = Utils.findRequiredViewAsType(source, R.id.ll_left_img, "field 'llLeftImg'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap cannot finish or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sort_list_ll = Utils.findRequiredViewAsType(source, R.id.sort_list_ll, "field 'sort_list_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.page_upload_btn_txt, "field 'pageUploadBtnTxt' and method 'onClick'");
    target.pageUploadBtnTxt = Utils.castView(view, R.id.page_upload_btn_txt, "field 'pageUploadBtnTxt'", TextView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pageEmptyLl = Utils.findRequiredViewAsType(source, R.id.page_empty_ll, "field 'pageEmptyLl'", LinearLayout.class);
    target.sortableNinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'sortableNinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // page_image_upload_btn_txt has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.page_image_upload_btn_txt, "method 'onClick'");
    imageUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageHomeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftImg = null;
    target.tvBack = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.sort_list_ll = null;
    target.pageUploadBtnTxt = null;
    target.pageEmptyLl = null;
    target.sortableNinePhotoLayout = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    imageUploadBtnView.setOnClickListener(null);
    imageUploadBtnView = null;
  }
}
