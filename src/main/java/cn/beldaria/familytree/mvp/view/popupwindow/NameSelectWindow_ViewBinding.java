/*
 * Puts five views of the name picker into the window's fields: the name label, the list, the
 * letter group, the modify link and the official entry. It throws if any id is missing or has the
 * wrong type. No clicks are bound here, because the window sets its own listeners. unbind clears
 * the five fields and throws if called a second time.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class NameSelectWindow_ViewBinding implements Unbinder {
  private NameSelectWindow target;

  @UiThread
  public NameSelectWindow_ViewBinding(NameSelectWindow target, View source) {
    this.target = target;

    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.rvFirstName = Utils.findRequiredViewAsType(source, R.id.rv_first_name, "field 'rvFirstName'", RecyclerView.class);
    target.rgNameFirstLetter = Utils.findRequiredViewAsType(source, R.id.rg_name_first_letter, "field 'rgNameFirstLetter'", RadioGroup.class);
    target.tvModifyName = Utils.findRequiredViewAsType(source, R.id.tv_modify_name, "field 'tvModifyName'", TextView.class);
    target.tvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'tvOfficial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameSelectWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the check above fail on any repeat call.
    this.target = null;

    target.tvMyName = null;
    target.rvFirstName = null;
    target.rgNameFirstLetter = null;
    target.tvModifyName = null;
    target.tvOfficial = null;
  }
}
