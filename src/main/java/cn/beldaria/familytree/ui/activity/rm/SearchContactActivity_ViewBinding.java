/*
 * Connects SearchContactActivity's views and handlers to the layout: the constructor looks up each
 * required view in source, stores it in the activity's field and attaches listeners that forward
 * to the activity's methods. unbind undoes this once, nulling the fields and detaching each
 * listener it attached. The views are also kept here so unbind can still reach them after the
 * activity's references are cleared.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class SearchContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private SearchContactActivity target;

  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  private View ivClearView;

  private View listviewContactView;

  private View tvCancelView;

  @UiThread
  public SearchContactActivity_ViewBinding(SearchContactActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source, using the quoted text to name
    // the field or method that needed it.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // One watcher forwards all three text callbacks; it is kept so unbind can remove this exact
    // instance.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so onClick is
    // not run twice for one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the position is forwarded to onItemClick; parent, row view and id are dropped.
    view = Utils.findRequiredView(source, R.id.listview_contact, "field 'listview_contact' and method 'onItemClick'");
    target.listview_contact = Utils.castView(view, R.id.listview_contact, "field 'listview_contact'", ListView.class);
    listviewContactView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Shares onClick with the clear icon; the activity tells them apart by view id.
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
    SearchContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above instead of
    // acting again.
    this.target = null;

    target.tv_tip = null;
    target.et_search = null;
    target.iv_clear = null;
    target.listview_contact = null;
    target.tv_cancel = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ((AdapterView<?>) listviewContactView).setOnItemClickListener(null);
    listviewContactView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
