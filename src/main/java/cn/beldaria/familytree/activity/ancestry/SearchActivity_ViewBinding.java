/*
 * Wires SearchActivity's views and click handling. The constructor looks up each required view in
 * the source hierarchy, casts it into the matching activity field, and routes clicks on the back
 * area, the address field and the search button to the single onClick method. unbind reverses that
 * by clearing the fields and listeners, and it may run only once.
 */
package cn.beldaria.familytree.activity.ancestry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null there, which is also how a
   * second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View llLeftView;
  private View searchAddressView;
  private View searchButtonView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message. A renamed layout id therefore fails at bind time rather than at first use.
    View llLeftView = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(llLeftView, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    this.llLeftView = llLeftView;
    // The debouncing listener drops rapid repeat clicks and passes the rest to onClick, which
    // switches on the view id to pick the action.
    llLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchFamilyNameTxt = Utils.findRequiredViewAsType(source, R.id.search_family_name_txt, "field 'searchFamilyNameTxt'", EditText.class);
    target.searchBookNameTxt = Utils.findRequiredViewAsType(source, R.id.search_book_name_txt, "field 'searchBookNameTxt'", EditText.class);
    target.searchKeyWordTxt = Utils.findRequiredViewAsType(source, R.id.search_key_word_txt, "field 'searchKeyWordTxt'", EditText.class);
    View searchAddressTxt = Utils.findRequiredView(source, R.id.search_address_txt, "field 'searchAddressTxt' and method 'onClick'");
    target.searchAddressTxt = Utils.castView(searchAddressTxt, R.id.search_address_txt, "field 'searchAddressTxt'", TextView.class);
    searchAddressView = searchAddressTxt;
    searchAddressTxt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View searchBtnTxt = Utils.findRequiredView(source, R.id.search_btn_txt, "field 'mOkTv' and method 'onClick'");
    target.mOkTv = Utils.castView(searchBtnTxt, R.id.search_btn_txt, "field 'mOkTv'", TextView.class);
    searchButtonView = searchBtnTxt;
    searchBtnTxt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.tvTitle = null;
    target.searchFamilyNameTxt = null;
    target.searchBookNameTxt = null;
    target.searchKeyWordTxt = null;
    target.searchAddressTxt = null;
    target.mOkTv = null;

    // Removing the listeners frees the views from the anonymous listeners, which capture this
    // binding's target.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    searchAddressView.setOnClickListener(null);
    searchAddressView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
