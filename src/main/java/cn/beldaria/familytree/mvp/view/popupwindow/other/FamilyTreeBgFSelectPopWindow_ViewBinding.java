/*
 * Binding helper for FamilyTreeBgFSelectPopWindow: the constructor looks up the required rv_bg
 * view in the inflated source as a RecyclerView.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class FamilyTreeBgFSelectPopWindow_ViewBinding implements Unbinder {
  @UiThread
  public FamilyTreeBgFSelectPopWindow_ViewBinding(FamilyTreeBgFSelectPopWindow target, View source) {
    // The description string appears only in the exception ButterKnife throws when rv_bg is
    // missing or is not a RecyclerView.
    RecyclerView rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
