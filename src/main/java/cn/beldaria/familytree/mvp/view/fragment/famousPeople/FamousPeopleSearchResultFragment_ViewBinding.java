/*
 * Butter Knife binding for FamousPeopleSearchResultFragment. The constructor looks up the list,
 * refresh layout, empty view, both radio buttons and the radio group by id in the inflated view
 * and assigns them to the fragment's fields. unbind sets all six back to null. Binding has to
 * happen before the fragment's setup code reads these fields.
 */
package cn.beldaria.familytree.mvp.view.fragment.famousPeople;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousPeopleSearchResultFragment_ViewBinding implements Unbinder {
  private FamousPeopleSearchResultFragment target;

  @UiThread
  public FamousPeopleSearchResultFragment_ViewBinding(FamousPeopleSearchResultFragment target,
      View source) {
    this.target = target;

    target.rvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'rvFamilyList'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // Each lookup throws if the id is absent or of another view type, so the layout must include
    // both radio buttons and their group.
    target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rb_type_1, "field 'rbType1'", RadioButton.class);
    target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rb_type_2, "field 'rbType2'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousPeopleSearchResultFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamilyList = null;
    target.refreshlayout = null;
    target.llNoData = null;
    target.rbType1 = null;
    target.rbType2 = null;
    target.rgType = null;
  }
}
