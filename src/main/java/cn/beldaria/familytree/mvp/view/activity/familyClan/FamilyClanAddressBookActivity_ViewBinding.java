/*
 * Links the activity's annotated view fields to the views in its layout and sends clicks on the
 * title search icon, clear button, back button and cancel text to onViewClicked. The constructor
 * does the lookups and attaches debounced listeners, and it keeps the four clicked views. unbind
 * nulls the fields, detaches those listeners and must be called only once.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyClanAddressBookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a second call as an error.
   */
  private FamilyClanAddressBookActivity target;

  /**
   * The clicked views are held so unbind can remove their listeners.
   */
  private View viewTitleSearch;

  private View viewClearInput;

  private View viewBack;

  private View viewCancel;

  /**
   * Each required lookup fails with an exception naming the field or method if the id is missing
   * from the layout.
   */
  @UiThread
  public FamilyClanAddressBookActivity_ViewBinding(final FamilyClanAddressBookActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditText.class);
    target.rvFamilyClanMember = Utils.findRequiredViewAsType(source, R.id.rv_family_clan_member, "field 'rvFamilyClanMember'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // One lookup serves both the field and the click binding; castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onViewClicked'");
    target.ivTitleSearch = Utils.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'", ImageView.class);
    viewTitleSearch = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgShowType = Utils.findRequiredViewAsType(source, R.id.rg_show_type, "field 'rgShowType'", RadioGroup.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'ivClearInput' and method 'onViewClicked'");
    target.ivClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and cancel have no field; only their clicks are bound.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyClanAddressBookActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views.
    target.tvTitle = null;
    target.etSearchName = null;
    target.rvFamilyClanMember = null;
    target.refreshLayout = null;
    target.rlSearch = null;
    target.ivTitleSearch = null;
    target.rgShowType = null;
    target.llNoData = null;
    target.ivClearInput = null;

    // Detaching the listeners drops their references to the activity.
    viewTitleSearch.setOnClickListener(null);
    viewTitleSearch = null;
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
