/*
 * Connects ContactSearchActivity to its layout. The constructor looks up each view in source,
 * fills the activity's etSearch and tvTitle fields, and gives the back, find-more and search views
 * listeners that forward clicks to target.onClick. unbind undoes all of this and may run only
 * once, because it clears target and throws if target is already null.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class ContactSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live; unbind sets it to null to mark them as cleared.
   */
  private ContactSearchActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners later.
   */
  private View searchView;

  private View backView;

  private View findMoreView;

  @UiThread
  public ContactSearchActivity_ViewBinding(final ContactSearchActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing from the layout or the view is not
    // of the expected class, so a layout mismatch fails at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another debounced
    // click, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_more, "method 'onClick'");
    findMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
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
    ContactSearchActivity target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvTitle = null;

    // Setting the listener to null drops the anonymous class that holds the activity, so the views
    // no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    findMoreView.setOnClickListener(null);
    findMoreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
