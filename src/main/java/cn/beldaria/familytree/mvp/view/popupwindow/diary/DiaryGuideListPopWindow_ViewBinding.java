/*
 * Connects a DiaryGuideListPopWindow to its layout. The constructor stores the RecyclerView in the
 * target's rvDiaryGuide field and attaches debouncing listeners to the close icon and the
 * change-guide text. Both listeners pass the clicked View to target.onViewClicked, which tells
 * them apart by id. unbind clears the field and both listeners, and throws IllegalStateException
 * if it runs twice.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldaria.familytree.R;

public class DiaryGuideListPopWindow_ViewBinding implements Unbinder {
  private DiaryGuideListPopWindow target;

  private View viewDismiss;

  private View viewChangeGuide;

  @UiThread
  public DiaryGuideListPopWindow_ViewBinding(DiaryGuideListPopWindow target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no RecyclerView with this id.
    target.rvDiaryGuide = Utils.findRequiredViewAsType(source, R.id.rv_diary_guide, "field 'rvDiaryGuide'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    // Holds the constructor's target parameter, so it keeps the window reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_guide, "method 'onViewClicked'");
    viewChangeGuide = view;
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
    DiaryGuideListPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the null check.
    this.target = null;

    target.rvDiaryGuide = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewChangeGuide.setOnClickListener(null);
    viewChangeGuide = null;
  }
}
