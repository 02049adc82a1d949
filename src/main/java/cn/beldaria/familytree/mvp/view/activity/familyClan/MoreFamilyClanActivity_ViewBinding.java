/*
 * Binds MoreFamilyClanActivity's six view fields and attaches debouncing click listeners to back,
 * cancel and clear-input, each forwarding to onViewClicked. The checkboxes and the search box get
 * their listeners in the activity itself. unbind clears the target first, so a second call throws,
 * then drops the fields and the three listeners.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.friend.FriendTitleView;

public class MoreFamilyClanActivity_ViewBinding implements Unbinder {
  private MoreFamilyClanActivity target;

  /**
   * Kept only so unbind can remove the click listener. These views have no field on the activity.
   */
  private View viewBack;

  private View viewCancel;

  private View viewClearInput;

  @UiThread
  public MoreFamilyClanActivity_ViewBinding(final MoreFamilyClanActivity target, View source) {
    this.target = target;

    View view;
    target.cbSearchByName = Utils.findRequiredViewAsType(source, R.id.cb_search_by_name, "field 'cbSearchByName'", CheckBox.class);
    target.cbSearchByArea = Utils.findRequiredViewAsType(source, R.id.cb_search_by_area, "field 'cbSearchByArea'", CheckBox.class);
    target.cbSearchByType = Utils.findRequiredViewAsType(source, R.id.cb_search_by_type, "field 'cbSearchByType'", CheckBox.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FriendTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "method 'onViewClicked'");
    viewClearInput = view;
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
    // Clearing the target first turns a repeated unbind into an IllegalStateException.
    MoreFamilyClanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSearchByName = null;
    target.cbSearchByArea = null;
    target.cbSearchByType = null;
    target.etSearch = null;
    target.llSelect = null;
    target.tvTitle = null;

    // Removing the listeners stops late clicks from reaching a finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
  }
}
