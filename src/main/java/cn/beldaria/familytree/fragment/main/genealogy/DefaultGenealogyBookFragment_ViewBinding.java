/*
 * ButterKnife binding for the book fragment. The constructor finds tv_me and the web view and
 * assigns them to the fragment's fields. It also wires tv_me's clicks to the fragment's onClick
 * and keeps a reference to that view. unbind nulls the fields, detaches the listener and rejects a
 * second call.
 */
package cn.beldaria.familytree.fragment.main.genealogy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWKWebView;

public class DefaultGenealogyBookFragment_ViewBinding implements Unbinder {
  private DefaultGenealogyBookFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's fields are cleared.
   */
  private View tvMeView;

  @UiThread
  public DefaultGenealogyBookFragment_ViewBinding(final DefaultGenealogyBookFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_me; the message names both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tv_me' and method 'onClick'");
    target.tv_me = Utils.castView(view, R.id.tv_me, "field 'tv_me'", TextView.class);
    tvMeView = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled clicking,
    // so a rapid double tap triggers only one page request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Throws if the view is missing or is not a DefaultZupuWKWebView.
    target.genealogy_book_defaultview = Utils.findRequiredViewAsType(source, R.id.genealogy_book_defaultview, "field 'genealogy_book_defaultview'", DefaultZupuWKWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultGenealogyBookFragment target = this.target;
    // A second unbind fails fast because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_me = null;
    target.genealogy_book_defaultview = null;

    // Detaching the listener stops a retained view from holding a reference back to the fragment.
    tvMeView.setOnClickListener(null);
    tvMeView = null;
  }
}
