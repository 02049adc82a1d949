/*
 * Binds the CatelogHomeActivity layout to the activity's fields. Taps on the left and right
 * title-bar containers and on the empty-page button all go to the activity's single onClick. The
 * other views are only looked up and cast to their declared types. unbind nulls every bound field
 * and removes the three click listeners. It throws if called a second time.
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

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.CanDragListView;

public class CatelogHomeActivity_ViewBinding implements Unbinder {
  private CatelogHomeActivity target;

  /**
   * The three clickable views are kept here so unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View llLeftView;

  private View llRightView;

  private View emptyVirtualBtnView;

  @UiThread
  public CatelogHomeActivity_ViewBinding(CatelogHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has the wrong view type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Each debounced listener forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is bound as the custom CanDragListView type, so the layout must declare that class
    // for this id.
    target.homeBookList = Utils.findRequiredViewAsType(source, R.id.home_book_list, "field 'homeBookList'", CanDragListView.class);
    target.emptyTipImg = Utils.findRequiredViewAsType(source, R.id.empty_tip_img, "field 'emptyTipImg'", ImageView.class);
    target.emptyTipTxt = Utils.findRequiredViewAsType(source, R.id.empty_tip_txt, "field 'emptyTipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_virtual_btn_ll, "field 'emptyVirtualBtnLl' and method 'onClick'");
    target.emptyVirtualBtnLl = Utils.castView(view, R.id.empty_virtual_btn_ll, "field 'emptyVirtualBtnLl'", LinearLayout.class);
    emptyVirtualBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyPageLl = Utils.findRequiredViewAsType(source, R.id.empty_page_ll, "field 'emptyPageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatelogHomeActivity target = this.target;
    // Prevents a second unbind from running on an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.homeBookList = null;
    target.emptyTipImg = null;
    target.emptyTipTxt = null;
    target.emptyVirtualBtnLl = null;
    target.emptyPageLl = null;

    // Listeners are removed from the saved views because the activity's fields pointing at them
    // were just set to null.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    emptyVirtualBtnView.setOnClickListener(null);
    emptyVirtualBtnView = null;
  }
}
