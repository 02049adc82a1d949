/*
 * Binds the PageDetailActivity layout to the activity's fields. Taps on the left title-bar
 * container, the sort text and the delete text go to the activity's onClick. The image and the
 * remaining title-bar views are only looked up and cast. unbind nulls every bound field and
 * removes the three listeners. It may run once only.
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

public class PageDetailActivity_ViewBinding implements Unbinder {
  private PageDetailActivity target;

  /**
   * These three views carry click listeners and are kept so unbind can detach them after the
   * activity's own fields are cleared.
   */
  private View llLeftView;

  private View pageSortTxtView;

  private View pageDelTxtView;

  @UiThread
  public PageDetailActivity_ViewBinding(PageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every id must exist in the layout with the declared view type, or binding fails with an
    // error naming the field.
    target.llLeftImg = Utils.findRequiredViewAsType(source, R.id.ll_left_img, "field 'llLeftImg'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // ll_right is bound without a click listener, so taps on it reach no handler in the activity.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.pageImageImg = Utils.findRequiredViewAsType(source, R.id.page_image_img, "field 'pageImageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.page_sort_txt, "field 'pageSortTxt' and method 'onClick'");
    target.pageSortTxt = Utils.castView(view, R.id.page_sort_txt, "field 'pageSortTxt'", TextView.class);
    pageSortTxtView = view;
    // The sort and delete buttons share the activity's onClick, which tells them apart by view id.
    // The debouncing drops a repeat tap made before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.page_del_txt, "field 'pageDelTxt' and method 'onClick'");
    target.pageDelTxt = Utils.castView(view, R.id.page_del_txt, "field 'pageDelTxt'", TextView.class);
    pageDelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftImg = null;
    target.tvBack = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.pageImageImg = null;
    target.pageSortTxt = null;
    target.pageDelTxt = null;

    // Listeners are detached through the saved views because the matching activity fields were
    // just set to null.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    pageSortTxtView.setOnClickListener(null);
    pageSortTxtView = null;
    pageDelTxtView.setOnClickListener(null);
    pageDelTxtView = null;
  }
}
