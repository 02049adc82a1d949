/*
 * Connects SearchContactNewActivity to its layout: the constructor finds each required view in
 * source, stores it in the activity's matching field, and sends clicks on the back and find-more
 * icons to the activity's onClick. The two clickable views are kept here so unbind can detach
 * their listeners, and unbind then nulls the activity's fields; it may run only once per binding.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class SearchContactNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchContactNewActivity target;

  private View viewBack;

  private View viewFindMore;

  @UiThread
  public SearchContactNewActivity_ViewBinding(final SearchContactNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type, so layout and field types must match.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cbSearchByName = Utils.findRequiredViewAsType(source, R.id.cb_search_by_name, "field 'cbSearchByName'", CheckBox.class);
    target.cbSearchByArea = Utils.findRequiredViewAsType(source, R.id.cb_search_by_area, "field 'cbSearchByArea'", CheckBox.class);
    target.cbSearchByType = Utils.findRequiredViewAsType(source, R.id.cb_search_by_job, "field 'cbSearchByType'", CheckBox.class);
    target.cbSearchBySex = Utils.findRequiredViewAsType(source, R.id.cb_search_by_sex, "field 'cbSearchBySex'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // fast double tap does not call finish or start RmActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_find_more, "method 'onClick'");
    viewFindMore = view;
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
    SearchContactNewActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.cbSearchByName = null;
    target.cbSearchByArea = null;
    target.cbSearchByType = null;
    target.cbSearchBySex = null;
    target.tvTitle = null;
    target.llSelect = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFindMore.setOnClickListener(null);
    viewFindMore = null;
  }
}
