/*
 * Connects the search-form activity to its layout. The constructor finds the nine text fields and
 * the clear, search and back views under source, and sets debouncing click listeners on those
 * three views that call onViewClicked. unbind nulls the fields and removes those listeners, and it
 * throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class ZupuDetailedSearchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ZupuDetailedSearchInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners; none of these views has a field on the activity.
   */
  private View clearView;

  private View searchView;

  private View backView;

  @UiThread
  public ZupuDetailedSearchInfoActivity_ViewBinding(final ZupuDetailedSearchInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText throws here, with the quoted field name in
    // the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZupuName = Utils.findRequiredViewAsType(source, R.id.et_zupu_name, "field 'etZupuName'", EditText.class);
    target.etAncestor = Utils.findRequiredViewAsType(source, R.id.et_ancestor, "field 'etAncestor'", EditText.class);
    target.etOriginAddress = Utils.findRequiredViewAsType(source, R.id.et_origin_address, "field 'etOriginAddress'", EditText.class);
    target.etTang = Utils.findRequiredViewAsType(source, R.id.et_tang, "field 'etTang'", EditText.class);
    target.etZibei = Utils.findRequiredViewAsType(source, R.id.et_zibei, "field 'etZibei'", EditText.class);
    target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
    target.etDynasty = Utils.findRequiredViewAsType(source, R.id.et_dynasty, "field 'etDynasty'", EditText.class);
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
    // Only clear, search and back get listeners here; the origin-address picker views are wired in
    // the activity's initListeners.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    // Repeat taps in quick succession are dropped, so one search tap starts the results screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ZupuDetailedSearchInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etZupuName = null;
    target.etAncestor = null;
    target.etOriginAddress = null;
    target.etTang = null;
    target.etZibei = null;
    target.etAuthor = null;
    target.etDynasty = null;
    target.etKeyWord = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
