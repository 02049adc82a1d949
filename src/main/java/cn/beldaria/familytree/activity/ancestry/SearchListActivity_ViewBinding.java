/*
 * Binds SearchListActivity's title, back area, book grid and "more" button, and routes clicks on
 * the back area and the button to the activity's onClick. unbind clears those fields and listeners
 * and throws if called a second time.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to reject a repeated call.
   */
  private SearchListActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View llLeftView;
  private View searchMoreButtonView;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field and method if the layout lacks this id.
    View llLeftView = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(llLeftView, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    this.llLeftView = llLeftView;
    llLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The grid has no click handler, so it is just looked up and cast.
    target.anccestryBookGrid = Utils.findRequiredViewAsType(source, R.id.anccestry_book_grid, "field 'anccestryBookGrid'", GridView.class);
    View searchBookMoreBtnTxt = Utils.findRequiredView(source, R.id.search_book_more_btn_txt, "field 'searchBookMoreBtnTxt' and method 'onClick'");
    target.searchBookMoreBtnTxt = Utils.castView(searchBookMoreBtnTxt, R.id.search_book_more_btn_txt, "field 'searchBookMoreBtnTxt'", TextView.class);
    searchMoreButtonView = searchBookMoreBtnTxt;
    searchBookMoreBtnTxt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // target is nulled on the first unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.anccestryBookGrid = null;
    target.searchBookMoreBtnTxt = null;

    // Dropping the listeners breaks the link from the views back to the activity their listeners
    // capture.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    searchMoreButtonView.setOnClickListener(null);
    searchMoreButtonView = null;
  }
}
