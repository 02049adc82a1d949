/*
 * Sets DiaryListFragment's two bound fields to views found by id under the given root, and fails
 * at bind time if either view is missing or has the wrong type. unbind clears both fields again.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryListFragment_ViewBinding implements Unbinder {
  private DiaryListFragment target;

  @UiThread
  public DiaryListFragment_ViewBinding(DiaryListFragment target, View source) {
    this.target = target;

    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryListFragment target = this.target;
    // unbind works only once, because target is already null on any later call and the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiary = null;
    target.tvNoData = null;
  }
}
